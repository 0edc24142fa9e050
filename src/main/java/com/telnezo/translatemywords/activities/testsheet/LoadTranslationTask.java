package com.telnezo.translatemywords.activities.testsheet;

import android.os.AsyncTask;

import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;

final class LoadTranslationTask extends AsyncTask {
    TestSheetActivity activity;

    LoadTranslationTask(TestSheetActivity TestSheetActivity) {
        this.activity = TestSheetActivity;
    }

    /**
     * Picks one random word for the two languages given in objArr[0] and objArr[1], on a
     * background thread.
     */
    protected final Object doInBackground(Object... objArr) {
        boolean z = true;
        Object[] arrayOfObject = objArr;
        Word word = new Word();
        Language lang1 = (Language) arrayOfObject[0];
        Language lang2 = (Language) arrayOfObject[1];
        // The all-lists choice takes priority over every other flag.
        if (TestSheetActivity.containsAllList) {
            word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                    .randomAllWord(lang1, lang2);
        } else {
            z = false;
            // These combined choices are not exclusive; when several are set, the last one checked
            // decides the word.
            if (TestSheetActivity.containsFavoritesAndUser) {
                word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                        .randomOneAndFavoriteWord(lang1, lang2);
                z = true;
            }
            if (TestSheetActivity.containsInitAndUser) {
                word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                        .randomOneAndZeroWord(lang1, lang2);
                z = true;
            }
            if (TestSheetActivity.containsInitAndFavorites) {
                word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                        .randomZeroAndFavoriteWord(lang1, lang2);
                z = true;
            }
            // Single lists are only used when no combined choice is active.
            if (!z) {
                // The single lists are also checked in order, so the user list wins over
                // favorites, and favorites over the initial list.
                if (this.activity.prendrelistinit) {
                    word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                            .randomListZeroWord(lang1, lang2);
                }
                if (this.activity.prendrelistfavorit) {
                    word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                            .randomFavoriteWord(lang1, lang2);
                }
                if (this.activity.prendrelistuser) {
                    word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                            .randomListOneWord(lang1, lang2);
                }
            }
        }
        // Without a matching flag this is the empty Word created above, not null.
        return word;
    }

    protected final void onPostExecute(Object paramObject) {
        Word localWord = (Word) paramObject;
        // A null result keeps the previous word, and the views are refreshed either way.
        if (localWord != null) {
            TestSheetActivity.currentWord = localWord;
        }
        this.activity.showCurrentWord();
        TestSheetActivity.dismissProgressDialog();
    }

    protected final void onPreExecute() {
        this.activity.showReadProgressDialog();
    }
}

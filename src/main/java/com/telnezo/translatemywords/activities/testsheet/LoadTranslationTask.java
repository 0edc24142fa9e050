/*
 * Fetches one random word for the current language pair in the background and makes it the
 * activity's current word. It picks the repository query by the same rule as the word count:
 * containsAllList first, then the three pair flags. Only if none of those is set do the
 * single-list fields choose. A progress dialog shows before the query and closes after the word is
 * displayed.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.os.AsyncTask;

import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;

final class LoadTranslationTask extends AsyncTask {
    TestSheetActivity activity;

    LoadTranslationTask(TestSheetActivity activity) {
        this.activity = activity;
    }

    /**
     * Picks one random word for the two languages given in params[0] and params[1], on a
     * background thread.
     */
    protected final Object doInBackground(Object... params) {
        boolean combined = true;
        // word starts as an empty Word, so when no flag selects a query, that empty object is
        // returned rather than null.
        Word word = new Word();
        Language lang1 = (Language) params[0];
        Language lang2 = (Language) params[1];
        if (TestSheetActivity.containsAllList) {
            word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                    .randomAllWord(lang1, lang2);
        } else {
            combined = false;
            // Several pair flags can be set at once. Each matching query then runs, and the last
            // one in source order supplies the word.
            if (TestSheetActivity.containsFavoritesAndUser) {
                word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                        .randomOneAndFavoriteWord(lang1, lang2);
                combined = true;
            }
            if (TestSheetActivity.containsInitAndUser) {
                word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                        .randomOneAndZeroWord(lang1, lang2);
                combined = true;
            }
            if (TestSheetActivity.containsInitAndFavorites) {
                word = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext())
                        .randomZeroAndFavoriteWord(lang1, lang2);
                combined = true;
            }
            // Single lists are only used when no combined choice is active.
            if (!combined) {
                // The same last-wins order applies here: prendrelistuser overrides
                // prendrelistfavorit, which overrides prendrelistinit.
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
        return word;
    }

    protected final void onPostExecute(Object result) {
        Word word = (Word) result;
        // A null result keeps the previous currentWord, and showCurrentWord still runs, so the
        // screen refreshes with the old word.
        if (word != null) {
            TestSheetActivity.currentWord = word;
        }
        this.activity.showCurrentWord();
        TestSheetActivity.dismissProgressDialog();
    }

    protected final void onPreExecute() {
        this.activity.showReadProgressDialog();
    }
}

package com.telnezo.translatemywords.activities.testsheet;

import android.os.AsyncTask;

import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.lookup.WordRepository;

final class LoadScoreTask extends AsyncTask {
    
    TestSheetActivity activity;
    
    LoadScoreTask(TestSheetActivity TestSheetActivity) {
        this.activity = TestSheetActivity;
    }
    
    /**
     * Counts the words available for the language pair, using the same priority order as the
     * random word lookup.
     */
    protected final Object doInBackground(Object[] arrayOfObject) {
        boolean z = true;
        Object[] arrayOfObject1 = arrayOfObject;
        int i = 0;
        Language localLanguage1 = (Language) arrayOfObject1[0];
        Language localLanguage2 = (Language) arrayOfObject1[1];
        // The all-lists choice overrides every other flag.
        if (TestSheetActivity.containsAllList) {
            WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
            i = repo.countAllPairs(localLanguage1, localLanguage2);
        } else {
            z = false;
            // When several combined flags are set, the last one checked decides the count.
            if (TestSheetActivity.containsFavoritesAndUser) {
                WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                i = repo.countOneAndFavorites(localLanguage1, localLanguage2);
                z = true;
            }
            if (TestSheetActivity.containsInitAndUser) {
                WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                i = repo.countOneAndZero(localLanguage1, localLanguage2);
                z = true;
            }
            if (TestSheetActivity.containsInitAndFavorites) {
                WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                i = repo.countZeroAndFavorites(localLanguage1, localLanguage2);
                z = true;
            }
            // Single lists are only counted when no combined choice is active.
            if (!z) {
                // With several single lists set, the user list count wins over favorites, and
                // favorites over the initial list.
                if (this.activity.prendrelistinit) {
                    WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                    i = repo.countListZero(localLanguage1, localLanguage2);
                }
                if (this.activity.prendrelistfavorit) {
                    WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                    i = repo.countFavorites(localLanguage1, localLanguage2);
                }
                if (this.activity.prendrelistuser) {
                    WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                    i = repo.countListOne(localLanguage1, localLanguage2);
                }
            }
        }
        // When no flag is set, the count stays 0.
        return Integer.valueOf(i);
    }
    
    protected final void onPostExecute(Object arrayOfObject) {
        Object localObject1 = arrayOfObject;
        TestSheetActivity.wordCount = (Integer) localObject1;
        TestSheetActivity.dismissProgressDialog();
        // An empty initial list starts the database import, and after it loads the words again;
        // this retry only happens while the initial list is selected.
        if ((TestSheetActivity.wordCount <= 0) && (this.activity.prendrelistinit)) {
            this.activity.showImportPopup();
            return;
        }
        // With no words and no initial list, nothing more happens after the progress is hidden.
        if (TestSheetActivity.wordCount > 0) {
            this.activity.nextWord();
            return;
        }
    }
    
    protected final void onPreExecute() {
        this.activity.showReadProgressDialog();
    }
}

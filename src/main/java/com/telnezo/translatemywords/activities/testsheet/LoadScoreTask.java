/*
 * Counts the words available for a test between two languages in the background and stores the
 * total in TestSheetActivity.wordCount. The list flags choose the repository count:
 * containsAllList takes every pair, and the three pair flags take two lists. Only when none of
 * those holds do the single-list fields pick one list. Afterwards the progress dialog closes, and
 * the activity either offers an import or shows the next word.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.os.AsyncTask;

import com.telnezo.translatemywords.activities.model.Language;
import com.telnezo.translatemywords.lookup.WordRepository;

final class LoadScoreTask extends AsyncTask {
    
    TestSheetActivity activity;
    
    LoadScoreTask(TestSheetActivity activity) {
        this.activity = activity;
    }
    
    protected final Object doInBackground(Object[] params) {
        // combined starts true so the all-list branch skips the single-list checks; the else
        // branch resets it before testing the pair flags.
        boolean combined = true;
        int count = 0;
        Language language1 = (Language) params[0];
        Language language2 = (Language) params[1];
        if (TestSheetActivity.containsAllList) {
            WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
            count = repo.countAllPairs(language1, language2);
        } else {
            combined = false;
            // These checks are not exclusive. If several pair flags are set, each runs its count,
            // and the last one in source order decides the result.
            if (TestSheetActivity.containsFavoritesAndUser) {
                WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                count = repo.countOneAndFavorites(language1, language2);
                combined = true;
            }
            if (TestSheetActivity.containsInitAndUser) {
                WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                count = repo.countOneAndZero(language1, language2);
                combined = true;
            }
            if (TestSheetActivity.containsInitAndFavorites) {
                WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                count = repo.countZeroAndFavorites(language1, language2);
                combined = true;
            }
            // Single lists are only counted when no combined choice is active.
            if (!combined) {
                // With several single-list fields set, the last matching count wins. For example,
                // prendrelistinit and prendrelistuser both true leave the countListOne result.
                if (this.activity.prendrelistinit) {
                    WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                    count = repo.countListZero(language1, language2);
                }
                if (this.activity.prendrelistfavorit) {
                    WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                    count = repo.countFavorites(language1, language2);
                }
                if (this.activity.prendrelistuser) {
                    WordRepository repo = WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext());
                    count = repo.countListOne(language1, language2);
                }
            }
        }
        // When no flag matches, count stays 0.
        return Integer.valueOf(count);
    }
    
    protected final void onPostExecute(Object result) {
        TestSheetActivity.wordCount = (Integer) result;
        TestSheetActivity.dismissProgressDialog();
        // The import popup appears only when the count is zero or less and prendrelistinit is set.
        // A zero count for other lists leaves the screen unchanged.
        if ((TestSheetActivity.wordCount <= 0) && (this.activity.prendrelistinit)) {
            this.activity.showImportPopup();
            return;
        }
        if (TestSheetActivity.wordCount > 0) {
            this.activity.nextWord();
            return;
        }
    }
    
    protected final void onPreExecute() {
        this.activity.showReadProgressDialog();
    }
}

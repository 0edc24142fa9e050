/*
 * Imports the built-in word list for two language indexes off the UI thread. A blocking progress
 * dialog shows first and WordRepository.importWords runs in the background. Then the dialog closes
 * and the activity reloads its words.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.lookup.WordRepository;

final class InitDatabaseTask extends AsyncTask {
    
    TestSheetActivity activity;
    
    InitDatabaseTask(TestSheetActivity activity) {
        this.activity = activity;
    }
    
    protected final Object doInBackground(Object[] params) {
        // params must hold two Integer values, left then right language index; anything else fails
        // the cast here.
        int language1 = ((Integer) params[0]).intValue();
        int language2 = ((Integer) params[1]).intValue();
        return WordRepository.getInstance(this.activity.messageHandler, activity.getApplicationContext()).importWords(this.activity.getResources(), language1, language2);
    }
    
    protected final void onPostExecute(Object result) {
        TestSheetActivity.dismissProgressDialog();
        this.activity.loadWords();
    }
    
    protected final void onPreExecute() {
        TestSheetActivity.dialog = ProgressDialog.show(this.activity, "", this.activity.getResources().getString(R.string.init_database), true);
    }
    
}

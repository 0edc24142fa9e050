/*
 * Saves an edited word in the background: a modal progress dialog is shown first, doInBackground
 * passes the first two parameters to WordRepository.updateWord, and onPostExecute calls the
 * activity's onUpdateFinished, ignoring the returned value.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;

final class UpdateDatabaseTask extends AsyncTask {

  EditWordActivity activity;

  UpdateDatabaseTask(EditWordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(final Object... params) {
    // Callers must pass at least two Word parameters; fewer throw ArrayIndexOutOfBoundsException,
    // other types ClassCastException.
    final Word word1 = (Word) params[0];
    final Word word2 = (Word) params[1];

    return WordRepository.getInstance(
        activity.handler, activity.getApplicationContext()).updateWord(
        word1, word2);
  }

  @Override
  protected final void onPostExecute(final Object result) {

    activity.onUpdateFinished();
  }

  @Override
  protected final void onPreExecute() {

    activity.progressDialog = ProgressDialog.show(
        activity,
        "",
        activity.getResources().getString(
            R.string.access_database_update), true);
  }
}

/*
 * Stores one word through WordRepository on a background thread, with a progress dialog shown
 * before the work and a return to the search screen after it. AddWordActivity reassigns the
 * activity field after a configuration change, so both callbacks reach the live instance.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;

final class AddWordTask extends AsyncTask<Word, Object, Object> {

	AddWordActivity activity;

	AddWordTask(AddWordActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Word... words) {
		// Only the first word given to execute is stored.
		WordRepository.getInstance(activity.handler, activity.getApplicationContext()).insertWord(words[0]);
		return 1;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		activity.returnToSearch();
	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "",
				activity.getResources().getString(R.string.access_database_update), true);
	}

}

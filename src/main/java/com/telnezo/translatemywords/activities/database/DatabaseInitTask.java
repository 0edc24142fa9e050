/*
 * Imports words for a pair of languages into the repository off the UI thread, with a blocking
 * progress dialog. AsyncTask runs onPreExecute on the UI thread first, so the dialog is stored in
 * activity.progressDialog before the background import starts. onPostExecute then dismisses it
 * through the activity.
 */
package com.telnezo.translatemywords.activities.database;

import android.os.AsyncTask;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.lookup.WordRepository;

final class DatabaseInitTask extends
		AsyncTask
{
	database activity;

	DatabaseInitTask(final database pActivity)
	{
		super();
		activity = pActivity;
	}

	@Override
	protected final Object doInBackground(final Object... dat)
	{
		// Expects the indexes of the two languages, both Integer.
		final Integer language1 = (Integer) dat[0];
		// Fewer than two arguments, or a non-Integer argument, fails here with an exception, not
		// with a default.
		final Integer language2 = (Integer) dat[1];

		// The import result is returned but onPostExecute ignores it.
		return WordRepository.getInstance(activity.handler,
				activity.getApplicationContext()).importWords(
				activity.getResources(), language1, language2);
	}

	@Override
	protected final void onPostExecute(final Object nothing)
	{
		activity.dismissProgress();
	}

	@Override
	protected final void onPreExecute()
	{
		activity.progressDialog = android.app.ProgressDialog
				.show(activity, "", activity.getResources().getString(R.string.init_database), true);
	}
}

/*
 * Inserts one new Word into the repository in the background, then resets the translate screen. It
 * shows a progress dialog before the insert and dismisses it after.
 */
package com.telnezo.translatemywords.activities.database;

import android.os.AsyncTask;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;

final class WordUpdateTask extends
		AsyncTask
{
	database activity;

	WordUpdateTask(final database pActivity)
	{
		super();
		this.activity = pActivity;
	}

	@Override
	protected final Object doInBackground(final Object... word1)
	{
		WordRepository.getInstance(activity.handler,
				activity.getApplicationContext()).insertWord((Word) word1[0]);
		// Always returns 1, whatever insertWord did.
		return Integer.valueOf(1);
	}

	@Override
	protected final void onPostExecute(final Object nothing)
	{
		// The translation is cleared and the button label reset, which puts
		// TranslateButtonListener back into translate mode. Then loadDictionary reloads the list.
		activity.dismissProgress();
		activity.translationText.setText("");
		activity.translateButton.setText(activity.getResources().getString(
				R.string.button_translate));
		activity.loadDictionary();
	}

	@Override
	protected final void onPreExecute()
	{
		activity.progressDialog = android.app.ProgressDialog
				.show(activity, "",
						activity.getResources().getString(R.string.access_database_update), true);
	}

}

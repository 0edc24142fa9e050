/*
 * Replaces a stored word pair with a new one in the repository, off the UI thread and behind a
 * progress dialog. The old Word must come first in the arguments and the new Word second.
 */
package com.telnezo.translatemywords.activities.database;

import android.os.AsyncTask;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.lookup.WordRepository;

final class WordPairUpdateTask extends
		AsyncTask
{
	database activity;

	WordPairUpdateTask(final database pActivity)
	{
		super();
		activity = pActivity;
	}

	@Override
	protected final Object doInBackground(final Object... word)
	{
		final Word oldWord = (Word) word[0];
		final Word newWord = (Word) word[1];
		final int update = WordRepository.getInstance(activity.handler,
				activity.getApplicationContext()).updateWord(oldWord, newWord);
		// The count returned by updateWord is boxed here, but onPostExecute ignores it.
		return Integer.valueOf(update);
	}

	@Override
	protected final void onPostExecute(final Object nothing)
	{
		// The list is not reloaded here, so displayed rows keep their in-memory state.
		activity.dismissProgress();
	}

	@Override
	protected final void onPreExecute()
	{
		activity.progressDialog = android.app.ProgressDialog
				.show(activity, "", activity.getResources().getString(R.string.access_database_update), true);
	}

}

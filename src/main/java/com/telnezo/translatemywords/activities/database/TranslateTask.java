/*
 * Translates one Word in the background behind a progress dialog, then either shows the result or
 * warns that translation failed.
 */
package com.telnezo.translatemywords.activities.database;

import android.os.AsyncTask;
import android.widget.Toast;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.translation.TranslationApi;

import java.util.ArrayList;
import java.util.List;

final class TranslateTask extends
		AsyncTask
{
	database activity;

	TranslateTask(final database pActivity)
	{
		super();
		activity = pActivity;
	}

	@Override
	protected final Object doInBackground(final Object... wordData)
	{
		Word word1 = null;
		// The translation API is initialized with the activity's handler and context on every run,
		// before translate is called.
		TranslationApi.initialize(activity.handler, activity.getApplicationContext());

		// A null translation leaves word1 null. This null is the failure signal read by
		// onPostExecute.
		final String translation = TranslationApi.translate((Word) wordData[0]);
		if (translation != null)
		{
			// The passed Word itself is changed, not a copy.
			word1 = (Word) wordData[0];
			word1.setWord2(translation);
		}
		return word1;
	}

	@Override
	protected final void onPostExecute(final Object wordData)
	{
		final Word word = (Word) wordData;
		// The dialog is dismissed on both outcomes.
		activity.dismissProgress();
		if (word == null)
		{
			// The toast shows the translation_quota text when no translation came back.
			final CharSequence notice = String.format(
					activity.getResources().getString(R.string.translation_quota)
							+ "%s", "");
			Toast.makeText(activity, notice, Toast.LENGTH_SHORT).show();
		}
		else
		{
			// On success, word1 is cleared, and the word is shown as a single-element result list.
			word.setWord1("");
			final List words = new ArrayList();
			words.add(word);
			activity.showWordResult(words);
		}
	}

	@Override
	protected final void onPreExecute()
	{
		activity.progressDialog = android.app.ProgressDialog
				.show(activity, "", activity.getResources().getString(R.string.traduction_en_cours), true);
	}
}

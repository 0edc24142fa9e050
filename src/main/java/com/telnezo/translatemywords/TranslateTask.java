package com.telnezo.translatemywords;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telnezo.translatemywords.lookup.WordRepository;

/**
 * Imports the words for one source and target pair off the UI thread, with a blocking progress
 * dialog.
 */
final class TranslateTask extends AsyncTask {
	final mywords activity;

	TranslateTask(mywords accueil)
	{
		this.activity = accueil;
	}

	// Import words for the selected source and target languages
	protected final Object doInBackground(Object... parameters) {
		int sl;
		int dl;

		// Callers must pass the source index then the target index as Integer values, or the casts
		// fail.
		sl = ((Integer)parameters[0]);
		dl = ((Integer)parameters[1]);

		// The activity handler is passed so the repository can signal completion through
		// DismissHandler.
		WordRepository repository = WordRepository.getInstance(
				this.activity.handler,
				activity.getApplicationContext());

		return repository.importWords(
				this.activity.getResources(),
				sl,
				dl);
	}

	// Once the words have been imported save the settings and close
	// the waiting popup
	protected final void onPostExecute(Object parameter) {
		// Runs on the UI thread after the import, saving the indexes that were used.
		this.activity.saveSettings();
		// Unpopup "Importing words" popup
		if (mywords.progressDialog != null) {
			if (mywords.progressDialog.isShowing()) {
				mywords.progressDialog.dismiss();
			}
		}
	}

	// Display a " please wait " popup while the database words are being imported
	protected final void onPreExecute() {
		// Shows the dialog only when none is visible, so a second import never stacks two dialogs.
		if (mywords.progressDialog == null) {
			mywords.progressDialog = ProgressDialog.show(this.activity,
					"", this.activity.getResources().getString(R.string.init_database), true);
		} else {
			if (!mywords.progressDialog.isShowing()) {
				mywords.progressDialog = ProgressDialog.show(this.activity,
						"", this.activity.getResources().getString(R.string.init_database), true);
			}
		}
	}
}

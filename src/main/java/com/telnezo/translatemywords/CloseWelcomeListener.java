package com.telnezo.translatemywords;

import android.os.AsyncTask;
import android.view.View;

final class CloseWelcomeListener implements View.OnClickListener {
	final mywords activity;

	CloseWelcomeListener(mywords accueil)
	{
		this.activity = accueil;
	}

	/**
	 * Saves the choices, closes the welcome dialog and starts the word import with the current
	 * indexes.
	 */
	public final void onClick(View view)
	{
		this.activity.saveSettings();
		// Close popup welcome window
		mywords.languageDialog.dismiss();
		// Get source and target languages
		Object[] parameters = new Object[] {
				mywords.sourceIndex,
				mywords.targetIndex
		};
		// Start translate task with asynchronous communications if not already launched
		if (mywords.translateTask != null) {
			// A running import is left alone, so a second tap never starts a parallel import.
			if (mywords.translateTask.getStatus() != AsyncTask.Status.RUNNING) {
				mywords.translateTask = null;
				// An AsyncTask can execute only once, so a finished task is replaced by a new
				// instance.
				mywords.translateTask = new TranslateTask(this.activity);
				mywords.translateTask.execute(parameters);
			}
		} else {
			mywords.translateTask = new TranslateTask(this.activity);
			mywords.translateTask.execute(parameters);
		}
	}
}

package com.telnezo.translatemywords;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {
	final mywords activity;

	BackKeyListener(mywords accueil)
	{
		this.activity = accueil;
	}

	// Handle key presses on the dialog
	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		// Close the activity on any key press
		this.activity.finish();
		// Returning true stops the dialog from handling the key itself.
		return true;
	}

}

package com.telnezo.translatemywords;

import com.google.a.a.a.h;

final class LicenseCheckCallback implements h.Callback {
	final mywords activity;

	LicenseCheckCallback(mywords accueil)
	{
		this.activity = accueil;
	}

	/**
	 * The licence server refused: the not-licensed dialog offers to buy or quit.
	 */
	public final void dontAllow()
	{
		// The id 0 has to match the id that the activity's onCreateDialog builds for this dialog.
		this.activity.showDialog(0);
	}
}

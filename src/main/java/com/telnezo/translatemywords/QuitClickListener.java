/*
 * Dialog button listener that finishes the home activity it was given, whatever button id is
 * passed.
 */
package com.telnezo.translatemywords;

import android.content.DialogInterface;

final class QuitClickListener implements DialogInterface.OnClickListener {
	final mywords activity;

	QuitClickListener(mywords accueil)
	{
		this.activity = accueil;
	}

	public final void onClick(DialogInterface dialog, int id)
	{
		this.activity.finish();
	}
}

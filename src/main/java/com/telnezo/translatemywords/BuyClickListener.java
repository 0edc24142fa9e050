package com.telnezo.translatemywords;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class BuyClickListener implements DialogInterface.OnClickListener {
	final mywords activity;

	BuyClickListener(mywords accueil)
	{
		this.activity = accueil;
	}

	/**
	 * Opens the application's page in the store, then ends the home activity.
	 */
	public final void onClick(DialogInterface dialog, int id)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + this.activity.getPackageName()));
		this.activity.startActivity(intent);
		// finish() follows startActivity, so the store opens and the unlicensed home screen does
		// not stay behind it.
		this.activity.finish();
	}
}

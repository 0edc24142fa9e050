package com.telnezo.translatemywords;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread whose looper it was created on, so the dismiss below happens on that thread.
 */
final class DismissHandler extends Handler {
	final mywords activity;

	DismissHandler(mywords accueil)
	{
		this.activity = accueil;
	}

	public final void handleMessage(Message msg)
	{
		// Check status that return by communication task thread
		// if it's equal to finish so close progressbar dialog
		if (msg.arg1 == 8) {
			this.activity.translationReady = true;
			mywords.progressDialog.dismiss();
		}
	}
}

/*
 * Click listener that ends the whole process with exit status zero, without finishing the activity
 * first.
 */
package com.telnezo.translatemywords;

import android.view.View;

final class ExitListener implements View.OnClickListener {
	final mywords activity;

	ExitListener(mywords accueil) {
		this.activity = accueil;
	}

	public final void onClick(View view)
	{
		System.exit(0);
	}
}

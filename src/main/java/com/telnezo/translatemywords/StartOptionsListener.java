/*
 * Click listener that replaces the home activity with the options screen: it starts the options
 * activity and then finishes the home one.
 */
package com.telnezo.translatemywords;

import android.content.Intent;
import android.view.View;

import com.telnezo.translatemywords.menu.options.OptionsActivity;

final class StartOptionsListener implements View.OnClickListener {
	final mywords activity;

	StartOptionsListener(mywords accueil) {
		this.activity = accueil;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this.activity, OptionsActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}

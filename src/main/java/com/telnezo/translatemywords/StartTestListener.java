/*
 * Click listener that switches from the home activity to the test sheet activity, sending no
 * extras and finishing home after the start request.
 */
package com.telnezo.translatemywords;

import android.content.Intent;
import android.view.View;

import com.telnezo.translatemywords.activities.testsheet.TestSheetActivity;

final class StartTestListener implements View.OnClickListener {
	final mywords activity;

	StartTestListener(mywords accueil)
	{
		this.activity = accueil;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this.activity, TestSheetActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}

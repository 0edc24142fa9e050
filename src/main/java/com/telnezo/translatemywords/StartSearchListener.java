/*
 * Click listener that opens the database screen with modeType set to Search and then finishes the
 * home activity.
 */
package com.telnezo.translatemywords;

import android.content.Intent;
import android.view.View;

import com.telnezo.translatemywords.activities.database.database;

final class StartSearchListener implements View.OnClickListener {
	final mywords activity;

	StartSearchListener(mywords accueil)
	{
		this.activity = accueil;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this.activity, database.class);
		// The database listener starts the same screen with Database here instead.
		intent.putExtra("modeType", "Search");
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}

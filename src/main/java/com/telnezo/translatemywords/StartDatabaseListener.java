/*
 * Click listener that opens the database screen with modeType set to Database and then finishes
 * the home activity.
 */
package com.telnezo.translatemywords;

import android.content.Intent;
import android.view.View;

import com.telnezo.translatemywords.activities.database.database;

final class StartDatabaseListener implements View.OnClickListener {
	final mywords activity;

	StartDatabaseListener(mywords accueil)
	{
		this.activity = accueil;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent();
		intent.setClass(this.activity, database.class);
		// The search listener starts the same screen; only this modeType value tells the two
		// apart.
		intent.putExtra("modeType", "Database");
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}

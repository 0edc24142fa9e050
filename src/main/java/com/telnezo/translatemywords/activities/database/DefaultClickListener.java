package com.telnezo.translatemywords.activities.database;

import android.view.View;

/**
 * Any click clears the current search state of the activity.
 */
final class DefaultClickListener implements View.OnClickListener
{
	final database activity;

	DefaultClickListener(final database pActivity)
	{
		this.activity = pActivity;
	}

	@Override
	public final void onClick(final View arg0)
	{
		database.resetSearch(activity);
	}
}

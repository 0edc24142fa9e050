package com.telnezo.translatemywords.activities.database;

import android.view.View;

/**
 * Opens the add screen with the word of the definition panel.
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
		activity.startAddWordFromDefinition();
	}
}

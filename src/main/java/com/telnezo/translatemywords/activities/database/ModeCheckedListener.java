/*
 * Switches the activity between favorite mode and the normal list when the mode toggle changes.
 */
package com.telnezo.translatemywords.activities.database;

import android.widget.CompoundButton;

final class ModeCheckedListener implements CompoundButton.OnCheckedChangeListener
{
	final database activity;

	ModeCheckedListener(final database pActivity)
	{
		this.activity = pActivity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView,
																		 final boolean isChecked)
	{
		// favoriteChecked must be non-null before the first callback, since booleanValue is called
		// on it. Saving and reloading happen only on a real change.
		if (activity.favoriteChecked.booleanValue() != isChecked)
		{
			activity.favoriteChecked = isChecked;
			activity.saveFavorite(isChecked);
			activity.loadDictionary();
		}

		// Runs even when the mode did not change, so the warning is cleared whenever favorite mode
		// is off.
		if (!activity.favoriteChecked)
		{
			this.activity.warningText.setText("");
		}
	}
}

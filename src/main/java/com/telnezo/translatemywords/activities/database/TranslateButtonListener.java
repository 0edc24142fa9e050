/*
 * Drives the translate button, whose label serves as its mode.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;

import com.telnezo.translatemywords.R;

final class TranslateButtonListener implements View.OnClickListener
{
	final database activity;

	TranslateButtonListener(final database pActivity)
	{
		activity = pActivity;
	}

	@Override
	public final void onClick(final View arg0)
	{
		// With a non-empty input and the translate label showing, this starts a translation and
		// switches the screen to translation mode.
		if (activity.searchInput.getText().toString().compareTo("") != 0 && activity.translateButton.getText().toString()
				.compareTo(activity.getResources().getString(R.string.button_translate)) == 0)
		{
			activity.translate();
			activity.showTranslationMode();
		}
		else if (activity.searchInput.getText().toString().compareTo("") != 0
				&& activity.translationText.getText().toString().compareTo("") != 0)
		{
			activity.saveWord();
		}
	}
}

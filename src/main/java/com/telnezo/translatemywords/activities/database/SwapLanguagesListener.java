/*
 * On a click of the swap button, swaps the two language selections and saves the new pair. It then
 * resets the translate button, clears the shown translation and reloads the word list.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;

import com.telnezo.translatemywords.R;

final class SwapLanguagesListener implements View.OnClickListener {

	final database activity;

	SwapLanguagesListener(database databaseActivity) {
		activity = databaseActivity;
	}

	public final void onClick(View v) {
		activity.languageHelper.swapSelections();
		activity.saveLanguageSelection();
		activity.translateButton.setText(activity.getResources().getString(R.string.button_translate));
		activity.translationText.setText("");
		activity.loadDictionary();
	}

}

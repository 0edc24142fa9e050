/*
 * Reacts to a new choice in the second language spinner by calling advanceFirstSpinner on the
 * spinner helper and then saving both selections. It reloads the word list and resets the
 * translate button label.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;
import android.widget.AdapterView;

import com.telnezo.translatemywords.R;

final class Language2SelectedListener
		implements AdapterView.OnItemSelectedListener {

	final database activity;

	Language2SelectedListener(database databaseActivity) {
		activity = databaseActivity;
	}

	public final void onItemSelected(AdapterView parent, View paramView,
			int position, long id) {
	   activity.languageHelper.advanceFirstSpinner();
	   activity.saveLanguageSelection();
	   activity.loadDictionary();
	   activity.translateButton.setText(activity.getResources().getString(R.string.button_translate));
	   // Cleared so that a translation for the old language pair does not stay on screen.
	   activity.translationText.setText("");
	}

	public final void onNothingSelected(AdapterView parent) {
		
	}
}

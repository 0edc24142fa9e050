/*
 * Forwards each selection in AddWordActivity's second language spinner to advanceFirstSpinner on
 * the shared pair controller. Which item was picked is ignored.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;
import android.widget.AdapterView;

final class Language2SelectedListener implements AdapterView.OnItemSelectedListener {

	private final AddWordActivity activity;

	Language2SelectedListener(AddWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		activity.languageSelector.advanceFirstSpinner();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {}

}

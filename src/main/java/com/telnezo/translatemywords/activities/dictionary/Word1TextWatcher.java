/*
 * Hands AddWordActivity to PercentSignHandler whenever the first word field contains a percent
 * sign. onCreate adds this watcher before filling in the default text, so a prefilled % triggers
 * it too, and so does every later edit while a % remains.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnezo.translatemywords.util.PercentSignHandler;

final class Word1TextWatcher implements TextWatcher {

	private final AddWordActivity activity;

	Word1TextWatcher(AddWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains("%")) {
			PercentSignHandler.handle(activity);
		}
	}

}

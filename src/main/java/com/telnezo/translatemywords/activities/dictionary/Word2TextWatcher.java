/*
 * Hands AddWordActivity to PercentSignHandler whenever the second word field contains a percent
 * sign. The whole text is checked on each change, not just the typed characters, so every edit
 * made while a % remains calls the handler again.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnezo.translatemywords.util.PercentSignHandler;

final class Word2TextWatcher implements TextWatcher {

	private final AddWordActivity activity;

	Word2TextWatcher(AddWordActivity activity) {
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

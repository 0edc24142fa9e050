/*
 * Starts a translation when AddWordActivity's translate button is tapped, but only after onCreate
 * has set the static ready flag.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;

final class TranslateClickListener implements View.OnClickListener {

	private final AddWordActivity activity;

	TranslateClickListener(AddWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		if (AddWordActivity.ready) {
			activity.startTranslation();
		}
	}

}

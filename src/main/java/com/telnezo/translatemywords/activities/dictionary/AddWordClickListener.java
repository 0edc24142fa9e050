/*
 * Calls addWord on AddWordActivity when its add button is tapped, but ignores taps until onCreate
 * has set the static ready flag.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;

final class AddWordClickListener implements View.OnClickListener {

	private final AddWordActivity activity;

	AddWordClickListener(AddWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		if (AddWordActivity.ready) {
			activity.addWord();
		}
	}

}

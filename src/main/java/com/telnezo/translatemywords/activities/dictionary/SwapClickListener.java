/*
 * Forwards each tap on AddWordActivity's swap button to swapSelections on its shared
 * SpinnerPairController.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;

final class SwapClickListener implements View.OnClickListener {

	private final AddWordActivity activity;

	SwapClickListener(AddWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.languageSelector.swapSelections();
	}

}

package com.telnezo.translatemywords.activities.dictionary;

import android.os.Handler;
import android.os.Message;

// Handler passed to the word repository; its messages are ignored
final class AddWordHandler extends Handler {

	private final AddWordActivity activity;

	AddWordHandler(AddWordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every message is dropped, so nothing the repository sends changes the screen.
	 */
	@Override
	public final void handleMessage(Message msg) {}

}

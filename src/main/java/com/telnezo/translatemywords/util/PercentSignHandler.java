package com.telnezo.translatemywords.util;

import android.app.Activity;
import android.widget.Toast;

import com.telnezo.translatemywords.R;

/**
 * Tells the user that the % sign, the search wildcard, cannot be typed.
 */
public final class PercentSignHandler {

	private PercentSignHandler() {
	}

	public static void handle(Activity activity) {
		// This only notifies the user; nothing here removes the % from the field.
		Toast.makeText(activity, activity.getResources().getString(R.string.percent_not_allowed),
				Toast.LENGTH_SHORT).show();
	}
}

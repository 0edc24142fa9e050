/*
 * Closes the import dialog when its cancel button is clicked, and does nothing else.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

	final database activity;

	DismissDialogListener(database databaseActivity) {
		activity = databaseActivity;
	}

	public final void onClick(View v) {
		activity.importDialog.dismiss();
	}

}

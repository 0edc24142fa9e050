/*
 * Tracks network loss for AddWordActivity: each connectivity broadcast updates the shared static
 * noConnectivity flag, which startTranslation checks before starting a translation.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnezo.translatemywords.R;

final class ConnectivityReceiver extends BroadcastReceiver {

	private final AddWordActivity activity;

	ConnectivityReceiver(AddWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A broadcast without this extra counts as connected, because the default is false.
		AddWordActivity.noConnectivity = intent.getBooleanExtra(
				ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
		// If the network drops while a translation is running, the dialog is closed, the task is
		// cancelled with interruption and the user is told.
		if (AddWordActivity.translationTask != null && AddWordActivity.translationTask.getStatus() == AsyncTask.Status.RUNNING && AddWordActivity.noConnectivity) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			AddWordActivity.translationTask.cancel(true);
			Toast.makeText(
					activity,
					String.format(activity.getResources().getString(
							R.string.cancel_traduction_en_cours)
							+ "%s", ""), Toast.LENGTH_SHORT).show();
		}
	}

}

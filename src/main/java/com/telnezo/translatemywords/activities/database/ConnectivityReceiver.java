/*
 * Records, from each connectivity broadcast, whether the network is lost, in the static flag that
 * translate() checks. If the network is lost while a translation task is running, it dismisses the
 * progress dialog, cancels the task and shows a short toast.
 */
package com.telnezo.translatemywords.activities.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnezo.translatemywords.R;

final class ConnectivityReceiver extends BroadcastReceiver {

	final database activity;

	ConnectivityReceiver(database databaseActivity) {
		activity = databaseActivity;
	}

	public final void onReceive(Context context, Intent intent) {
		database.noConnectivity = intent.getBooleanExtra("noConnectivity", false);
		// All three checks must hold, so an idle or finished task is left alone.
		if ((database.translateTask != null) && (database.translateTask.getStatus() == AsyncTask.Status.RUNNING) && database.noConnectivity) {
			if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
				activity.progressDialog.dismiss();
			}
			database.translateTask.cancel(true);
			Toast t = Toast.makeText(activity, String.format(activity.getResources().getString(R.string.cancel_traduction_en_cours) + "%s", ""), 
		             					 Toast.LENGTH_SHORT);  
			t.show();				
		}
	}

}

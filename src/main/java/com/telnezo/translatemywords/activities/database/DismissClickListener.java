/*
 * On click, closes the activity's import dialog and then starts the import, so the dialog is gone
 * before importing begins.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;

final class DismissClickListener
    implements android.view.View.OnClickListener
{
    final database activity;

    DismissClickListener(database databaseActivity)
    {
        activity = databaseActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.importDialog.dismiss();
        activity.startImport();
    }
}

/*
 * Closes the import popup on click, leaving the main spinners unchanged and starting no task.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;

final class PopupCancelClickListener implements View.OnClickListener {

  final TestSheetActivity activity;

  PopupCancelClickListener(TestSheetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    activity.importDialog.dismiss();
  }
}

/*
 * On OK, closes the import popup, selects the static left and right language indexes in the main
 * spinners, then starts the init task, which receives those same indexes.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;

final class PopupOkClickListener implements View.OnClickListener {

  final TestSheetActivity activity;

  PopupOkClickListener(TestSheetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    activity.importDialog.dismiss();

    activity.leftSpinner.setSelection(TestSheetActivity.leftLanguageIndex);
    activity.rightSpinner
        .setSelection(TestSheetActivity.rightLanguageIndex);

    activity.startInitTask();
  }
}

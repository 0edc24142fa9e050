/*
 * Forwards a click to TestSheetActivity.checkAnswer, which compares the typed answer with the
 * current word; the clicked view is ignored.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;

final class CheckAnswerClickListener implements View.OnClickListener {

  final TestSheetActivity activity;

  CheckAnswerClickListener(TestSheetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    activity.checkAnswer();
  }
}

/*
 * Forwards a click to TestSheetActivity.nextWord, which may swap languages and starts loading
 * another word; the clicked view is ignored.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;

final class NextWordClickListener implements View.OnClickListener {

  final TestSheetActivity activity;

  NextWordClickListener(TestSheetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    activity.nextWord();
  }
}

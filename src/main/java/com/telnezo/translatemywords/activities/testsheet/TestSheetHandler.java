/*
 * A Handler on the creating thread's looper that holds its TestSheetActivity but ignores every
 * message it receives.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.os.Handler;
import android.os.Message;

final class TestSheetHandler extends Handler {

  final TestSheetActivity activity;

  TestSheetHandler(TestSheetActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(final Message msg) {
  }

}

/*
 * A Handler on the creating thread's looper that keeps an EditWordActivity reference but ignores
 * every message it receives.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.os.Handler;
import android.os.Message;

final class EditWordHandler extends Handler {

  final EditWordActivity activity;

  EditWordHandler(EditWordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void handleMessage(final Message msg) {
  }

}

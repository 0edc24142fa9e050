/*
 * Forwards a click to the owning EditWordActivity, whose saveEdit does the saving; which view was
 * clicked is ignored.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;

final class EditWordClickListener implements View.OnClickListener {

  final EditWordActivity activity;

  EditWordClickListener(EditWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    activity.saveEdit();
  }

}

/*
 * When the first language spinner gets a selection, asks the activity's language selector to
 * advance the second spinner; the chosen position is ignored and an empty selection does nothing.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;
import android.widget.AdapterView;

final class FirstLanguageSelectedListener implements AdapterView.OnItemSelectedListener {

  final EditWordActivity activity;

  FirstLanguageSelectedListener(EditWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> arg0,
      final View arg1,
      final int arg2,
      final long arg3) {
    activity.languageSelector.advanceSecondSpinner();

  }

  @Override
  public final void onNothingSelected(final AdapterView<?> arg0) {
  }

}

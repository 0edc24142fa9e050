/*
 * When the second language spinner gets a selection, asks the activity's language selector to
 * advance the first spinner; the chosen position is ignored and an empty selection does nothing.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;
import android.widget.AdapterView;

final class SecondLanguageSelectedListener implements AdapterView.OnItemSelectedListener {

  final EditWordActivity activity;

  SecondLanguageSelectedListener(EditWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(final AdapterView<?> arg0,
      final View arg1,
      final int arg2,
      final long arg3) {
    activity.languageSelector.advanceFirstSpinner();

  }

  @Override
  public final void onNothingSelected(final AdapterView<?> arg0) {
  }

}

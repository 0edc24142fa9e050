/*
 * Passes control to PercentSignHandler with the owning activity whenever an edited answer field
 * contains a percent sign; the other callbacks do nothing.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnezo.translatemywords.util.PercentSignHandler;

final class AnswerTextWatcher implements TextWatcher {

  final EditWordActivity activity;

  AnswerTextWatcher(EditWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(final Editable arg0) {
  }

  @Override
  public final void beforeTextChanged(final CharSequence s,
      final int start,
      final int count,
      final int after) {

  }

  @Override
  public final void onTextChanged(final CharSequence s,
      final int start,
      final int before,
      final int count) {
    // The whole text is checked, so a % left in the field calls the handler again on every edit.
    if (s.toString().contains("%")) {
      PercentSignHandler.handle(activity);
    }
  }

}

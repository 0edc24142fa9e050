/*
 * Reverses the test direction: flips the current word's sides, exchanges spinner selections and
 * static language indexes, and marks the swap manual so nextWord skips its random swap; a new word
 * follows only when words exist.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;

final class SwapLanguagesClickListener implements View.OnClickListener {

  final TestSheetActivity activity;

  SwapLanguagesClickListener(TestSheetActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    TestSheetActivity.currentWord.swapSides();
    activity.swapLanguages();
    activity.manualSwap = true;
    final int tempo = TestSheetActivity.leftLanguageIndex;
    TestSheetActivity.leftLanguageIndex = TestSheetActivity.rightLanguageIndex;
    TestSheetActivity.rightLanguageIndex = tempo;
    if (TestSheetActivity.wordCount != 0) {
      activity.nextWord();
    }
  }
}

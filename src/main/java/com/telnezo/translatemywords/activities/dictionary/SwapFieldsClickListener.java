/*
 * Swaps the two sides of the word being edited in one click: the spinner selections, both word
 * fields, the activity's two language fields and the shared original word.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;

import com.telnezo.translatemywords.activities.model.Language;

final class SwapFieldsClickListener implements View.OnClickListener {

  final EditWordActivity activity;

  SwapFieldsClickListener(EditWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    activity.languageSelector.swapSelections();
    // The first text is held aside because setting word1Input overwrites it before word2Input can
    // take it.
    final String chaine = activity.word1Input.getText().toString();
    activity.word1Input.setText(activity.word2Input.getText().toString());
    activity.word2Input.setText(chaine);
    activity.phraseInput.setText(EditWordActivity.originalWord
        .getPhrase1());
    final Language langue = activity.language1;
    activity.language1 = activity.language2;
    activity.language2 = langue;
    EditWordActivity.originalWord.swapSides();
  }

}

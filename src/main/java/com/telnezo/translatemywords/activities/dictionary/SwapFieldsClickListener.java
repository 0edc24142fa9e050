package com.telnezo.translatemywords.activities.dictionary;

import android.view.View;

import com.telnezo.translatemywords.activities.model.Language;

/**
 * Exchanges the two sides of the edit screen: language controller, text fields, language fields
 * and the current word itself.
 */
final class SwapFieldsClickListener implements View.OnClickListener {

  final EditWordActivity activity;

  SwapFieldsClickListener(EditWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View v) {
    activity.languageController.onSwap();
    final String chaine = activity.firstWordField.getText().toString();
    activity.firstWordField.setText(activity.secondWordField.getText().toString());
    activity.secondWordField.setText(chaine);
    // The phrase is read before swapSides runs, so it shows the first-side phrase from before the
    // swap.
    activity.phraseView.setText(EditWordActivity.currentWord
        .getPhrase1());
    Language langue = new Language();
    langue = activity.firstLanguage;
    activity.firstLanguage = activity.secondLanguage;
    activity.secondLanguage = langue;
    // Swapping the word last keeps it in step with the fields that were just exchanged.
    EditWordActivity.currentWord.swapSides();
  }

}

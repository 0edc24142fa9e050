/*
 * Translates a word for an AddWordActivity in the background: onPreExecute shows a modal progress
 * dialog, doInBackground initializes TranslationApi with the activity's handler and translates the
 * Word given as the first parameter, and onPostExecute closes the dialog and either fills the
 * activity's second word field or shows a quota toast.
 */
package com.telnezo.translatemywords.activities.dictionary;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;
import com.telnezo.translatemywords.translation.TranslationApi;

final class TranslateWordTask extends AsyncTask {

  AddWordActivity activity;

  TranslateWordTask(AddWordActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(final Object... params) {
    TranslationApi.initialize(
        activity.handler,
        activity.getApplicationContext());

    final String res = TranslationApi
        .translate((Word) params[0]);
    Word translatedWord = null;

    // A null API result leaves the return value null, which onPostExecute treats as failure;
    // otherwise the passed Word itself gets the translation as its second word.
    if (res != null) {
      translatedWord = (Word) params[0];
      translatedWord.setWord2(res);
    }
    return translatedWord;
  }

  @Override
  protected final void onPostExecute(final Object result) {
    final Word translatedWord = (Word) result;

    activity.closeProgressDialog();

    if (translatedWord == null) {

      final StringBuilder sb = new StringBuilder();
      sb.append(activity.getResources().getString(
          R.string.translation_quota));
      sb.append("%s");
      final String chaine = String.format(sb
          .toString(), "");

      Toast.makeText(
          activity,
          chaine,
          Toast.LENGTH_SHORT).show();

    } else {
      activity.word2.setText(translatedWord.getWord2());
    }
  }

  @Override
  protected final void onPreExecute() {

    activity.progressDialog = ProgressDialog.show(
        activity,
        "",
        activity.getResources().getString(
            R.string.traduction_en_cours), true);
  }
}

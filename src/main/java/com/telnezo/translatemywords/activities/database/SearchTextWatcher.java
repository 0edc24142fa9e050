/*
 * Watches the search box and, on every edit, clears the old translation, resets the button label
 * and reloads the word list. When the text holds a percent sign, it hands the activity to
 * PercentSignHandler instead.
 */
package com.telnezo.translatemywords.activities.database;

import android.text.Editable;
import android.text.TextWatcher;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.util.PercentSignHandler;

final class SearchTextWatcher implements TextWatcher {

	final database activity;

	SearchTextWatcher(database databaseActivity) {
		activity = databaseActivity;
	}

	public final void afterTextChanged(Editable paramEditable) {

	}

    public final void beforeTextChanged(CharSequence s, int start, int count,int after)
    {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {

	   
	   // Reads the whole field rather than the changed span s, so a percent sign typed earlier
	   // still counts.
	   if (!activity.searchInput.getText().toString().contains("%")) {
		   activity.translateButton.setText(activity.getResources().getString(R.string.button_translate));
		   activity.translationText.setText("");
           activity.loadDictionary();
	   } else {

		   PercentSignHandler.handle(activity);

	   }
    }

}

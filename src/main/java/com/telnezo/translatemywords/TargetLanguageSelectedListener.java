package com.telnezo.translatemywords;

import android.view.View;
import android.widget.AdapterView;

import com.telnezo.translatemywords.dialect.DialectProvider;

final class TargetLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
	final mywords activity;
	private final String[] languages;

	TargetLanguageSelectedListener(mywords accueil, String[] languages)
	{
		this.activity = accueil;
		this.languages = languages;
	}

	/**
	 * Converts the chosen dialect into its index in the full languages array.
	 */
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id)
	{
		int i;
		new DialectProvider(
				this.activity.getApplicationContext());

		// The item selected in the first spinner gives the name of the
		// language whose array of dialects is shown in the second spinner
		String[] dialects = DialectProvider
				.getDialects(languages[(int) activity.sourceSpinner
						.getSelectedItemId()]);

		// Update source language
		mywords.sourceIndex = (int) this.activity.sourceSpinner.getSelectedItemId();

		// Find the selected dialect in the language list
		for (i = 0; i < languages.length; i++)
		{
			// Exact string match; if no language equals the dialect, targetIndex keeps its
			// previous value. With duplicates the last match wins.
			if (languages[i].compareTo
					(dialects[(int) this.activity.targetSpinner.getSelectedItemId()]) == 0)
				// Store the index of the selected dialect
				mywords.targetIndex = i;
		}

	}

	public final void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}

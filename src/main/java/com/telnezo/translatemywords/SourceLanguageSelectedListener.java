package com.telnezo.translatemywords;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telnezo.translatemywords.dialect.DialectProvider;

/**
 * Refills the dialect spinner each time a source language is picked.
 */
final class SourceLanguageSelectedListener implements AdapterView.OnItemSelectedListener {
	final mywords activity;
	private final String[] languages;

	SourceLanguageSelectedListener(mywords accueil, String[] languages)
	{
		this.activity = accueil;
		this.languages = languages;
	}

	/**
	 * The selection is read from sourceSpinner itself rather than from position, so this listener
	 * is only meaningful on that spinner.
	 */
	public final void onItemSelected(AdapterView parent, View view,
			int position, long id)
	{
		new DialectProvider(
				this.activity.getApplicationContext());

		// The item selected in the first spinner gives the name of the
		// language whose array of dialects is provided to the second spinner
		String[] dialects = DialectProvider
				.getDialects(languages[(int) activity.sourceSpinner
						.getSelectedItemId()]);

		// Store dialects in the second spinner
		ArrayAdapter<String> dialectsSpinnerAdapter =
				new ArrayAdapter<String>(activity,
						android.R.layout.simple_spinner_item, dialects);

		dialectsSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// Set adapter of the second spinner
		activity.targetSpinner.setAdapter(dialectsSpinnerAdapter);
		// Resets the dialect choice to the first entry, so targetIndex below is always 0 after a
		// source change.
		activity.targetSpinner.setSelection(0);

		// Update source and target languages indexes
		mywords.sourceIndex = (int) activity.sourceSpinner.getSelectedItemId();
		// targetIndex here is a position in the dialect list, not in languages;
		// TargetLanguageSelectedListener later maps it to a languages index.
		mywords.targetIndex = (int) activity.targetSpinner.getSelectedItemId();
	}

	public final void onNothingSelected(AdapterView parent) {
		// Do nothing.
	}
}

package com.telnezo.translatemywords.activities.database;

import android.view.View;

/**
 * Clicking a row swaps the languages, since its word is in the other language, and searches it.
 */
final class WordClickListener implements
		View.OnClickListener
{
	final WordListAdapter adapter;

	private final String word;

	WordClickListener(final WordListAdapter adapter, final String word)
	{
		this.adapter = adapter;
		this.word = word;
	}

	public final void onClick(final View arg0)
	{
		// The swap comes before setText, since setting the text triggers a search with the spinners'
		// state.
		adapter.activity.languageHelper.swapSelections();
		adapter.activity.searchInput.setText(word);
	}
}

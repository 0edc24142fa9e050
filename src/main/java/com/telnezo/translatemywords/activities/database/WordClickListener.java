package com.telnezo.translatemywords.activities.database;

import android.view.View;

/**
 * Clicking a row puts its word into the search field after resetting the language helper first.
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
		// Reset comes before setText, since setting the text may trigger a search with the helper
		// state.
		adapter.activity.languageHelper.reset();
		adapter.activity.searchInput.setText(word);
	}
}

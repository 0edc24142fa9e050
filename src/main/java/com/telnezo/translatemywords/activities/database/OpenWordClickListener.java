/*
 * Opens a word from the favorite list when its row is clicked.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;

import com.telnezo.translatemywords.activities.model.Word;

final class OpenWordClickListener implements
		View.OnClickListener
{

	private final int position;

	final FavoriteListAdapter adapter;

	OpenWordClickListener(final FavoriteListAdapter adapter, final int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * The word is looked up by position at click time, so the click opens whatever the list holds
	 * at that index then.
	 */
	public final void onClick(final View arg0)
	{
		// Open Word
		this.adapter.activity.loadWord((Word) this.adapter.words.get(this.position));
	}
}

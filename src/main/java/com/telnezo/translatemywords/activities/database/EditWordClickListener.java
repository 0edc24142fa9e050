/*
 * Forwards a click on a row's edit button to the activity, passing the Word bound to that row when
 * the adapter built it.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;

import com.telnezo.translatemywords.activities.model.Word;

final class EditWordClickListener implements
		View.OnClickListener
{
	final WordListAdapter adapter;

	private final Word word;

	EditWordClickListener(final WordListAdapter adapter, final Word word1)
	{
		this.adapter = adapter;
		this.word = word1;
	}

	public final void onClick(final View clickView)
	{
		adapter.activity.startEditWord(this.word);
	}
}

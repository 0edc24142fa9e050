/*
 * Persists a change to a word's favorite checkbox through the activity.
 */
package com.telnezo.translatemywords.activities.database;

import android.widget.CompoundButton;

import com.telnezo.translatemywords.activities.model.Word;

final class FavoriteCheckedListener implements
		CompoundButton.OnCheckedChangeListener
{
	final FavoriteListAdapter adapter;

	private final Word word;

	FavoriteCheckedListener(final FavoriteListAdapter adapter, final Word word)
	{
		this.adapter = adapter;
		this.word = word;
	}

	public final void onCheckedChanged(final CompoundButton cb,
																		 final boolean newStatus)
	{
		// Acts only when the checkbox disagrees with the stored flag, where nonzero means
		// favorite. When getView calls setChecked with the word's own value, this listener fires
		// but stops here.
		if ((this.word.getFavorite() != 0) != newStatus)
		{
			// The copy keeps every field and changes only the favorite flag. updateWord receives
			// the original, still holding the old flag, as its first argument.
			final Word updatedWord = new Word();
			updatedWord.setLanguage1(this.word.getLanguage1());
			updatedWord.setLanguage2(this.word.getLanguage2());
			updatedWord.setWord1(this.word.getWord1());
			updatedWord.setWord2(this.word.getWord2());
			updatedWord.setPhrase1(this.word.getPhrase1());
			updatedWord.setPhrase2(this.word.getPhrase2());
			updatedWord.setList(this.word.getList());
			updatedWord.setFavorite((newStatus ? 1 : 0));
			this.adapter.activity.updateWord(this.word, updatedWord);
			// The in-memory word is updated last, so later comparisons above see the new state.
			this.word.setFavorite(newStatus ? 1 : 0);
		}
	}
}

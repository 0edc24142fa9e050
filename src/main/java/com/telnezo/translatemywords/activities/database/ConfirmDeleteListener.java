/*
 * Handles the OK button of the delete confirmation dialog. It reaches the activity through the
 * parent listener's adapter, asks it to delete the stored word, then closes the dialog.
 */
package com.telnezo.translatemywords.activities.database;

import android.app.Dialog;
import android.view.View;

import com.telnezo.translatemywords.activities.model.Word;

final class ConfirmDeleteListener implements
		View.OnClickListener
{
	final DeleteWordClickListener listener;

	private final Word word;

	private final Dialog dialog;

	ConfirmDeleteListener(final DeleteWordClickListener deleteWordClickListener,
												final Word word1, final Dialog popup)
	{
		this.listener = deleteWordClickListener;
		this.word = word1;
		this.dialog = popup;
	}

	public final void onClick(final View confirmation)
	{
		// deleteWord receives 0 when the adapter's list holds exactly one word, otherwise 1. For
		// example, a list of three words passes 1.
		if (listener.adapter.words.size() == 1)
		{
			listener.adapter.activity.deleteWord(0, this.word);
		}
		else
		{
			listener.adapter.activity.deleteWord(1, this.word);
		}

		this.dialog.dismiss();
	}
}

/*
 * Opens a confirmation dialog for deleting one word of the definition list. It wires the dialog's
 * OK button to ConfirmDeleteListener and its cancel button to CancelDeleteListener, and both
 * receive the same dialog instance to dismiss.
 */
package com.telnezo.translatemywords.activities.database;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;

final class DeleteWordClickListener implements
		View.OnClickListener
{
	final WordListAdapter adapter;

	private final Word word;

	DeleteWordClickListener(final WordListAdapter adapter, final Word word1)
	{
		this.adapter = adapter;
		this.word = word1;
	}

	public final void onClick(final View clickView)
	{
		// A new dialog is built on every click, so each confirmation is bound to this row's word.
		final Dialog popup = new Dialog(adapter.context);
		popup.setContentView(R.layout.popupconfirmation);
		popup.setTitle(adapter.activity.getResources().getString(
				R.string.title_popup_delete_word));
		// Back and outside touches are ignored, so only the two buttons close the dialog.
		popup.setCancelable(false);
		popup.show();
		// The buttons exist because the content view was set above.
		final Button ok = (Button) popup.findViewById(R.id.okConfirmation);
		final Button cancel = (Button) popup.findViewById(R.id.cancelConfirmation);
		ok.setOnClickListener(new ConfirmDeleteListener(this, this.word, popup));
		cancel.setOnClickListener(new CancelDeleteListener(this, popup));
	}

}

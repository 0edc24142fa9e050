/*
 * Handles the cancel button of the delete confirmation dialog built by DeleteWordClickListener. It
 * only dismisses that dialog and leaves the word untouched.
 */
package com.telnezo.translatemywords.activities.database;

import android.app.Dialog;
import android.view.View;

final class CancelDeleteListener implements View.OnClickListener
{
	final DeleteWordClickListener parent;

	private final Dialog dialog;

	CancelDeleteListener(final DeleteWordClickListener parent, final Dialog popup)
	{
		this.parent = parent;
		this.dialog = popup;
	}

	public final void onClick(final View view)
	{
		this.dialog.dismiss();
	}
}

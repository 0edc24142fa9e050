/*
 * Lists word definitions for the current search. Each row shows a bold word over an italic
 * meaning, with edit and delete buttons. getView picks which side of the Word pair to display from
 * the activity's two language spinners. It then attaches fresh listeners: a row click passes the
 * displayed string to WordClickListener, while edit and delete pass the full Word to
 * EditWordClickListener and DeleteWordClickListener. The context field is the one
 * DeleteWordClickListener uses to build its confirmation dialog.
 */
package com.telnezo.translatemywords.activities.database;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;

import java.util.List;

final class WordListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
{
	final List words;

	final Context context;

	final database activity;

	public WordListAdapter(final database pActivity, final Context context,
															final List words)
	{
		this.activity = pActivity;
		this.words = words;
		this.context = context;
	}

	@Override
	public final int getCount()
	{
		return words.size();
	}

	@Override
	public final Object getItem(final int position)
	{
		// Returns the position, not the Word. Callers must read words directly to get the entry.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(final int position)
	{
		return position;
	}

	@Override
	public final View getView(final int position, final View row,
														final ViewGroup parent)
	{
		// Recycled rows are reused and re-bound in full below, so no state from the previous word
		// survives.
		View localRow = row;
		if (localRow == null)
		{
			final LayoutInflater inflater = ((LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
			localRow = inflater.inflate(R.layout.listviewdef, null);
		}

		String word;
		String meaning;

		// This order is the reverse of FavoriteListAdapter. With spinner ids 1 and 3, the row
		// shows word2 and phrase2. Equal ids, or a higher first id, show word1 and phrase1.
		if ((int) activity.language1Spinner.getSelectedItemId() < activity.language2Spinner
				.getSelectedItemId())
		{
			word = ((Word) words.get(position)).getWord2();
			meaning = ((Word) words.get(position)).getPhrase2();
		}
		else
		{
			word = ((Word) words.get(position)).getWord1();
			meaning = ((Word) words.get(position)).getPhrase1();
		}
		final Word word1 = (Word) words.get(position);
		final TwoLineListItem rowLayout = (TwoLineListItem) localRow
				.findViewById(R.id.listviewdef);
		final TextView text1View = (TextView) localRow.findViewById(R.id.text1def);
		final TextView text2View = (TextView) localRow.findViewById(R.id.text2def);
		final Button removebtn = (Button) localRow.findViewById(R.id.listviewdefdel);
		final Button editbtn = (Button) localRow.findViewById(R.id.listviewdefedit);
		localRow.findViewById(R.id.listviewdeftts);
		// A row click passes only the displayed string, while edit and delete need the whole Word.
		rowLayout.setOnClickListener(new WordClickListener(this, word));
		editbtn.setOnClickListener(new EditWordClickListener(this, word1));
		removebtn
				.setOnClickListener(new DeleteWordClickListener(this, word1));
		text1View.setTextColor(Color.BLACK);
		text1View.setTextSize(18.0f);
		// The first line is bold and the second italic.
		text1View.setTypeface(null, Typeface.BOLD);
		text2View.setTextColor(Color.BLACK);
		// The meaning line is smaller, at 14 against 18 for the word.
		text2View.setTextSize(14.0f);
		text2View.setTypeface(null, Typeface.ITALIC);
		text1View.setText(word);
		text2View.setText(meaning);
		return localRow;
	}

	/**
	 * Clicks are handled by the per-row listeners set in getView, so this callback does nothing.
	 */
	@Override
	public final void onItemClick(final AdapterView listView, final View arg1,
																final int position, final long id)
	{
	}
}

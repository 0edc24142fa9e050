/*
 * Lists words in favorite mode. Each row shows the two sides of a word pair and a favorite
 * checkbox. getView builds fresh click and check listeners for each bound row: a row click opens
 * the word through OpenWordClickListener, and a checkbox change saves the flag through
 * FavoriteCheckedListener. The activity's two language spinners decide which side of the pair is
 * shown first.
 */
package com.telnezo.translatemywords.activities.database;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TwoLineListItem;

import com.telnezo.translatemywords.R;
import com.telnezo.translatemywords.activities.model.Word;

import java.util.List;

final class FavoriteListAdapter extends BaseAdapter
		implements
		AdapterView.OnItemClickListener
{
	final List	words;

	final database activity;

	public FavoriteListAdapter(final database activity, final List words)
	{
		this.activity = activity;
		this.words = words;
	}

	@Override
	public final int getCount()
	{
		return this.words.size();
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
	public final View getView(final int position, final View convertView, final ViewGroup parent)
	{
		// Recycled rows are reused and re-bound in full below, so no state from the previous word
		// survives.
		View localRow = convertView;
		if(localRow == null)
		{
			final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			localRow = inflater.inflate(R.layout.listviewdatabase, null);
		}

		final Word w = (Word) words.get(position);
		final TwoLineListItem rowLayout = (TwoLineListItem) localRow.findViewById(R.id.listviewdtb);
		final TextView text1View = (TextView) localRow.findViewById(R.id.text1);
		final TextView text2View = (TextView) localRow.findViewById(R.id.text2);
		final CheckBox cb = (CheckBox) localRow.findViewById(R.id.favorit);
		// The listeners are replaced on every bind, so a recycled row acts on its current position
		// and word.
		rowLayout.setOnClickListener(new OpenWordClickListener(this, position));
		cb.setOnCheckedChangeListener(new FavoriteCheckedListener(this, w));
		text1View.setTextColor(Color.BLACK);
		text1View.setTextSize(18.0f);
		text2View.setTextColor(Color.BLACK);

		// With spinner ids 0 and 2, word1 goes on the first line. Equal ids or a higher first id
		// swap the two sides.
		if(activity.language1Spinner.getSelectedItemId() < activity.language2Spinner.getSelectedItemId())
		{
			text1View.setText(w.getWord1());
			text2View.setText(w.getWord2());
		}
		else
		{
			text1View.setText(w.getWord2());
			text2View.setText(w.getWord1());
		}
		// The check listener is already attached here, so this call can fire it.
		// FavoriteCheckedListener ignores the call because the value matches the stored flag.
		cb.setChecked(w.getFavorite() != 0);
		return localRow;
	}

	/**
	 * Row clicks are handled by the listener set in getView, so this callback does nothing.
	 */
	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id)
	{
	}
}

/*
 * When the dialect spinner changes, stores the first spinner's selection in importLanguage1 and
 * turns the chosen dialect into its index within languageNames for importLanguage2.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;
import android.widget.AdapterView;

import com.telnezo.translatemywords.dialect.DialectProvider;

final class SecondSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final database activity;
    private final String languageNames[];

    SecondSpinnerListener(database databaseActivity, String names[])
    {
        activity = databaseActivity;
        languageNames = names;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        new DialectProvider(activity.getApplicationContext());
        String[] dialects = DialectProvider.getDialects(languageNames[(int)activity.importSpinner1.getSelectedItemId()]);
        activity.importLanguage1 = (int)activity.importSpinner1.getSelectedItemId();
        // Map the selected dialect back to its index in the full language list.
        for(int j = 0; j < languageNames.length; j++)
        {
            // Matching is by exact name; if several entries match the last one wins, and if none
            // does importLanguage2 keeps its earlier value, e.g. a dialect equal to
            // languageNames[7] sets it to 7.
            if(languageNames[j].compareTo(dialects[(int)activity.importSpinner2.getSelectedItemId()]) == 0)
            {
                activity.importLanguage2 = j;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }
}

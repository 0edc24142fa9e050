package com.telnezo.translatemywords.activities.database;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telnezo.translatemywords.dialect.DialectProvider;

/**
 * When the first import spinner changes, this refills the second spinner with that language's
 * dialects and resets it to the first entry.
 */
final class FirstSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final database activity;
    private final String languageNames[];

    FirstSpinnerListener(database DatabaseManager, String names[])
    {
        activity = DatabaseManager;
        languageNames = names;
    }

    @Override
    public final void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        new DialectProvider(activity.getApplicationContext());
        // Uses the selected item id as an index into languageNames, so the spinner items must be
        // in the same order as that array.
        String[] dialects = DialectProvider.getDialects(languageNames[(int)activity.importSpinner1.getSelectedItemId()]);
        ArrayAdapter arrayadapter = new ArrayAdapter(activity, 0x1090008, dialects);
        arrayadapter.setDropDownViewResource(0x1090009);
        activity.importSpinner2.setAdapter(arrayadapter);
        activity.importSpinner2.setSelection(0);
        activity.importLanguage1 = (int)activity.importSpinner1.getSelectedItemId();
        // Read right after setSelection(0), so this is normally the first dialect's position
        // within the dialect list and not a language index; SecondSpinnerListener then maps it.
        activity.importLanguage2 = (int)activity.importSpinner2.getSelectedItemId();
    }

    @Override
    public final void onNothingSelected(AdapterView adapterview)
    {
    }
}

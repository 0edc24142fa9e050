/*
 * When the first import spinner changes, refills the second spinner with the dialects of the
 * chosen language, resets it to its first entry and records both selections in the activity. The
 * language name is read from languageNames at the first spinner's selected id, so the two lists
 * must line up by position.
 */
package com.telnezo.translatemywords.activities.database;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telnezo.translatemywords.dialect.DialectProvider;

final class FirstSpinnerListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
    final database activity;
    private final String languageNames[];

    FirstSpinnerListener(database databaseActivity, String names[])
    {
        activity = databaseActivity;
        languageNames = names;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        // The new instance is not kept, so only its constructor's side effects can matter before
        // the static getDialects call.
        new DialectProvider(activity.getApplicationContext());
        String[] dialects = DialectProvider.getDialects(languageNames[(int)activity.importSpinner1.getSelectedItemId()]);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, dialects);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.importSpinner2.setAdapter(adapter);
        activity.importSpinner2.setSelection(0);
        activity.importLanguage1 = (int)activity.importSpinner1.getSelectedItemId();
        // This stores a position in the dialect list, not in languageNames; SecondSpinnerListener
        // maps a dialect to its languageNames index.
        activity.importLanguage2 = (int)activity.importSpinner2.getSelectedItemId();
    }

    @Override
    public final void onNothingSelected(AdapterView parent)
    {
    }
}

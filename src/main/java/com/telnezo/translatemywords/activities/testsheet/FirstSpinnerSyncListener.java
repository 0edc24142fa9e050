/*
 * When the import left spinner changes, this rebuilds the import right spinner from the dialects
 * DialectProvider gives for the chosen label. It tries to keep the main right spinner's language
 * selected, then stores both import selections as the shared left and right language indexes.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telnezo.translatemywords.dialect.DialectProvider;

final class FirstSpinnerSyncListener implements AdapterView.OnItemSelectedListener {
    
    final TestSheetActivity activity;
    private final String[] labels;
    
    FirstSpinnerSyncListener(TestSheetActivity activity, String[] labels) {
        this.activity = activity;
        this.labels = labels;
    }
    
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        new DialectProvider(this.activity.getApplicationContext());
        String[] dialects = DialectProvider.getDialects(this.labels[(int) this.activity.importLeftSpinner.getSelectedItemId()]);
        // A fresh adapter replaces the old one on every change, so the right list always follows
        // the current left choice.
        ArrayAdapter adapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, dialects);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.activity.importRightSpinner.setAdapter(adapter);
        // Keep the current right-hand language selected if it is still offered.
        int selection = 0;
        int index = 0;
        // If the label appears more than once, the last match wins. With no match, the first
        // entry, position 0, stays selected.
        while (index < dialects.length) {
            if (dialects[index].compareTo(this.labels[(int) this.activity.rightSpinner.getSelectedItemId()]) == 0) {
                selection = index;
            }
            index += 1;
        }
        this.activity.importRightSpinner.setSelection(selection);
        // With an ArrayAdapter the selected item id equals the position, so these casts give list
        // indexes.
        TestSheetActivity.leftLanguageIndex = (int) this.activity.importLeftSpinner.getSelectedItemId();
        TestSheetActivity.rightLanguageIndex = (int) this.activity.importRightSpinner.getSelectedItemId();
    }
    
    public final void onNothingSelected(AdapterView parent) {
    }
}

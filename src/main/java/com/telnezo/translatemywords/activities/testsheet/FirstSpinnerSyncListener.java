package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.telnezo.translatemywords.dialect.DialectProvider;

/**
 * When the left import language changes, this rebuilds the right spinner with the dialects offered
 * for that language.
 */
final class FirstSpinnerSyncListener implements AdapterView.OnItemSelectedListener {
    
    final TestSheetActivity activity;
    private final String[] labels;
    
    FirstSpinnerSyncListener(TestSheetActivity paramTestSheetActivity, String[] paramArrayString) {
        this.activity = paramTestSheetActivity;
        this.labels = paramArrayString;
    }
    
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        DialectProvider dp = new DialectProvider(this.activity.getApplicationContext());
        // The selected item id is used directly as an index into labels, so the adapter order must
        // match labels.
        String[] arrayOfString = dp.getDialects(this.labels[(int) this.activity.importLeftSpinner.getSelectedItemId()]);
        ArrayAdapter localArrayAdapter = new ArrayAdapter(this.activity, android.R.layout.simple_spinner_item, arrayOfString);
        localArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.activity.importRightSpinner.setAdapter(localArrayAdapter);
        // Keep the current right-hand language selected if it is still offered.
        int selection = 0;
        int index = 0;
        while (index < arrayOfString.length) {
            // If several entries match, the last one wins; if none match, the first dialect (index
            // 0) is selected.
            if (arrayOfString[index].compareTo(this.labels[(int) this.activity.rightSpinner.getSelectedItemId()]) == 0) {
                selection = index;
            }
            index += 1;
        }
        this.activity.importRightSpinner.setSelection(selection);
        // The right index is read back after setSelection and is therefore a position in the
        // dialect list, not in labels.
        TestSheetActivity.leftLanguageIndex = (int) this.activity.importLeftSpinner.getSelectedItemId();
        TestSheetActivity.rightLanguageIndex = (int) this.activity.importRightSpinner.getSelectedItemId();
    }
    
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

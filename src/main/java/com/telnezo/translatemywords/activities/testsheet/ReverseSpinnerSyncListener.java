package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;
import android.widget.AdapterView;

import com.telnezo.translatemywords.dialect.DialectProvider;

/**
 * Converts the right import selection from a dialect position into an index in the full label
 * list.
 */
final class ReverseSpinnerSyncListener implements AdapterView.OnItemSelectedListener {
    
    final TestSheetActivity activity;
    private final String[] labels;
    
    ReverseSpinnerSyncListener(TestSheetActivity paramTestSheetActivity, String[] paramArrayString) {
        this.activity = paramTestSheetActivity;
        this.labels = paramArrayString;
    }
    
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        DialectProvider dp = new DialectProvider(this.activity.getApplicationContext());
        String[] arrayOfString = dp.getDialects(this.labels[(int) this.activity.importLeftSpinner.getSelectedItemId()]);
        TestSheetActivity.leftLanguageIndex = (int) this.activity.importLeftSpinner.getSelectedItemId();
        // Map the chosen right-hand entry back to its index in the full label list.
        int index = 0;
        while (index < this.labels.length) {
            // If no label matches, rightLanguageIndex keeps its earlier value.
            if (this.labels[index].compareTo(arrayOfString[(int) this.activity.importRightSpinner.getSelectedItemId()]) == 0) {
                TestSheetActivity.rightLanguageIndex = index;
            }
            index += 1;
        }
    }
    
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

/*
 * When the import right spinner changes, this turns its chosen dialect back into an index into the
 * full label list. It stores that index, along with the import left spinner's index, as the shared
 * language pair.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;
import android.widget.AdapterView;

import com.telnezo.translatemywords.dialect.DialectProvider;

final class ReverseSpinnerSyncListener implements AdapterView.OnItemSelectedListener {
    
    final TestSheetActivity activity;
    private final String[] labels;
    
    ReverseSpinnerSyncListener(TestSheetActivity activity, String[] labels) {
        this.activity = activity;
        this.labels = labels;
    }
    
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        new DialectProvider(this.activity.getApplicationContext());
        // The dialect list is rebuilt from the left choice so the right spinner's position can be
        // looked up in the same list its adapter was filled from.
        String[] dialects = DialectProvider.getDialects(this.labels[(int) this.activity.importLeftSpinner.getSelectedItemId()]);
        TestSheetActivity.leftLanguageIndex = (int) this.activity.importLeftSpinner.getSelectedItemId();
        // Map the chosen right-hand entry back to its index in the full label list.
        int index = 0;
        while (index < this.labels.length) {
            if (this.labels[index].compareTo(dialects[(int) this.activity.importRightSpinner.getSelectedItemId()]) == 0) {
                // With no match, rightLanguageIndex keeps its previous value.
                TestSheetActivity.rightLanguageIndex = index;
            }
            index += 1;
        }
    }
    
    public final void onNothingSelected(AdapterView parent) {
    }
}

/*
 * Reacts to a new choice in the left language spinner. It skips the one event flagged by
 * activity.initialized. Otherwise it shows the next word while both spinners still hold the stored
 * pair, or reloads words for a changed pair, and then records the left index.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;
import android.widget.AdapterView;

final class FirstSpinnerListener implements AdapterView.OnItemSelectedListener {
    
    final TestSheetActivity activity;
    
    FirstSpinnerListener(TestSheetActivity activity) {
        this.activity = activity;
    }
    
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // While the flag is set, one selection event is consumed without effect.
        if (this.activity.initialized) {
            this.activity.initialized = false;
        } else {
            if (!TestSheetActivity.swapPending) {
                // The pair counts as unchanged in either order. For example, stored left 2 and
                // right 5 against spinners showing 5 and 2 keeps the loaded words and just moves
                // on.
                if ((TestSheetActivity.leftLanguageIndex == (int) this.activity.leftSpinner.getSelectedItemId() && TestSheetActivity.rightLanguageIndex == (int) this.activity.rightSpinner.getSelectedItemId()) || (TestSheetActivity.leftLanguageIndex == (int) this.activity.rightSpinner.getSelectedItemId() && TestSheetActivity.rightLanguageIndex == (int) this.activity.leftSpinner.getSelectedItemId())) {
                    this.activity.nextWord();
                    this.activity.wordView.setText("");
                } else {
                    this.activity.loadWords();
                }
            }
            TestSheetActivity.leftLanguageIndex = (int) this.activity.leftSpinner.getSelectedItemId();
        }
    }
    
    public final void onNothingSelected(AdapterView parent) {
    }
}

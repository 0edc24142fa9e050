/*
 * Mirrors the left-spinner listener for the right language spinner. It skips one event while
 * activity.ready is set. Otherwise it shows the next word if the spinners still hold the stored
 * pair in either order, or reloads words for a changed pair, and then records the right index.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;
import android.widget.AdapterView;

final class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    
    final TestSheetActivity activity;
    
    SecondSpinnerListener(TestSheetActivity activity) {
        this.activity = activity;
    }
    
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // While the flag is set, one selection event is consumed without effect.
        if (this.activity.ready) {
            this.activity.ready = false;
        } else {
            // While swapPending is set, no words are shown or loaded, but the right index is still
            // updated below.
            if (!TestSheetActivity.swapPending) {
                if ((TestSheetActivity.leftLanguageIndex == (int) this.activity.leftSpinner.getSelectedItemId() && TestSheetActivity.rightLanguageIndex == (int) this.activity.rightSpinner.getSelectedItemId()) || (TestSheetActivity.leftLanguageIndex == (int) this.activity.rightSpinner.getSelectedItemId() && TestSheetActivity.rightLanguageIndex == (int) this.activity.leftSpinner.getSelectedItemId())) {
                    this.activity.nextWord();
                    this.activity.wordView.setText("");
                } else {
                    this.activity.loadWords();
                }
            }
            TestSheetActivity.rightLanguageIndex = (int) this.activity.rightSpinner.getSelectedItemId();
        }
    }
    
    public final void onNothingSelected(AdapterView parent) {
    }
}

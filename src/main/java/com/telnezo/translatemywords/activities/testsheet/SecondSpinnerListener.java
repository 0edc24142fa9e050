package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles selections on the right language spinner; it mirrors the left listener but reads the
 * ready flag.
 */
final class SecondSpinnerListener implements AdapterView.OnItemSelectedListener {
    
    final TestSheetActivity activity;
    
    SecondSpinnerListener(TestSheetActivity paramTestSheetActivity) {
        this.activity = paramTestSheetActivity;
    }
    
    public final void onItemSelected(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
        // While the flag is set, one selection event is consumed without effect.
        if (this.activity.ready) {
            this.activity.ready = false;
        } else {
            if (!TestSheetActivity.tradeveka) {
                // An unchanged or merely swapped pair only moves to the next word; any other pair
                // reloads the word list.
                if ((TestSheetActivity.langNaturelleIndex == (int) this.activity.langNaturelle.getSelectedItemId() && TestSheetActivity.langEcrataIndex == (int) this.activity.langEcrata.getSelectedItemId()) || (TestSheetActivity.langNaturelleIndex == (int) this.activity.langEcrata.getSelectedItemId() && TestSheetActivity.langEcrataIndex == (int) this.activity.langNaturelle.getSelectedItemId())) {
                    this.activity.nextWord();
                    this.activity.MotsTestee.setText("");
                } else {
                    this.activity.loadWords();
                }
            }
            // Only the right index is stored here, so each listener keeps its own side of the pair
            // current.
            TestSheetActivity.langEcrataIndex = (int) this.activity.langEcrata.getSelectedItemId();
        }
    }
    
    public final void onNothingSelected(AdapterView paramAdapterView) {
    }
}

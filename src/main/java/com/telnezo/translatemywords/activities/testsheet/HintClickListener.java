/*
 * Shows a hint on click, but only when the last count of testable words is nonzero.
 */
package com.telnezo.translatemywords.activities.testsheet;

import android.view.View;

final class HintClickListener implements View.OnClickListener {
    
    final TestSheetActivity activity;
    
    HintClickListener(TestSheetActivity activity) {
        this.activity = activity;
    }
    
    public final void onClick(View view) {
        if (TestSheetActivity.wordCount != 0) {
            this.activity.showHint();
        }
    }
}

/*
 * Drives two language spinners that share one adapter of language names and helps keep them from
 * showing the same language. populate fills them and starts them at positions 0 and 1. The advance
 * methods move one spinner forward by one, wrapping around, when both hold the same item, and
 * swapSelections exchanges their positions. The wrap count comes from database.languages, not from
 * the list passed to populate.
 */
package com.telnezo.translatemywords.spinners;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.telnezo.translatemywords.activities.database.database;
import com.telnezo.translatemywords.activities.model.Language;

import java.util.Iterator;
import java.util.List;

public final class SpinnerPairController {
    
    private Context context;
    private Spinner firstSpinner;
    private Spinner secondSpinner;
    
    public SpinnerPairController(Context context, Spinner firstSpinner, Spinner secondSpinner) {
        this.context = context;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }
    
    public final void advanceFirstSpinner() {
        long l1 = this.secondSpinner.getSelectedItemId();
        if (this.secondSpinner.getSelectedItemId() == this.firstSpinner.getSelectedItemId()) {
            // With four languages and both spinners on 3, (1 + 3) % 4 = 0, so the first spinner
            // wraps to the start.
            this.firstSpinner.setSelection((int) ((1L + l1) % database.languages.size()));
        }
    }
    
    public final void setSelections(int firstIndex, int secondIndex) {
        this.firstSpinner.setSelection(firstIndex);
        this.secondSpinner.setSelection(secondIndex);
    }
    
    public final void populate(List languages) {
        String[] names = new String[languages.size()];
        int i = 0;
        Iterator iterator = languages.iterator();
        for (; iterator.hasNext(); ) {
            // Names follow the list's iteration order, so spinner positions match list positions.
            names[i] = ((Language) iterator.next()).getName();
            i += 1;
        }
        ArrayAdapter adapter = new ArrayAdapter(this.context, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.firstSpinner.setAdapter(adapter);
        this.firstSpinner.setSelection(0);
        this.secondSpinner.setAdapter(adapter);
        this.secondSpinner.setSelection(1);
    }
    
    public final void advanceSecondSpinner() {
        long l1 = this.firstSpinner.getSelectedItemId();
        if (this.secondSpinner.getSelectedItemId() == this.firstSpinner.getSelectedItemId()) {
            // Same rule for the second spinner: with four languages and both on 1, it moves to (1
            // + 1) % 4 = 2.
            this.secondSpinner.setSelection((int) ((1L + l1) % database.languages.size()));
        }
    }
    
    public final void swapSelections() {
        // The first id is saved before it is overwritten; without it the second spinner would just
        // get its own value back.
        long l1 = this.firstSpinner.getSelectedItemId();
        this.firstSpinner.setSelection((int) this.secondSpinner.getSelectedItemId());
        this.secondSpinner.setSelection((int) l1);
    }
    
}

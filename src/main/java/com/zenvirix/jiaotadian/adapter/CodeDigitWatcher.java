/*
 * Watches each code box and drives entry: a lowercase letter is rewritten to uppercase in place,
 * and any other non-empty content moves focus to the next box, or keeps it on the last one, then
 * rechecks the whole code. When every box holds a character, the joined string is checked with
 * IdCardValidator, and the callback gets "1" if it passes and "0" if not. A partly filled row also
 * reports "0". The box being edited is taken from the adapter's focusIndex.
 */
package com.zenvirix.jiaotadian.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.zenvirix.jiaotadian.util.IdCardValidator;

/**TextWatcher for moving focus and uppercasing entered chars.*/
class CodeDigitWatcher implements TextWatcher {
    final CodeInputAdapter adapter;
    CodeDigitWatcher(CodeInputAdapter adapter) { this.adapter = adapter; }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override public void afterTextChanged(Editable editable) {
        // Clearing a box leaves empty text, which does nothing here; CodeBackspaceListener handles
        // that case.
        if (!TextUtils.isEmpty(editable.toString())) {
            // Each box holds one character, so matches() tests that single character. replace()
            // fires this watcher again with the uppercase character, which fails the pattern and
            // takes the branch below, so typing "a" ends as "A" with focus moved on, in two
            // passes.
            if (adapter.digitPattern.matcher(editable.toString()).matches()) {
                editable.replace(0,1,editable.toString().toUpperCase());
            } else {
                adapter.editTexts.get(adapter.focusIndex).setFocusable(false);
                adapter.editTexts.get(adapter.focusIndex).setFocusableInTouchMode(false);
                // With five boxes and focusIndex 4 the last box keeps focus; with focusIndex 2,
                // focus passes to box 3.
                if (adapter.focusIndex != adapter.editTexts.size()-1) {
                    adapter.editTexts.get(adapter.focusIndex+1).setFocusable(true);
                    adapter.editTexts.get(adapter.focusIndex+1).setFocusableInTouchMode(true);
                    adapter.editTexts.get(adapter.focusIndex+1).requestFocus();
                } else {
                    adapter.editTexts.get(adapter.focusIndex).setFocusable(true);
                    adapter.editTexts.get(adapter.focusIndex).setFocusableInTouchMode(true);
                    adapter.editTexts.get(adapter.focusIndex).requestFocus();
                }
                boolean isAllDigit = true; String vin = "";
                // Stops at the first empty box; for example boxes "A", "", "7" give isAllDigit
                // false and report "0".
                for (int j=0;j<adapter.editTexts.size();j++) {
                    if (TextUtils.isEmpty(adapter.editTexts.get(j).getText().toString())) {
                        isAllDigit = false; break;
                    }
                    vin += adapter.editTexts.get(j).getText().toString();
                }
                if (isAllDigit) {
                    if (IdCardValidator.isValidIdCard(vin)) {
                        adapter.listener.onResult("1");
                    } else {
                        adapter.listener.onResult("0");
                    }
                } else {
                    adapter.listener.onResult("0");
                }
            }
        }
    }
}

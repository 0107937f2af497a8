/*
 * Keeps the charge amount field a plain decimal with at most two fractional digits. It fixes one
 * problem per call and returns. Editing the Editable fires afterTextChanged again, so later fixes
 * happen on the next pass.
 */
package com.zenvirix.jiaotadian.charge;

import android.text.Editable;
import android.text.TextWatcher;

class DecimalInputWatcher implements TextWatcher {

    final ChargeActivity activity;
    DecimalInputWatcher(ChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int posDot = text.indexOf(".");
        // A leading dot gets a zero in front: ".5" becomes "0.5".
        if (text.startsWith(".") && posDot == 0) {
            s.insert(0, "0");
            return;
        }
        // 首位是0，只能是1位
        if (text.startsWith("0") && text.length() > 1) {
            // A leading zero with no dot is dropped: "05" becomes "5", while "0.5" is kept.
            if (posDot == -1) {
                s.delete(0, 1);
                return;
            }
        }
        // 保留二小数
        if (posDot > 0) {
            // Only the digit right after the second decimal is removed: "1.234" becomes "1.23".
            if (text.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}

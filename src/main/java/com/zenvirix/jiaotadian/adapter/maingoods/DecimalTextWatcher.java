/*
 * Normalises a decimal number as it is typed and passes the result to the GoodsItem callback after
 * every edit. It adds a zero before a leading dot, drops a leading zero from whole numbers and
 * trims extra decimals. Each change it makes to the Editable runs afterTextChanged again, so the
 * callback can receive the same value more than once.
 */
package com.zenvirix.jiaotadian.adapter.maingoods;

class DecimalTextWatcher implements android.text.TextWatcher {
    final com.zenvirix.jiaotadian.adapter.maingoods.GoodsPickAdapter adapter;

    final com.zenvirix.jiaotadian.goods.GoodsItem callback;

    DecimalTextWatcher(com.zenvirix.jiaotadian.adapter.maingoods.GoodsPickAdapter adapter, com.zenvirix.jiaotadian.goods.GoodsItem callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
        java.lang.String input = s.toString();
        int posDot = input.indexOf(".");
        // ".5" becomes "0.5"; the insert triggers a second pass, which sees a dot after a zero and
        // passes "0.5" through unchanged.
        if (input.startsWith(".") && (posDot == 0)) {
            s.insert(0, "0");
            callback.setFirstInput(s.toString());
            return;
        }
        // "05" becomes "5", while "0.5" is kept because it has a dot; "00" becomes "0", which the
        // next pass leaves alone because its length is 1.
        if (input.startsWith("0") && (input.length() > 1) && (posDot == -1)) {
            s.delete(0, 1);
            callback.setFirstInput(s.toString());
            return;
        }
        // keep at most three digits after the decimal point
        if (posDot > 0) {
            // Deletes only the fourth decimal in each pass, and each deletion triggers another
            // pass: "1.23456" becomes "1.2346" and then "1.234".
            if ((input.length() - posDot - 1) > 3) {
                s.delete(posDot + 4, posDot + 5);
            }
        }
        callback.setFirstInput(s.toString());
    }
}

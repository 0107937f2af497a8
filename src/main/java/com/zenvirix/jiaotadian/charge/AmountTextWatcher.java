/*
 * Keeps an amount field to at most two decimal places by correcting the text after each edit, one
 * character per pass. Each insert or delete on the Editable calls afterTextChanged again, so
 * pasted text is fixed over several passes: "1.23456" becomes "1.2356", then "1.236", then "1.23".
 */
package com.zenvirix.jiaotadian.charge;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入格式限制，最多保留两位小数
 */
class AmountTextWatcher implements TextWatcher {
    final BalanceMangerActivity activity;

    AmountTextWatcher(BalanceMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int posDot = text.indexOf(".");

        // A leading dot becomes "0.", so ".5" turns into "0.5".
        if (text.startsWith(".") && posDot == 0)//第一个字符是小数点 自动变更为0.
        {
            editable.insert(0, "0");
            return;
        }

        // A leading zero with no dot yet is removed, so "05" becomes "5" and "00" becomes "0",
        // while "0.5" is kept.
        if (text.startsWith("0") && text.length() > 1 && posDot == -1)//第一个字符是0，第二字符不为点，还还没输入点 将0自动去除

        {
            editable.delete(0, 1);
            return;
        }

        if (posDot > 0)//存在有效位置的小数点
        {
            //截取小数点之后的字符串，看看是否大于2
            if (text.length() - 1 - posDot > 2) {
                // The third decimal digit is removed: for "1.234", posDot is 1, three digits
                // follow, and index 4 is deleted.
                editable.delete(posDot + 3, posDot + 4);
                return;
            }
        }
    }
}

/*
 * Keeps the withdrawal amount field a decimal with at most two fractional digits and no more than
 * 5000. Afterwards it moves the cursor to the end. Each edit to the Editable fires this watcher
 * again, so one fix per pass is enough and the early returns rely on the next pass.
 */
package com.zenvirix.jiaotadian.charge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.albetia.hhbaseutils.DialogManager;

/**
 * 提现金额监听
 */
class WithdrawalAmountWatcher implements TextWatcher {

    final WithdrawalActivity activity;

    WithdrawalAmountWatcher(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int posDot = text.indexOf(".");
        // A leading dot gets a zero in front: ".5" becomes "0.5". The rerun then checks the new
        // text.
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
            // The digit after the second decimal is removed: "12.345" becomes "12.34".
            if (text.length() - posDot - 1 > 2) {
                s.delete(posDot + 3, posDot + 4);
            }
        }
        // Checks the text read before the edits above, so the limit test uses the text before trimming.
        if (!TextUtils.isEmpty(text)) {
            // 限制提现金额
            double amount = Double.parseDouble(text);
            // Amounts over 5000 are set to 5000, e.g. "60000" or "6000" becomes "5000";
            // a value like "5000.5" becomes "5000".
            if (amount > 5000) {
                DialogManager.getInstance().showToast(activity.getBaseContext(), "提现最大金额为5000");
                // Replacing the whole text fires the watcher again. "5000" then passes every
                // check.
                s.replace(0, s.length(), "5000");
            }
        }
        // Puts the cursor after the last character, since inserts, deletes and the replace can
        // leave it elsewhere.
        activity.editText.setSelection(activity.editText.getText().toString().length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}

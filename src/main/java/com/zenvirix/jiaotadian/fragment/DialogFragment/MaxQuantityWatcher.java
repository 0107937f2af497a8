/*
 * Caps the number typed into QuantityDialogFragment's quantity field at the fragment's maxValue,
 * reading and writing the fragment's package-visible fields.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.common.ToastUtils;

/**
 * 填入编辑框的数目不能超过最大值
 */
class MaxQuantityWatcher implements TextWatcher {

    /**
     * the outer fragment
     */
    final QuantityDialogFragment owner;

    MaxQuantityWatcher(QuantityDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is skipped. Example: with maxValue "50", typing "75" shows a toast, resets
        // the text to "50" and puts the cursor at 2. That setText fires this method again with
        // "50", which is not above the cap, so it stops there.
        if (!TextUtils.isEmpty(s.toString())) {
            if (Integer.parseInt(s.toString()) >
                    Integer.parseInt(owner.maxValue)) {
                ToastUtils.showToast(owner.getContext(),
                        "数量超过最大限制");
                owner.quantityEdit.setText(owner.maxValue);
                owner.quantityEdit.setSelection(owner.maxValue.length());
            }
        }
    }
}

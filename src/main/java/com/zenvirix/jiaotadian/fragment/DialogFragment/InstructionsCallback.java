/*
 * Handles the instructions reply for CouponInstructionsDialogFragment and stores the
 * TextListResult on the owner. Only when its code is 100 does it parse the result and replace the
 * owner's adapter rows with the texts. Errors and other codes leave the list as it was.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import com.zenvirix.jiaotadian.data.TextListResult;
import com.zenvirix.jiaotadian.network.HttpCallback;

class InstructionsCallback extends HttpCallback {
    final CouponInstructionsDialogFragment owner;

    InstructionsCallback(CouponInstructionsDialogFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(String json) {
        owner.response = new TextListResult(json);
        if (100 == owner.response.getCode()) {
            owner.response.parse();
            owner.adapter.setNewData(owner.response.getTexts());
        }
    }

    @Override
    public void onError(int errorCode, String msg) {
    }
}

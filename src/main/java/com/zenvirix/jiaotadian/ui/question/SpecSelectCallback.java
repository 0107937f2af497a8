/*
 * Receives the spec chosen in the picker. It stores the SKU id on the question activity, closes
 * the picker dialog, and then opens the add-question screen, so the new question uses that SKU.
 */
package com.zenvirix.jiaotadian.ui.question;

import com.zenvirix.jiaotadian.fragment.goods.SpecSelectDialog;
import com.zenvirix.jiaotadian.listener.SpecCallback;

class SpecSelectCallback implements SpecCallback {
    final QuestionSpecMenuListener outer;
    final SpecSelectDialog specDialog;
    SpecSelectCallback(QuestionSpecMenuListener listener, SpecSelectDialog dialog) {
        this.outer = listener;this.specDialog = dialog;
    }
    @Override
    public void onPair(String selectedSkuId, String specText) {
        // The SKU is stored before the screen opens so openAddQuestion can read it. The spec text
        // is not used.
        outer.activity.skuId = selectedSkuId;
        specDialog.getDialog().dismiss();
        outer.activity.openAddQuestion();
    }
}

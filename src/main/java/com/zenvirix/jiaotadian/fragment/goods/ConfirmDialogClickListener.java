/*
 * Shows a one-button confirm dialog when a view in the SKU dialog is clicked, with the tips text
 * from the SKU dialog's batchParam as its content and a fixed acknowledgement label. The dialog is
 * built through Fragment.instantiate with these arguments and shown on the SKU dialog's fragment
 * manager.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;

class ConfirmDialogClickListener implements View.OnClickListener {
    final SkuSelectDialog fragment;

    ConfirmDialogClickListener(SkuSelectDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(ConfirmDialogFragment.CONTENT, fragment.batchParam.getTips());
        bundle.putString(ConfirmDialogFragment.CONFIRM_TEXT, "我知道了");
        ConfirmDialogFragment fragmentD = (ConfirmDialogFragment) Fragment.instantiate(fragment.getContext(),
                ConfirmDialogFragment.class.getName(), bundle);
        // Every button press marks the pressed view selected, but only the confirm button closes
        // the dialog.
        fragmentD.setOnDialogButtonListener((view, str) -> {
            view.setSelected(true);
            if (view.getId() == R.id.tv_confirm) {
                fragmentD.getDialog().dismiss();
            }
        });
        fragmentD.show(fragment.getFragmentManager(), "confirmFragmentDialog");
    }
}

/*
 * Shows a ConfirmDialogFragment whose text is batchParam's message and whose button carries a
 * fixed label. The fragment is created through Fragment.instantiate, with the bundle passed as its
 * arguments.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;

// 点击弹出提示对话框
class ShowConfirmClickListener implements View.OnClickListener {
    final SpecSelectDialog host;

    ShowConfirmClickListener(SpecSelectDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(ConfirmDialogFragment.KEY_CONTENT, host.batchParam.getMessage());
        bundle.putString(ConfirmDialogFragment.KEY_CONFIRM_TEXT, "我知道了");
        final ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) Fragment.instantiate(host.getContext(),
                ConfirmDialogFragment.class.getName(), bundle);
        // Every click marks the clicked view as selected, but only the tv_confirm view dismisses
        // the dialog.
        confirmDialog.setOnDialogButtonListener((clickedView, dialog) -> {
            clickedView.setSelected(true);
            if (clickedView.getId() == R.id.tv_confirm) {
                confirmDialog.getDialog().dismiss();
            }
        });
        confirmDialog.show(host.getFragmentManager(), "confirmFragmentDialog");
    }
}

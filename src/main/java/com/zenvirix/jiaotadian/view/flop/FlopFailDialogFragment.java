/*
 * Failure prompt for the flop draw. It builds its view from the fragment arguments through the
 * base class's createPromptView. The dialog button is routed to the listener's onClick, and
 * closing the dialog afterwards reaches the listener's onDismiss. setDismissListener must be
 * called for either callback to happen.
 */
package com.zenvirix.jiaotadian.view.flop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialogFragment;

/**
 * 类描述：抽奖失败提示（KEY_MESSAGE），点"确定"交给 DismissListener.onClick，关闭时回调 onDismiss
 */
public class FlopFailDialogFragment extends BaseDialogFragment {
    private DismissListener dismissListener;

    public interface DismissListener extends View.OnClickListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
        // The lambda reads the field at click time, so a later setDismissListener call replaces
        // the target without re-registering.
        setOnDialogButtonListener((view, text) -> dismissListener.onClick(view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPromptView(inflater, getArguments());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismiss may run with no listener set, so the null check keeps closing the dialog
        // harmless.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}

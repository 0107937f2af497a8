package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述：提示对话框
 * 提示文字、取消和确定按钮的文字由参数 promptArg、cancelArg、confirmArg 给出；
 * 点击按钮交给 setListener 设置的回调（确定按钮为 R.id.confirm_btn，取消按钮为 R.id.tv_tipscommon_one）。
 */
public class PromptDialogFragment extends BaseDialogFragment {
    /**
     * Copied at class init from the base key fields, so each holds the same value, and reassigning
     * a base key later does not reach them.
     */
    public static String promptArg = MESSAGE_KEY, cancelArg = CANCEL_KEY, confirmArg = CONFIRM_KEY;

    /**
     * These two add no methods, so any of them, or the base interface, can go to setListener.
     */
    public interface PromptClickListener extends OnDialogButtonListener {
    }

    public interface PromptListener extends PromptClickListener {
    }

    public void setListener(OnDialogButtonListener listener) {
        setOnDialogButtonListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() may be null here; createPromptView then uses an empty Bundle.
        return createPromptView(inflater, getArguments());
    }
}

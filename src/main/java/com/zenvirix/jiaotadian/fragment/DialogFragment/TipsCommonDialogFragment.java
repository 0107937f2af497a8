/*
 * Prompt dialog whose view createPromptView builds from the arguments. Button taps go to the
 * listener passed to setCallback.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述：通用提示对话框，提示文字 TIPS_CONTENT，按钮文字 CANCEL_TEXT、CONFIRM_TEXT
 */
public class TipsCommonDialogFragment extends BaseDialogFragment {
    /**
     * Holds the same value as MESSAGE_KEY, so text stored under TIPS_CONTENT uses that same
     * argument key.
     */
    public static String TIPS_CONTENT = MESSAGE_KEY;

    public void setCallback(OnDialogButtonListener listener) {
        setOnDialogButtonListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createPromptView(inflater, getArguments());
    }
}

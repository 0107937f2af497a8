/*
 * Reuses the shared prompt view from createPromptView and hides its confirm button, leaving only
 * the text. setListener still registers a button listener with the base class.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 类描述：只有一段提示文字的对话框（CONTENT），由调用方定时关闭
 */
public class TipsOnlyContentFragment extends BaseDialogFragment {

    public void setListener(OnDialogButtonListener listener) {
        setOnDialogButtonListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createPromptView(inflater, getArguments());
        // Uses GONE rather than INVISIBLE, so the hidden button takes up no space in the layout.
        view.findViewById(com.zenvirix.jiaotadian.R.id.confirm_btn).setVisibility(View.GONE);
        return view;
    }
}

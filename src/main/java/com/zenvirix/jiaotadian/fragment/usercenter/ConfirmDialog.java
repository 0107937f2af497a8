/*
 * Shows a small confirm prompt whose title and two button labels come from the fragment arguments,
 * with fallback labels when a label is empty. onCreateView reads the three argument strings before
 * initViews applies them to the inflated layout. Both buttons report through the same listener,
 * which tells them apart by the clicked view, since the id string is always empty.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * 确认提示框。
 */
public class ConfirmDialog extends DialogFragment implements View.OnClickListener {
    /**
     * The view is the clicked button; id is always an empty string in this dialog.
     */
    public interface OnButtonClickListener {
        void onButtonClick(View view, String id);
    }
    public static String ARG_TITLE = "title";
    public static String ARG_CANCEL = "cancel";
    public static String ARG_CONFIRM = "confirm";
    private View rootView;
    private TextView titleView;
    private Button cancelButton;
    private Button confirmButton;
    private OnButtonClickListener listener;
    private String title;
    private String cancelText;
    private String confirmText;
    /**
     * Depends on onCreateView having set rootView, title, cancelText and confirmText. An empty or
     * null title hides the title view with INVISIBLE, so the view still takes its space and the
     * layout does not shift.
     */
    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Touching outside does not close this dialog.
        getDialog().setCanceledOnTouchOutside(false);
        titleView = rootView.findViewById(R.id.tv_dialog_title);
        confirmButton = rootView.findViewById(R.id.btn_dialog_confirm);
        cancelButton = rootView.findViewById(R.id.btn_dialog_cancel);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelButton.setText("返回");
        } else {
            cancelButton.setText(cancelText);
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmButton.setText("去填写");
        } else {
            confirmButton.setText(confirmText);
        }
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }
    /**
     * 设置按钮点击事件。
     */
    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // The listener must be set before any button is tapped, because it is called here without
        // a check.
        listener.onButtonClick(v, "");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_dialog_prompt_confirm, null);
        Bundle arguments = getArguments();
        // getArguments() must be non-null. Missing keys give null, which initViews replaces with
        // the default texts.
        title = arguments.getString(ARG_TITLE);
        cancelText = arguments.getString(ARG_CANCEL);
        confirmText = arguments.getString(ARG_CONFIRM);
        initViews();
        return rootView;
    }
}

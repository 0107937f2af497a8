/*
 * Shows a full-height, bottom-anchored text entry dialog and hands the trimmed text to an
 * InputConfirmListener when the send button is tapped. onCreateView sets up the window and calls
 * bindViews, which wires the buttons and installs ShowFocusListener so showKeyboard runs once the
 * dialog is shown. Tapping the exit area dismisses the dialog; sending leaves it open.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.wildma.idcardcamera.utils.ScreenUtils;

public class InputDialogFragment extends BaseDialogFragment {

    private View rootView;
    /**
     * 输入框
     */
    EditText inputField;
    /**
     * 取消输入的区域
     */
    private FrameLayout cancelArea;
    private TextView confirmButton;
    private InputConfirmListener listener;

    public InputDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.Style_category_dialog_fragment);
    }

    private void bindViews() {
        inputField = rootView.findViewById(R.id.input_message);
        cancelArea = rootView.findViewById(R.id.touch_exit);
        confirmButton = rootView.findViewById(R.id.bt_send);
        // The keyboard request waits for the dialog's show event.
        getDialog().setOnShowListener(new ShowFocusListener(this));
        cancelArea.setOnClickListener(v -> getDialog().dismiss());
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                // Leading and trailing spaces are trimmed, so input made only of spaces arrives as
                // an empty string.
                listener.onInputConfirmed(inputField.getText().toString().trim());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The no-title feature is requested before any content view is set, as Window requires.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(layoutParams);
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);
        Window win = getDialog().getWindow();
        // ADJUST_RESIZE shrinks the window while the soft keyboard is open, so bottom-anchored
        // content moves above it.
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        rootView = inflater.inflate(R.layout.layout_input_dialog_fragment, null);
        bindViews();
        return rootView;
    }

    /**
     * Makes the field focusable, focuses it and asks the input method to show the keyboard with
     * SHOW_FORCED; a null target does nothing.
     */
    void showKeyboard(EditText target) {
        if (target != null) {
            target.setFocusable(true);
            target.setFocusableInTouchMode(true);
            target.requestFocus();
            InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(target, InputMethodManager.SHOW_FORCED);
        }
    }

    public void setListener(InputConfirmListener listener) {
        this.listener = listener;
    }

    public interface InputConfirmListener {
        void onInputConfirmed(String message);
    }
}

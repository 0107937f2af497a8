/*
 * Shows a one-button confirm dialog whose title, message and button text come from the arguments
 * Bundle, which must be set before the dialog is shown. onCreateView copies the Bundle values into
 * fields first, and only then does initViews find the views and fill them. A tap on the confirm
 * button goes to onClick, which reports to the ConfirmClickListener from setListener, or else to
 * the inherited buttonListener, passing an empty result string. The message text and key events
 * are handed to AdaptiveTextUpdater and ExitKeyListener, both built with this fragment.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.ForbidAutoLineTextView;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Bundle keys read in onCreateView and filled by callers such as LotteryDialogFragment. Both
     * boolean keys default to false when absent.
     */
    public static String KEY_PROMPT = "prompt", KEY_CONFIRM = "confirm",
            KEY_TITLE = "title", KEY_FINISH_ACTIVITY = "IS_FINISH_ACTIVITY",
            KEY_HIDE_BACK_CODE = "is_hide_back_code";

    private View rootView;
    ForbidAutoLineTextView messageView;
    private TextView titleView;
    private Button confirmButton;

    private ConfirmClickListener listener;

    String prompt;
    private String title, confirmText;
    private boolean finishActivity;

    boolean hideBackCode = false;

    @Override
    public void onClick(View v) {
        // The inherited buttonListener is used only when no ConfirmClickListener is set. When both
        // are set, the ConfirmClickListener is the one called.
        if (listener == null && buttonListener != null) {
            buttonListener.onButtonClick(v, "");
            return;
        }
        listener.onResult(v, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_confirm_copy, null);
        Bundle arguments = getArguments();
        prompt = arguments.getString(KEY_PROMPT);
        confirmText = arguments.getString(KEY_CONFIRM);
        title = arguments.getString(KEY_TITLE);
        finishActivity = arguments.getBoolean(KEY_FINISH_ACTIVITY, false);
        hideBackCode = arguments.getBoolean(KEY_HIDE_BACK_CODE, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        messageView = rootView.findViewById(R.id.tv_message);
        confirmButton = rootView.findViewById(R.id.tv_confirm);
        titleView = rootView.findViewById(R.id.tv_title);
        confirmButton.setOnClickListener(this);
        // Posting runs AdaptiveTextUpdater later on the view's message queue, after onCreateView
        // has returned the inflated layout.
        messageView.post(new AdaptiveTextUpdater(this));
        // An empty or missing title hides the title view entirely instead of leaving a blank row.
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        } else {
            // Fallback label, meaning OK, used when no confirm text was passed.
            confirmButton.setText("确定");
        }
        getDialog().setOnKeyListener(new ExitKeyListener(this));
    }

    public void setListener(ConfirmClickListener listener) {
        this.listener = listener;
    }

    public interface ConfirmClickListener {
        /**
         * 按钮点击回调
         *
         * @param id     点击的按钮
         * @param result 传递的参数
         */
        void onResult(View id, String result);
    }
}

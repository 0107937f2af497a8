/*
 * Base for prompt-style dialogs. Arguments are read by key: the many public key names are aliases
 * with the same three values "prompt", "cancel" and "confirm", so a caller may use any alias. Each
 * is a mutable static, so reassigning one does not move the others. Four setters all store the one
 * button callback. createPromptView builds the title, message and two buttons from the arguments
 * and routes both buttons through that callback. showDialog commits allowing state loss.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * 类描述：对话框基类
 * 提示类对话框共用的参数名（调用方对同一个参数用了多个名字）、按钮回调，以及标题、提示文字、
 * 取消和确定按钮组成的提示视图。
 */
public class BaseDialogFragment extends DialogFragment {
    /** 提示文字 */
    public static String MESSAGE_KEY = "prompt", KEY_MESSAGE = "prompt", MESSAGE = "prompt",
            KEY_CONTENT = "prompt", CONTENT = "prompt", contentKey = "prompt", msgKey = "prompt";
    /** 取消（左侧）按钮文字，为空时不显示该按钮 */
    public static String CANCEL_KEY = "cancel", KEY_CANCEL = "cancel", CANCEL_TEXT = "cancel",
            CANCEL_TEXT_KEY = "cancel", KEY_CANCEL_TEXT = "cancel", cancelKey = "cancel",
            cancelTextKey = "cancel", LEFT_TEXT = "cancel", KEY_LEFT_TEXT = "cancel",
            NEGATIVE_TEXT_KEY = "cancel";
    /** 确定（右侧）按钮文字 */
    public static String CONFIRM_KEY = "confirm", KEY_CONFIRM = "confirm", CONFIRM_TEXT = "confirm",
            CONFIRM_TEXT_KEY = "confirm", KEY_CONFIRM_TEXT = "confirm", SURE_TEXT = "confirm",
            KEY_SURE_TEXT = "confirm", sureKey = "confirm", sureTextKey = "confirm",
            RIGHT_TEXT = "confirm", KEY_RIGHT_TEXT = "confirm", POSITIVE_TEXT_KEY = "confirm",
            OK_TEXT = "confirm", KEY_BUTTON_TEXT = "confirm";
    /** 标题，为空时不显示 */
    public static String TITLE = "title";

    /**
     * Set by any of the four setters below; the last call wins.
     */
    OnDialogButtonListener buttonListener;

    /**
     * 按钮点击回调
     */
    public interface OnDialogButtonListener {
        /**
         * @param view 点击的按钮（R.id.confirm_btn 或 R.id.tv_tipscommon_one）
         * @param text 按钮上的文字
         */
        void onButtonClick(View view, String text);
    }

    /**
     * The four setters are the same; each replaces the earlier callback.
     */
    public void setOnDialogButtonListener(OnDialogButtonListener listener) {
        buttonListener = listener;
    }

    public void setOnOptionClickListener(OnDialogButtonListener listener) {
        buttonListener = listener;
    }

    public void setOnButtonListener(OnDialogButtonListener listener) {
        buttonListener = listener;
    }

    public void setOnTipsClickListener(OnDialogButtonListener listener) {
        buttonListener = listener;
    }

    /**
     * 显示对话框；在页面保存状态之后调用也不会抛异常
     */
    public void showDialog(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 由参数里的标题、提示文字和按钮文字生成提示视图，点击按钮交给按钮回调
     */
    protected View createPromptView(LayoutInflater inflater, Bundle arguments) {
        // The dialog is null when the fragment is used as a plain fragment, so window setup is
        // skipped then.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.zj_dialog_prompt, null);
        TextView titleView = view.findViewById(R.id.tv_dialog_title);
        TextView messageView = view.findViewById(R.id.zj_dialog_prompt_message);
        TextView cancelView = view.findViewById(R.id.tv_tipscommon_one);
        TextView confirmView = view.findViewById(R.id.confirm_btn);
        // With no arguments, the lookups all give null, so the dialog shows no title, an empty
        // message, no cancel button and "确定".
        Bundle args = arguments == null ? new Bundle() : arguments;
        String title = args.getString(TITLE);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
        // Only MESSAGE_KEY, CANCEL_KEY, CONFIRM_KEY and TITLE are read here; a reassigned alias
        // goes unread.
        messageView.setText(args.getString(MESSAGE_KEY));
        String cancelText = args.getString(CANCEL_KEY);
        // For example, with cancel missing and confirm "OK", only an OK button shows.
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setText(cancelText);
        }
        String confirmText = args.getString(CONFIRM_KEY);
        // Null or empty confirm text falls back to "确定".
        confirmView.setText(TextUtils.isEmpty(confirmText) ? "确定" : confirmText);
        // One handler serves both buttons; the callback tells them apart by view id or text.
        View.OnClickListener clickListener = v -> {
            // With a callback the dialog stays open unless the callback closes it.
            if (buttonListener != null) {
                buttonListener.onButtonClick(v, ((TextView) v).getText().toString());
            } else {
                // With no callback, either button just closes the dialog, tolerating a saved
                // state.
                dismissAllowingStateLoss();
            }
        };
        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
        return view;
    }
}

/*
 * Tips dialog that turns a list of Parcelable items into the prompt message and then reuses
 * BaseDialogFragment's prompt view. Items come from the ITEMS_KEY argument, one line each. A
 * VinDetail gives its text and any other item its String.valueOf. The result goes into a copied
 * Bundle under MESSAGE_KEY before createPromptView.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.data.VinDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：下单前的提示列表对话框
 * 参数 ITEMS_KEY 为提示条目，每条一行；按钮文字取 CANCEL_KEY、CONFIRM_KEY。
 */
public class CommonTipsDialogFragment extends BaseDialogFragment {
    /**
     * Two names for the same "items" key.
     */
    public static String ITEMS_KEY = "items", itemListKey = "items";
    private OnDialogButtonListener dialogButtonListener;

    public interface OnDialogButtonListener {
        void onDialogButtonClick(View btn, String text);
    }

    /**
     * This nested OnDialogButtonListener is its own type, so this overloads the base setter rather
     * than overriding it.
     */
    public void setOnDialogButtonListener(OnDialogButtonListener listener) {
        dialogButtonListener = listener;
        // Adapts it into the base callback; the lambda reads the field at click time, so a later
        // call to this setter applies too.
        setOnButtonListener((view, text) -> dialogButtonListener.onDialogButtonClick(view, text));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Copies the arguments, so writing the message below leaves the fragment's own arguments
        // unchanged.
        Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        ArrayList<Parcelable> items = args.getParcelableArrayList(ITEMS_KEY);
        List<String> lines = new ArrayList<>();
        if (items != null) {
            for (Parcelable item : items) {
                // For example, a VinDetail with text "A" and another item "B" give the message
                // "A\nB".
                lines.add(item instanceof VinDetail ? ((VinDetail) item).getText() : String.valueOf(item));
            }
        }
        // A missing list gives an empty message.
        args.putString(MESSAGE_KEY, TextUtils.join("\n", lines));
        return createPromptView(inflater, args);
    }
}

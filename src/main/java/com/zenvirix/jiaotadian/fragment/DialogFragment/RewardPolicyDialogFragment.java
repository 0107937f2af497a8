/*
 * Reward policy dialog that joins the "list" string argument into the prompt message, one reward
 * per line, and shows it through the shared prompt view.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 类描述：充值奖励政策
 * 参数 list 为各条奖励说明，每条一行；标题 TITLE，按钮 RIGHT_TEXT（为空时为"确定"）。
 */
public class RewardPolicyDialogFragment extends BaseDialogFragment {

    /**
     * Another name for setOnDialogButtonListener.
     */
    public void setOptionClickListener(OnDialogButtonListener listener) {
        setOnDialogButtonListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Copied, so adding the message does not change the fragment's own arguments.
        Bundle args = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        ArrayList<String> rewards = args.getStringArrayList("list");
        // For example, ["a","b"] gives "a\nb", and a missing list gives an empty message.
        // RIGHT_TEXT works as the button key because it holds the same value as CONFIRM_KEY.
        args.putString(MESSAGE_KEY, rewards == null ? "" : TextUtils.join("\n", rewards));
        return createPromptView(inflater, args);
    }
}

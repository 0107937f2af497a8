/*
 * Shows a non-cancellable progress dialog with a tip and an optional "current/total" counter, all
 * passed as strings in the arguments Bundle. onCreateView reads the three keys into fields before
 * initViews fills the views, so arguments must be set before showing. onClick forwards the clicked
 * view to the ProgressClickListener with an empty result.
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
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

public class ProgressDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Argument keys. All three values are read as strings, the index and the count included.
     */
    public static String KEY_CURRENT_INDEX = "current_index", KEY_TIPS = "tips", KEY_COUNT = "count";

    private View rootView;
    private TextView currentIndexView;
    private TextView tipsView;
    private TextView countView;

    private ProgressClickListener listener;

    private String currentIndex, tips, count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dialog_fragment_progress, null);
        Bundle arguments = getArguments();
        currentIndex = arguments.getString(KEY_CURRENT_INDEX);
        tips = arguments.getString(KEY_TIPS);
        count = arguments.getString(KEY_COUNT);
        initViews();
        return rootView;
    }

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        currentIndexView = rootView.findViewById(R.id.tv_currentIndex);
        tipsView = rootView.findViewById(R.id.tv_tips);
        // An empty or missing tip keeps the text defined in the layout.
        if (!TextUtils.isEmpty(tips)) {
            tipsView.setText(tips);
        }
        countView = rootView.findViewById(R.id.tv_count);
        // A count of "0" leaves both counter views as the layout defines them. Otherwise, for
        // index "3" and count "10", they read "3" and "/10".
        if (!count.equals("0")) {
            currentIndexView.setText(currentIndex);
            countView.setText("/" + count);
        }
    }

    @Override
    public void onClick(View v) {
        listener.onResult(v, "");
    }

    public void setListener(ProgressClickListener listener) {
        this.listener = listener;
    }

    public interface ProgressClickListener {
        /**
         * 按钮点击回调
         *
         * @param id     点击的按钮
         * @param result 传递的参数
         */
        void onResult(View id, String result);
    }
}

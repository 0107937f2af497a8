/*
 * Shows a title-and-input dialog configured from its arguments and reports the text through an
 * EditClickListener. onCreateView reads the arguments, picks one of two layouts and calls
 * initViews, which binds the views, applies the input type and length limits and schedules
 * FocusInputTask to raise the keyboard. init must supply the listener and context first, because
 * the button clicks and the keyboard task both read them.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

public class EditDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * 输入框
     */
    EditText inputField;
    /**
     * Fragment布局
     */
    private View rootView;
    /**
     * 标题
     */
    private TextView titleView;
    /**
     * 确定按钮以及取消按钮
     */
    private TextView confirmButton, cancelButton;
    /**
     * 监听器
     */
    private EditClickListener listener;
    /**
     * 标题
     */
    private String title;
    /**
     * 内容
     */
    private String content;
    /**
     * 内容输入框的提示
     */
    private String hint;
    /**
     * 输入的类型
     */
    private int inputType;
    /**
     * 选取框的最大输入长度，0：表示无长度限制
     */
    private int maxLength;
    /**
     * 编辑框的高度
     */
    private int editHeight;
    /**
     * 上下文
     */
    Context context;

    /**
     * Must run after rootView is inflated; it runs inside onCreateView, so the no-title request
     * comes before the view is returned.
     */
    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        titleView = rootView.findViewById(R.id.edit_dialog_titleTv);
        inputField = rootView.findViewById(R.id.edit_dialog_contentTv);
        confirmButton = rootView.findViewById(R.id.edit_dialog_rightTv);
        cancelButton = rootView.findViewById(R.id.edit_dialog_leftTv);
        titleView.setText(title);
        inputField.setText(content);
        inputField.requestFocus();
        inputField.setHint(hint);
        if (inputType != 0) {
            inputField.setInputType(inputType);
        }
        // Places the cursor after any preset text.
        if (!TextUtils.isEmpty(content)) {
            inputField.setSelection(content.length());
        }
        // Only an input type exactly equal to TYPE_CLASS_NUMBER gets the fixed 11-character limit,
        // and maxLength is ignored for it; a combined type such as TYPE_CLASS_NUMBER with
        // TYPE_NUMBER_FLAG_DECIMAL falls through to the maxLength branch.
        if (inputType == InputType.TYPE_CLASS_NUMBER) {
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if (maxLength != 0) {
            inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        Handler hand = new Handler();
        // Shows the keyboard 100 ms after setup through FocusInputTask, which reads inputField and
        // context from this fragment.
        hand.postDelayed(new FocusInputTask(this), 100);
    }

    /**
     * Both buttons share this handler; the clicked view is passed on so the listener can tell
     * confirm from cancel, and the dialog does not dismiss itself.
     */
    @Override
    public void onClick(View v) {
        listener.onConfirm(v, inputField.getText().toString());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Arguments are required here; only input_type, max_length and edit_height have a default,
        // which is 0.
        Bundle argu = getArguments();
        content = argu.getString("content");
        title = argu.getString("title");
        hint = argu.getString("hint");
        inputType = argu.getInt("input_type", 0);
        maxLength = argu.getInt("max_length", 0);
        editHeight = argu.getInt("edit_height", 0);
        // Only an edit_height of exactly 100 selects the second layout; any other value, including
        // the default 0, uses the standard one.
        if (editHeight == 100) {
            rootView = inflater.inflate(R.layout.layout_edit_dialog_fragment_2, null);
        } else {
            rootView = inflater.inflate(R.layout.layout_edit_dialog_fragment, null);
        }
        initViews();
        return rootView;
    }

    public void init(Context context, EditClickListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public interface EditClickListener {
        void onConfirm(View v, String text);
    }
}

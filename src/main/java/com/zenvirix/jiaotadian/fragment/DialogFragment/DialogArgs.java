/*
 * Result dialog with an image and one text line. The image is a drawable resource id in the IMAGE
 * argument, and 0 or a missing value leaves the layout's image. The text is MESSAGE_KEY, or TITLE
 * when that is empty. The single button passes the shown text to the base callback, or closes the
 * dialog when none is set.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * 类描述：带图片的结果提示对话框
 * 图片由参数 IMAGE（IMAGE_KEY）给出，文字取 MESSAGE_KEY，没有时取 TITLE；
 * 点击"知道了"（R.id.btn_right）交给按钮回调，没有回调时关闭对话框。
 */
public class DialogArgs extends BaseDialogFragment {
    /**
     * Both names hold "image", the key read below.
     */
    public static String IMAGE = "image", IMAGE_KEY = "image";

    public void setSelectListener(OnDialogButtonListener listener) {
        setOnDialogButtonListener(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.zj_dialog_image_tips, null);
        // The fragment's arguments are read directly, not copied.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ImageView imageView = view.findViewById(R.id.zj_dialog_image_tips_image);
        TextView textView = view.findViewById(R.id.zj_dialog_image_tips_text);
        // A missing key gives 0, which keeps the layout's image.
        int image = args.getInt(IMAGE, 0);
        if (image != 0) {
            imageView.setImageResource(image);
        }
        String text = args.getString(MESSAGE_KEY);
        // If both are missing the text ends up empty.
        textView.setText(TextUtils.isEmpty(text) ? args.getString(TITLE) : text);
        // Unlike createPromptView, the callback receives the message shown, not the button's
        // label.
        view.findViewById(R.id.btn_right).setOnClickListener(v -> {
            if (buttonListener != null) {
                // The dialog stays open unless the callback closes it.
                buttonListener.onButtonClick(v, textView.getText().toString());
            } else {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}

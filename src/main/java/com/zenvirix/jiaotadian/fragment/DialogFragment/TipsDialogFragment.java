/*
 * Builds one of two views in onCreateView, depending on the arguments: the prompt view from
 * createPromptView, or the tips layout filled by initViews. In the tips path the icon and text are
 * first read into fields, and then initViews applies them. Taps on close and share go to
 * TipsClickListener, while the three button-listener setters all feed the same
 * setOnDialogButtonListener.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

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
 * Success-style tip dialog; the icon and text come from the arguments Bundle and fall back to
 * defaults when they are absent. Given a prompt (MESSAGE_KEY and the other prompt keys of
 * BaseDialogFragment), it shows the prompt with its buttons instead.
 */
public class TipsDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Drawable resource id argument; 0 or a missing key selects the default icon.
     */
    public static String ARG_IMAGE_ID = "tips_image_id";
    public static String ARG_TEXT = "tips_text";
    private View rootView;
    private ImageView closeButton;
    private ImageView iconView;
    private TextView textView;

    private int iconResId;
    private String text;

    private TipsClickListener listener;

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().setCanceledOnTouchOutside(true);
        this.closeButton = rootView.findViewById(R.id.image_view_close);
        this.iconView = rootView.findViewById(R.id.image_view_icon);
        this.textView = rootView.findViewById(R.id.text_view_tips);

        // For example, a null or empty ARG_TEXT shows "发布成功" (published successfully).
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else {
            textView.setText("发布成功");
        }
        // getInt returns 0 for a missing key, which is why 0 means no icon was given.
        if (iconResId != 0) {
            iconView.setBackgroundResource(iconResId);
        } else {
            iconView.setBackgroundResource(R.mipmap.ic_icon_publish_submit);
        }

        closeButton.setOnClickListener(this);
        rootView.findViewById(R.id.tv_share).setOnClickListener(this);
    }

    public void setListener(TipsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Both the close icon and the share view report an empty string as text; the dialog is not
        // dismissed here.
        this.listener.onTipsClick(view, "");
    }

    /**
     * This setter and the next two are aliases for setOnDialogButtonListener.
     */
    public void setOnButtonClickListener(OnDialogButtonListener listener) {
        setOnDialogButtonListener(listener);
    }

    public void setOnDialogClickListener(OnDialogButtonListener listener) {
        setOnDialogButtonListener(listener);
    }

    public void setButtonListener(OnDialogButtonListener listener) {
        setOnDialogButtonListener(listener);
    }

    public interface TipsClickListener {
        void onTipsClick(View view, String text);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().containsKey(MESSAGE_KEY)) {
            // The prompt path returns before rootView is inflated, so initViews and the tips
            // fields are never set up.
            return createPromptView(inflater, getArguments());
        }
        rootView = inflater.inflate(R.layout.dialog_publish_success, null);

        Bundle mBundle = getArguments();
        // This path reads mBundle directly, so arguments must have been set.
        iconResId = mBundle.getInt(ARG_IMAGE_ID, 0);
        text = mBundle.getString(ARG_TEXT);
        initViews();
        return rootView;
    }
}

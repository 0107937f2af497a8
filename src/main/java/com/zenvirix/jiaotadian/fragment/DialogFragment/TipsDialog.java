/*
 * Shows a single message with an icon, a close view and an action view. The text and icon come
 * from the arguments, falling back to "发布成功" and R.drawable.conformation. A click on either view
 * goes to the listener with an empty string, and the dialog does not dismiss itself. A touch
 * outside does cancel it.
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
 * 支字符串显示的对话框
 *
 */
public class TipsDialog extends BaseDialogFragment implements View.OnClickListener {

    private View rootView;
    private String tipsText;
    private int imageResId = 0;
    private ImageView closeIv;
    private ImageView iconIv ;
    private TextView tipsTv;
    private TextView actionTv;
    private TipsDialog.TipsClickListener listener;

    /**
     * Bundle keys callers use when creating the arguments. A missing image id reads as 0.
     */
    public static String tipsTextKey="tips_text";
    public static String tipsImageIdKey="tips_image_id";

    public interface TipsClickListener {

        void onTipsClick(View view, String payInfo);
    }

    private void initViews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        closeIv = rootView.findViewById(R.id.canel_iv);
        iconIv = rootView.findViewById(R.id.icon_iv);
        tipsTv=rootView.findViewById(R.id.conformation_tv);
        actionTv = rootView.findViewById(R.id.action_tv);
        if (!TextUtils.isEmpty(tipsText)) {
            tipsTv.setText(tipsText);
                  }else{
            tipsTv.setText("发布成功");
        }
                 // 0 means no image was given, matching the getInt default below, so the
                 // conformation drawable is used instead.
                 if (imageResId!=0) {
            iconIv.setBackgroundResource(imageResId);
        }else{
            iconIv.setBackgroundResource(R.drawable.conformation);
        }
        closeIv.setOnClickListener(this);
        actionTv.setOnClickListener(this);
    }



    public void setListener(TipsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Close and action share this handler, so the listener tells them apart by view id. The
        // listener must be set before any click.
        listener.onTipsClick(view, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        rootView = inflater.inflate(R.layout.dialog_tips, null);
        // The dialog must be created with arguments, since getInt is called on this Bundle without
        // a null check.
        Bundle arguments = getArguments();
        imageResId = arguments.getInt(tipsImageIdKey,0);
        tipsText = arguments.getString(tipsTextKey);
        initViews();
        return rootView;
    }

}

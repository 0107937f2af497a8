/*
 * Bottom sheet with two options. onCreateView anchors the window to the bottom at full screen
 * width, makes its background transparent and lets a tap outside cancel it. It then binds the
 * wechat option to ConfirmDismissClickListener and the cancel option to DismissClickListener, each
 * given this fragment.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wildma.idcardcamera.utils.ScreenUtils;
import com.zenvirix.jiaotadian.R;

/**
 * 底部弹出的提现方式选择：提现到微信、取消
 */
public class ActionSheetDialog2 extends BaseDialogFragment {
    /**
     * Null when the platform rebuilt the fragment through the no-argument constructor.
     */
    ActionListener listener;

    public interface ActionListener {
        /** 选择了提现到微信 */
        void onAction();
    }

    /**
     * The platform rebuilds this fragment through the no-argument one, without a listener.
     */
    public ActionSheetDialog2() {
        this(null);
    }

    @SuppressLint("ValidFragment")
    public ActionSheetDialog2(ActionListener listener) {
        this.listener = listener;
        // The style is set here because it must be in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.prohibit_main_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle state) {
        // The window is set up in onCreateView because the dialog exists by then and the layout
        // has not yet been measured.
        WindowManager.LayoutParams p = getDialog().getWindow().getAttributes();
        p.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(p);
        // Full screen width with wrapped height makes it a bottom sheet.
        getDialog().getWindow().setLayout(ScreenUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        // A ColorDrawable with no color is fully transparent, so only the layout's own background
        // shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable());
        getDialog().setCanceledOnTouchOutside(true);
        // Inflated with no parent; the DialogFragment sets the view into the dialog.
        View contentView = inflater.inflate(R.layout.zj_dialog_action_sheet2, null);
        // The listener is given the fragment itself, not the dialog.
        contentView.findViewById(R.id.zj_action_sheet2_wechat).setOnClickListener(new ConfirmDismissClickListener(this));
        contentView.findViewById(R.id.zj_action_sheet2_cancel).setOnClickListener(new DismissClickListener(this));
        return contentView;
    }
}

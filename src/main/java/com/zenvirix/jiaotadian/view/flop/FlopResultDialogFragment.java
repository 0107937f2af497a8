/*
 * Shows the coupon won in the flop draw. onCreateView reads the Coupon from the arguments. It
 * builds a new prompt Bundle with the message and two button labels, and wires both buttons to
 * close the dialog and then report which one was pressed. Any close, including one caused by a
 * button, also reaches FlopResultListener.onDismiss. A button press can therefore produce onExit
 * or onClose followed by onDismiss.
 */
package com.zenvirix.jiaotadian.view.flop;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BaseDialogFragment;
import com.zenvirix.jiaotadian.ui.carnival.Coupon;

/**
 * 类描述：翻牌抽中优惠券的结果
 * 参数 get_coupon_result_tag 为抽中的券；"去使用"回调 onExit，"关闭"回调 onClose，对话框关闭时回调 onDismiss。
 */
public class FlopResultDialogFragment extends BaseDialogFragment {
    private FlopResultListener resultListener;

    public interface FlopResultListener {
        void onExit();

        void onClose();

        void onDismiss();
    }

    public void setResultListener(FlopResultListener listener) {
        resultListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments or no coupon under that key, coupon stays null and the message shows
        // an empty amount instead of failing.
        Coupon coupon = getArguments() == null ? null : getArguments().getParcelable("get_coupon_result_tag");
        Bundle args = new Bundle();
        // The amount is inserted as text, so an amount of 10 yields "恭喜获得10元优惠券".
        args.putString(MESSAGE_KEY, String.format("恭喜获得%s元优惠券", coupon == null ? "" : coupon.getCouponAmount()));
        args.putString(CANCEL_KEY, "关闭");
        args.putString(CONFIRM_KEY, "去使用");
        setOnDialogButtonListener((view, text) -> {
            // The dialog is closed before the listener is told. This happens even when no listener
            // is set, so either button always closes it.
            dismissAllowingStateLoss();
            if (resultListener == null) {
                return;
            }
            // Only the button with id confirm_btn counts as "去使用"; any other button, including
            // "关闭", is reported as onClose.
            if (view.getId() == R.id.confirm_btn) {
                resultListener.onExit();
            } else {
                resultListener.onClose();
            }
        });
        return createPromptView(inflater, args);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (resultListener != null) {
            resultListener.onDismiss();
        }
    }
}

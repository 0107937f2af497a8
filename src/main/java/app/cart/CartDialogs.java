/*
 * Builds the two quantity-entry dialogs for the cart, both inflated from the same prompt layout
 * and sized to the screen width minus 30dp. Each dialog wires its confirm button to a listener
 * class that checks the typed number, hands it to the caller's OnSuccessListener, then dismisses.
 * Its cancel button gets a listener that only dismisses. The first variant also receives the
 * GoodsSku, so it can show a multiples hint and enforce the minimum purchase.
 */
package app.cart;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.ViewUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsSku;

import d.e.a.callback.OnSuccessListener;

/**
 * 购物车对话框
 */
public class CartDialogs {
    /**
     * Opens a quantity dialog for one SKU, prefilled with defaultNum. On confirm,
     * QuantityConfirmListener rejects empty or all-zero input. When the SKU's isLowBuyExceeded is
     * true, it also rejects counts below getLowBuyNum. Otherwise it passes the text to
     * listener.onSuccess.
     */
    public static void showQuantityConfirmDialog(GoodsSku goods, Context context, String defaultNum, OnSuccessListener listener) {
        int theme = R.style.MyDialog;
        final Dialog dialog;
        dialog = new Dialog(context, theme);
        // With the soft input set to visible and pan, the keyboard opens with the dialog, and the
        // window shifts up instead of resizing so the field stays in view.
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        View inflate = View.inflate(context,
                R.layout.prompt_change_number_lay, null);
        EditText other = (EditText) ViewUtils.findView(inflate, R.id.et_withdraw_number);
        TextView cancel = (TextView) ViewUtils.findView(inflate, R.id.tv_balance_withdraw_cancel);
        TextView confirm = (TextView) ViewUtils.findView(inflate, R.id.tv_balance_withdraw_confirm);

        TextView multiplesTip = (TextView) ViewUtils.findView(inflate, R.id.tv_multiples_tip);
        // The hint appears only when getChangeNum is not the string "1"; for example "6" shows
        // 请输入6的整倍数. The hint is text only: QuantityConfirmListener checks for empty input, zero
        // and the minimum, not the multiple.
        if (!goods.getChangeNum().equals("1")) {
            multiplesTip.setText("请输入" + goods.getChangeNum() + "的整倍数");
            multiplesTip.setVisibility(View.VISIBLE);
        }

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        LayoutParams p = dialogWindow.getAttributes();
        // The width is the screen width minus the pixel value DensityUtils returns for 30dp, which
        // leaves a margin at the sides. setAttributes writes the changed width back; editing p
        // alone does not resize the window.
        p.width = ScreenUtils.getScreenWidth(context)
                - DensityUtils.dp2px(context, 30.0f);// 宽度
        dialogWindow.setAttributes(p);
        // Taps outside are ignored, so an accidental touch cannot discard the typed number; the
        // cancel button still closes the dialog.
        dialog.setCanceledOnTouchOutside(false);

        other.setText(defaultNum);
        // Focus is requested so the field, already filled with defaultNum, receives the keyboard
        // that the soft input mode above opens.
        other.setFocusable(true);
        other.setFocusableInTouchMode(true);
        other.requestFocus();
        confirm.setOnClickListener(new QuantityConfirmListener(listener, other,
                context, goods, dialog));
        cancel.setOnClickListener(new DialogDismissListener(dialog));
        dialog.show();
    }

    /**
     * 数量输入
     */
    public static void showQuantityDialog(Context context, String defaultNum,
                                          OnSuccessListener listener) {
        int theme = R.style.MyDialog;
        final Dialog dialog;
        dialog = new Dialog(context, theme);
        View inflate = View.inflate(context,
                R.layout.prompt_change_number_lay, null);
        EditText other = (EditText) ViewUtils.findView(inflate,
                R.id.et_withdraw_number);
        TextView cancel = (TextView) ViewUtils.findView(inflate,
                R.id.tv_balance_withdraw_cancel);
        TextView title = (TextView) ViewUtils.findView(inflate,
                R.id.tv_prompt_money);
        TextView confirm = (TextView) ViewUtils.findView(inflate,
                R.id.tv_balance_withdraw_confirm);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        LayoutParams p = dialogWindow.getAttributes();
        p.width = ScreenUtils.getScreenWidth(context)
                - DensityUtils.dp2px(context, 30.0f);// 宽度
        dialogWindow.setAttributes(p);
        dialog.setCanceledOnTouchOutside(false);
        title.setText("请输入数量");
        other.setText(defaultNum);
        other.requestFocus();
        confirm.setOnClickListener(new QuantityListener(listener, other,
                context, dialog));
        cancel.setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
    }
}

/*
 * Checks the number typed into a SKU quantity dialog. If the number passes, it is handed to the
 * caller's OnSuccessListener and the dialog closes. On any rejection, a toast is shown and the
 * dialog stays open for another try.
 */
package app.cart;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.GoodsSku;

import d.e.a.callback.OnSuccessListener;

final class QuantityConfirmListener implements View.OnClickListener {
    final OnSuccessListener listener;
    final EditText other;
    final Context context;
    final GoodsSku goods;
    final Dialog dialog;

    QuantityConfirmListener(OnSuccessListener listener, EditText editText, Context context, GoodsSku goods, Dialog dialog) {
        this.listener = listener;
        this.other = editText;
        this.context = context;
        this.goods = goods;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With a null listener the click does nothing at all, not even dismissing the dialog.
        if (this.listener != null) {
            String num = this.other.getText().toString().trim();
            // Rejects empty text and strings made only of zeros, such as "0" or "000".
            if (TextUtils.isEmpty(num) || num.matches("0+")) {
                DialogManager.getInstance().showToast(this.context, this.context.getString(R.string.canot_zero));
                return;
            }
            // Drops one leading character when it is a zero, so "05" is passed on as "5".
            if (num.length() > 1 && num.startsWith("0")) {
                num = num.substring(1, num.length());
            }
            // The minimum is enforced only when isLowBuyExceeded is true. The field takes at most
            // nine digits, so the count always fits an int.
            if (this.goods.isLowBuyExceeded() && Integer.valueOf(num).intValue() < Integer.valueOf(this.goods.getLowBuyNum()).intValue()) {
                DialogManager.getInstance().showToast(this.context, "最小购买数量为" + this.goods.getLowBuyNum());
                return;
            }
            // num is passed on as text, not as an int, and the dialog closes only after onSuccess
            // returns.
            this.listener.onSuccess(num);
            this.dialog.dismiss();
        }
    }
}

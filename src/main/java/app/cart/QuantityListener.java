/*
 * Checks the number typed into the generic quantity dialog and passes it as text to the caller's
 * OnSuccessListener, then dismisses. Unlike the SKU variant, it has no minimum-purchase check.
 */
package app.cart;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;

import d.e.a.callback.OnSuccessListener;

final class QuantityListener implements View.OnClickListener {
    final OnSuccessListener listener;
    final EditText other;
    final Context context;
    final Dialog dialog;

    QuantityListener(OnSuccessListener listener, EditText editText, Context context, Dialog dialog) {
        this.listener = listener;
        this.other = editText;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the click a no-op, and the dialog stays open.
        if (this.listener != null) {
            String num = this.other.getText().toString().trim();
            // Empty or all-zero input such as "00" shows the toast and keeps the dialog open. "05"
            // loses its first zero below and is sent as "5".
            if (TextUtils.isEmpty(num) || num.matches("0+")) {
                DialogManager.getInstance().showToast(this.context, this.context.getString(R.string.canot_zero));
                return;
            }
            if (num.length() > 1 && num.startsWith("0")) {
                num = num.substring(1, num.length());
            }
            this.listener.onSuccess(num);
            this.dialog.dismiss();
        }
    }
}

/*
 * Click listener that only dismisses the dialog it holds; the SKU quantity dialog uses it for its
 * cancel button.
 */
package app.cart;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}

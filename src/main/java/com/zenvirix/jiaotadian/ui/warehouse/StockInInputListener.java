/*
 * Handles the stock-in quantity dialog for one log item and its stock record. Tapping the quantity
 * fills in the maximum, and confirming checks the entry before handing it to
 * activity.submitQuantity. Delete opens the activity's cancel dialog for the same pair.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvirix.jiaotadian.fragment.DialogFragment.QuantityDialogFragment;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.goods.StockRecord;

class StockInInputListener implements QuantityDialogFragment.QuantityListener {
    final WarehouseWriteDetailsActivity activity;
    final String maxQuantity;
    final PlantOperationLog item;
    final StockRecord stockRecord;

    StockInInputListener(WarehouseWriteDetailsActivity activity, String maxQuantity, PlantOperationLog item, StockRecord stockRecord) {
        this.activity = activity;
        this.maxQuantity = maxQuantity;
        this.item = item;
        this.stockRecord = stockRecord;
    }

    @Override
    public void onQuantityClick(EditText editText) {
        // Moving the cursor past the filled-in maximum lets the user edit it from the end.
        editText.setText(maxQuantity);
        editText.setSelection(maxQuantity.length());
    }

    @Override
    public void onConfirm(QuantityDialogFragment dialogFragment, String pass, String quantity) {
        // Checks run in order: empty, below 1, above maxQuantity. With maxQuantity "5", the entry
        // "0" gets the second toast, "6" gets the third, and "3" is submitted. Both strings must
        // parse as int.
        if (TextUtils.isEmpty(quantity)) {
            activity.showToast("请输入入库数量", Toast.LENGTH_SHORT, Gravity.CENTER);
        } else if (Integer.parseInt(quantity) < 1) {
            activity.showToast("请输入正确的入库数量", Toast.LENGTH_SHORT, Gravity.CENTER);
        } else if (Integer.parseInt(quantity) > Integer.parseInt(maxQuantity)) {
            activity.showToast("超出最大可入库数量", Toast.LENGTH_SHORT, Gravity.CENTER);
        } else {
            // The dialog closes only on a valid entry, so any rejected quantity leaves it open for
            // correction.
            dialogFragment.getDialog().dismiss();
            activity.submitQuantity(item,stockRecord,quantity);
        }
    }

    @Override
    public void onDeleteClick(QuantityDialogFragment dialogFragment) {
        // The cancel dialog receives the same item and stock record before this quantity dialog is
        // dismissed.
        activity.showCancelDialog(item,stockRecord);
        dialogFragment.getDialog().dismiss();
    }
}

/*
 * Handles the stock-in quantity dialog for one PlantOperationLog and StockRecord. Tapping the
 * quantity fills in the maximum, confirming checks the entry and hands it to the fragment's
 * requestStockIn, and deleting hands off to the fragment's cancel confirmation.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvirix.jiaotadian.fragment.DialogFragment.QuantityDialogFragment;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.goods.StockRecord;

class StockInInputListener implements QuantityDialogFragment.QuantityListener {
    final WareHouseProduceFragment fragment;
    final String maxStock;
    final PlantOperationLog item;
    final StockRecord record;

    StockInInputListener(WareHouseProduceFragment fragment, String stock, PlantOperationLog item,
                         StockRecord record) {
        this.fragment = fragment;
        this.maxStock = stock;
        this.item = item;
        this.record = record;
    }

    @Override
    public void onQuantityClick(EditText editText) {
        // Fills the field with the whole maxStock string, so one tap selects the largest allowed
        // quantity.
        editText.setText(maxStock);
        editText.setSelection(maxStock.length());//将光标移至文字末尾
    }

    @Override
    public void onConfirm(QuantityDialogFragment dialogFragment, String edit, String reason) {
        // The quantity checked is the reason argument, and edit is not read. The checks run in
        // order: empty, below 1, above maxStock. For example, with maxStock "20" an entry of "25"
        // shows the over-limit toast and the dialog stays open.
        if (TextUtils.isEmpty(reason)) {
            fragment.showToast("请输入入库数量", Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        if (Integer.parseInt(reason) < 1) {
            fragment.showToast("请输入正确的入库数量", Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        if (Integer.parseInt(reason) > Integer.parseInt(maxStock)) {
            fragment.showToast("超出最大可入库数量", Toast.LENGTH_SHORT, Gravity.CENTER);
            return;
        }
        // The dialog closes only after every check passes, so any rejected entry leaves it open
        // for correction.
        dialogFragment.getDialog().dismiss();
        fragment.requestStockIn(item, record, reason);
    }

    @Override
    public void onDeleteClick(QuantityDialogFragment dialogFragment) {
        // The cancel confirmation is requested before this dialog is dismissed.
        fragment.confirmCancelSpec(item, record);
        dialogFragment.getDialog().dismiss();
    }
}

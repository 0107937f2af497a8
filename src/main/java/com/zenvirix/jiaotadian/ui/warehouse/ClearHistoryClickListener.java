/*
 * Asks the user to confirm before clearing the search history: a tap shows a confirm dialog whose
 * confirm side goes to ClearHistoryConfirmDialogListener and whose cancel side only closes it.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.DialogUtils;

class ClearHistoryClickListener implements View.OnClickListener {
    final SearchWareHouseGoodsActivity activity;

    ClearHistoryClickListener(SearchWareHouseGoodsActivity searchWareHouseGoodsActivity) {
        this.activity = searchWareHouseGoodsActivity;
    }

    @Override
    public void onClick(View v) {
        // The prompt comes from a string resource, so it follows the app's locale resources.
        String delContent = activity.getString(R.string.quit_search_clear);
        DialogUtils.showConfirmDialog(activity.context, delContent, new ClearHistoryConfirmDialogListener(this), new CancelDialogListener(this), true);
    }
}

/*
 * Shows search history strings, one per row, each with a delete control whose taps go through the
 * adapter's child click callback rather than the row click.
 */
package com.zenvirix.jiaotadian.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;

import java.util.List;

public class QSSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public QSSearchHistoryAdapter(Context context, List<String> data) {
        super(R.layout.adapter_qs_search_history_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_qs_search_history_tv, item);
        // Registering the delete view's id makes BaseQuickAdapter send its taps to the item child
        // click listener.
        helper.addOnClickListener(R.id.item_qs_search_history_del);
    }
}

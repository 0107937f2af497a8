/*
 * Handles item clicks in IndicatorSeekBarFragment's spec list. It updates the availability flags
 * in the fragment's specs, the selected field and the two summary views, then returns the fragment
 * to its previous page.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.shop.ApiResult;

/**
 * 点选一个规格：它成为唯一标记的规格，摘要显示它的尺寸和单次产出量，然后回到数值页
 */
class SelectTagClickListener implements BaseQuickAdapter.OnItemClickListener {
    final IndicatorSeekBarFragment fragment;
    final IndicatorSeekBarFragment.SpecAdapter adapter;

    SelectTagClickListener(IndicatorSeekBarFragment fragment, IndicatorSeekBarFragment.SpecAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // Every item is cleared first, so exactly one spec is marked, whatever was marked before.
        for (ApiResult item : fragment.specs) {
            item.setAvailable(false);
        }
        // position is used directly as an index into fragment.specs, so the adapter must show that
        // same list in the same order.
        ApiResult item = fragment.specs.get(position);
        item.setAvailable(true);
        fragment.selected = item;
        fragment.numTv01.setText(item.getSkuSize());
        // For example, a module make number of 12 shows as "12个".
        fragment.numTv02.setText(item.getModuleMakeNum() + "个");
        adapter.notifyDataSetChanged();
        fragment.back();
    }
}

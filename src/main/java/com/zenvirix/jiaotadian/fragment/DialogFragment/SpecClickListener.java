/*
 * Makes the tapped spec the only available one and stores it as the fragment's selected spec. It
 * then shows the close icon and hides the left icon. It shows the first child of frameLayout and
 * hides the second, and fills numTv01 with the spec's size and numTv02 with its count followed by
 * "个".
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvirix.jiaotadian.shop.ApiResult;

class SpecClickListener implements BaseQuickAdapter.OnItemClickListener {
    final IndicatorSeekBarFragment fragment;
    final IndicatorSeekBarFragment.SpecAdapter adapter;

    SpecClickListener(IndicatorSeekBarFragment ownerIn, IndicatorSeekBarFragment.SpecAdapter adapterIn) {
        fragment = ownerIn;
        adapter = adapterIn;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The flags are cleared first so that at most one spec stays available after the tap.
        for (ApiResult spec : fragment.specs) {
            spec.setAvailable(false);
        }

        fragment.selected = fragment.specs.get(position);
        fragment.selected.setAvailable(true);
        // Uses the SpecAdapter given at construction, not the adapter parameter of this method.
        this.adapter.notifyDataSetChanged();

        fragment.closeIv.setVisibility(View.VISIBLE);
        fragment.leftIv.setVisibility(View.GONE);

        // frameLayout must have at least two children, or getChildAt(1) returns null.
        fragment.frameLayout.getChildAt(0).setVisibility(View.VISIBLE);
        fragment.frameLayout.getChildAt(1).setVisibility(View.GONE);

        fragment.numTv01.setText(fragment.selected.getSkuSize());
        fragment.numTv02.setText(fragment.selected.getModuleMakeNum() + "个");
    }
}

/*
 * Binds each reward string to a list cell and paints positions 0 and 1, the header pair, in a
 * light orange. Every other cell is painted white. The white branch is needed because a recycled
 * holder that once showed a header would otherwise keep its orange background.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;

import java.util.List;

class FirstTwoHighlightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    final PurchaseRewardDialogFragment owner;

    FirstTwoHighlightAdapter(PurchaseRewardDialogFragment ownerIn, int layoutResId, List data) {
        super(layoutResId, data);
        owner = ownerIn;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item, item);
        int position = helper.getAdapterPosition();
        if (position == 0 || position == 1) {
            helper.itemView.setBackgroundColor(Color.parseColor("#FFD79A"));
        } else {
            helper.itemView.setBackgroundColor(Color.WHITE);
        }
    }
}

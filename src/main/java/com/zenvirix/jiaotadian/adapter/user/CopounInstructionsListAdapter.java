/*
 * Shows coupon usage instructions as a list, one row per string, each placed in the instructionsTV
 * view of the coupon_usage_instructions_layout row; BaseQuickAdapter does the inflating and
 * recycling.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;

import java.util.List;

public class CopounInstructionsListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CopounInstructionsListAdapter(Context context, List<String> strings) {
        super(R.layout.coupon_usage_instructions_layout, strings);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String instruction) {
        baseViewHolder.setText(R.id.instructionsTV, instruction);
    }
}

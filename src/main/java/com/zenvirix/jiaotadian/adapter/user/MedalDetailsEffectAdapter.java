/*
 * Shows a medal's effect descriptions as a list, one string per row written into the row's title
 * view.
 */
package com.zenvirix.jiaotadian.adapter.user;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;

import java.util.List;

/**
 * 勋章-详情适配器
 */

public class MedalDetailsEffectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MedalDetailsEffectAdapter(List<String> data) {
        super(R.layout.medal_details_effect_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // BaseQuickAdapter calls this once per row, and the string is shown unchanged.
        helper.setText(R.id.text_medal_details_condition_item_title, item);
    }
}

/*
 * Grid popup whose chosen item becomes the ranking's pageSize. Each option is labelled as the
 * value followed by "人".
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;

import com.zenvirix.jiaotadian.window.GridSelectPopup;
import com.tencent.mmkv.MMKV;

import java.util.List;

class YeJiTagAdapter extends GridSelectPopup<String> {
    final YeJiRankingActivity activity;

    YeJiTagAdapter(YeJiRankingActivity activity, Context context, List<GridSelectPopup.SelectableItem<String>> datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.activity = activity;
    }

    @Override
    public void onSelected(String item) {
        // The choice is stored in MMKV under "select_cache_tag" before pageSize is set and the
        // rankings reload, so it stays saved even if the reload fails.
        MMKV.defaultMMKV().putString("select_cache_tag", item);
        activity.pageSize = item;
        activity.loadRankings();
    }

    @Override
    public void bindItem(GridSelectPopup<String>.ItemAdapter.ItemViewHolder holder, String item) {
        holder.label.setText(String.format("%s 人", item));
    }

}

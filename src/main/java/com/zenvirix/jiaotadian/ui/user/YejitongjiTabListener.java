/*
 * Drives the platform tabs of the goods statistics screen, reaching the activity through the
 * callback object that built it. Selecting a tab highlights its custom view, stores the matching
 * list entry as the platform and resets the salesman filter to all. It then resets the three
 * filter label colors, rebuilds the role-based filters and reloads behind a blocking loading
 * dialog. Unselecting only removes the highlight, and reselecting does nothing.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.MarketItem;

import java.util.List;

class YejitongjiTabListener implements TabLayout.OnTabSelectedListener {
    private final YejitongjiCheckGoodsCallback holder;
    private final List list;

    YejitongjiTabListener(YejitongjiCheckGoodsCallback holder, List list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        // Every tab needs a custom view holding name_text and indicator, or these lookups fail.
        TextView tab_text = customView.findViewById(R.id.name_text);
        tab_text.setTextColor(holder.activity.getResources().getColor(R.color.select));
        ImageView tabSelect = customView.findViewById(R.id.indicator);
        tabSelect.setVisibility(View.VISIBLE);
        // The tab position indexes the list directly, so tabs and list entries must keep the same
        // order and count. Each entry is cast to MarketItem.
        holder.activity.selectedItem = (MarketItem) list.get(tab.getPosition());
        DialogManager.getInstance().showLoading(holder.activity.context, "正在加载中...", false);
        holder.activity.relativeFilterView.setVisibility(View.GONE);
        holder.activity.salesmanId = "0";
        holder.activity.tvSalesman.setText("全部业务员");
        holder.activity.tvOperation.setTextColor(holder.activity.getResources().getColor(R.color.order_text_color));
        holder.activity.tvSalesman.setTextColor(holder.activity.getResources().getColor(R.color.order_text_color));
        holder.activity.tvPurchaser.setTextColor(holder.activity.getResources().getColor(R.color.order_text_color));
        holder.activity.initFilterByRole();
        holder.activity.loadGoodsData();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        TextView tab_text = customView.findViewById(R.id.name_text);
        tab_text.setTextColor(holder.activity.getResources().getColor(R.color.order_text_color));
        ImageView tabSelect = customView.findViewById(R.id.indicator);
        tabSelect.setVisibility(View.GONE);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}

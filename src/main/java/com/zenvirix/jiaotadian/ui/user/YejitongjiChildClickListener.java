/*
 * Opens the order list for a tapped child row of the statistics list. It passes the selected
 * platform and the activity's current date and people filters as a JSON search string. Rows whose
 * code4 is ywdd open it with goods-check value 1, and rows with cgdd use 2. Other rows open
 * nothing, yet the click is still reported as handled.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.zenvirix.jiaotadian.fragment.delivery.OrderListFragment;
import com.zenvirix.jiaotadian.model.user.OrderStatisticsResponse;
import com.zenvirix.jiaotadian.ui.order.OrderActivity;


import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

class YejitongjiChildClickListener implements ExpandableListView.OnChildClickListener {
    private final YejitongjiCheckGoodsActivity activity;

    YejitongjiChildClickListener(YejitongjiCheckGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        OrderStatisticsResponse orderStatisticsResponse = activity.goodsList.get(groupPosition).getChildren().get(childPosition);
        Intent intent = new Intent(activity.context, OrderActivity.class);
        intent.putExtra(OrderListFragment.IS_AGENT_KEY, true);
        // Without a selected platform tab, the platform id defaults to 1.
        intent.putExtra(OrderListFragment.PLATFORM_ID_KEY, activity.selectedItem == null ? 1 : activity.selectedItem.getId());
        Map paramMap = new HashMap<>();
        // Year, month and day are sent as strings, so month 5 and an unset day held as 0 go as "5"
        // and "0". The three ids are put as they stand.
        paramMap.put("year", String.valueOf(activity.year));
        paramMap.put("month", String.valueOf(activity.month));
        paramMap.put("day", String.valueOf(activity.day));
        paramMap.put("department_id", activity.departmentId);
        paramMap.put("salesman_id", activity.salesmanId);
        paramMap.put("purchaser_user_id", activity.purchaserId);
        intent.putExtra(OrderListFragment.GOODS_CHECK_SEARCH_KEY, new JSONObject(paramMap).toString());
        if ("ywdd".equals(orderStatisticsResponse.getCode4())) {
            intent.putExtra(OrderListFragment.GOOD_CHECK_KEY, 1);
            activity.startActivity(intent);
        } else if ("cgdd".equals(orderStatisticsResponse.getCode4())) {
            intent.putExtra(OrderListFragment.GOOD_CHECK_KEY, 2);
            activity.startActivity(intent);
        }
        return true;
    }
}

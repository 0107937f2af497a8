/*
 * Shows commodity posts in a paged list and lets each one have its visibility toggled, be edited,
 * have comments toggled, or be deleted. requestPage fetches a page and posts message 2 on success
 * or 3 on error to handleMessage, which clears the list on page 1 and then calls
 * appendFetchedItems. Row actions go from showOptions through CommodityOptionListener to
 * updateCommodityStatus, whose background request reports back as message 4. On success the
 * handler patches the local item so the row matches the server without a reload. PostListAdapter
 * shares the commodities list, so changes to it are followed by a notify call.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.PostListAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.zenvirix.jiaotadian.fragment.DialogFragment.MarketMenuDialog;
import com.zenvirix.jiaotadian.fragment.RecyclerListFragment;
import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class CommodityListFragment extends RecyclerListFragment<CommodityDetail> {
    private PostListAdapter adapter;
    /**
     * Backing list handed to PostListAdapter in initList; it is null until then, which is why
     * handleMessage checks it before clearing.
     */
    private List<CommodityDetail> commodities;
    /**
     * Last page parsed by requestPage; appendFetchedItems adds it only after the handler has
     * decided whether page 1 clears the list first.
     */
    private List<CommodityDetail> fetchedCommodities;
    private String userId = "";
    private String locationId = "";
    /**
     * Server total as a decimal string; appendFetchedItems compares it with commodities.size() to
     * turn off load-more.
     */
    private String totalCount = "0";
    private String supplyType = "";

    /**
     * Opens the detail screen for the row, passing its commodity id under "commodity_id".
     */
    void showCommodityDetails(int position) {
        Bundle args = new Bundle();
        args.putSerializable("commodity_id", commodities.get(position).getCommodityId());
        ActivityNavigator.open(getActivity(), MarketDetailsActivity.class, args);
    }

    /**
     * Labels follow the current state, e.g. isShow 1 makes the first entry "visible only to me"
     * and canComment 1 makes the third "close comments". CommodityOptionListener maps indexes 0 to
     * 3 to actions, so this order must not change.
     */
    final void showOptions(int position) {
        CommodityDetail commodity = commodities.get(position);
        List options = new ArrayList();
        options.add(commodity.getIsShow() == 1 ? "仅自己可见" : "所有人可见");
        options.add("编辑");
        options.add(commodity.getCanComment() == 1 ? "关闭留言" : "开启留言");
        options.add("删除");
        new MarketMenuDialog(getActivity(),
                options,
                new CommodityOptionListener(this, position, commodity, options)).show(getChildFragmentManager(), "");
    }

    /**
     * Called on message 2 after any page-1 clear; the empty view appears only while the fragment
     * is added.
     */
    private void appendFetchedItems() {
        if (fetchedCommodities != null && !fetchedCommodities.isEmpty()) {
            commodities.addAll(fetchedCommodities);
        }

        if (commodities.isEmpty()) {
            if (isAdded()) {
                showEmptyView(R.drawable.ic_commodity_list_fragment, "暂无数据", "");
            }
        } else {
            adapter.notifyDataSetChanged();
        }

        // Example: totalCount "25" with 20 rows, then a page of 5 gives 25 == 25, so load-more
        // stops. totalCount must parse as an int.
        if (Integer.parseInt(totalCount) == commodities.size()) {
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    protected BaseResponse2 requestPage(int page) {
        // Page 1 means a refresh, so the handler drops the old items before the new page is
        // appended in appendFetchedItems.
        String json = ApiClient2.getCommodityList(page, keyword, supplyType);
        CommodityDetail response = new CommodityDetail(json);
        Message msg = Message.obtain();
        msg.arg1 = page;

        if (response.getCode() == 100) {
            fetchedCommodities = response.parseDataList();
            totalCount = response.getDataCount();
            msg.what = 2;
        } else {
            // Failure posts message 3, which shows the error view only while the fragment is
            // attached.
            msg.what = 3;
            msg.obj = response.getMessage();
        }

        sendMessage(msg);
        return response;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 2) {
            if (msg.arg1 == 1 && commodities != null) {
                commodities.clear();
                adapter.notifyDataSetChanged();
            }
            appendFetchedItems();
        } else if (msg.what == 3) {
            if (isAdded() && !isDetached()) {
                showErrorView();
            }
        } else if (msg.what == 4) {
            // Result of updateCommodityStatus: arg1 is the action and arg2 the row position. The
            // body is wrapped in DeleteResponse to read its code and message.
            String json = (String) msg.obj;
            BaseResponse2 response = new DeleteResponse(json);
            if (response.getCode() == 100) {
                int action = msg.arg1;
                int position = msg.arg2;
                // The position is looked up again here, so it must still point at the same
                // commodity as when the request was sent.
                CommodityDetail commodity = commodities.get(position);

                // Mirrors the change just sent: action 1 drops the row, action 2 flips isShow
                // between 1 and 0, and action 3 flips canComment.
                if (action == 1) {
                    commodities.remove(position);
                } else if (action == 2 && commodity.getIsShow() == 1) {
                    commodity.setIsShow(0);
                } else if (action == 2 && commodity.getIsShow() == 0) {
                    commodity.setIsShow(1);
                } else if (action == 3 && commodity.getCanComment() == 1) {
                    commodity.setCanComment(0);
                } else if (action == 3 && commodity.getCanComment() == 0) {
                    commodity.setCanComment(1);
                }

                adapter.notifyDataSetChanged();
            } else {
                // A non-100 code leaves the item unchanged and shows the server message.
                DialogManager.getInstance().showMessage(getActivity(), response.getMessage());
            }
        }
    }

    @Override
    protected void initList(RecyclerView recyclerView) {
        // supply_type falls back to "0" both when the key is missing and when there are no
        // arguments.
        Bundle args = getArguments();
        if (args != null) {
            supplyType = args.getString("supply_type", "0");
        } else {
            supplyType = "0";
        }

        // A logged-out user gets "0" for both ids.
        locationId = UserUtils.isLoggedIn(getContext()) ? UserUtils.getLocationId(getActivity()) : "0";
        userId = UserUtils.isLoggedIn(getContext()) ? UserUtils.getUserId(getActivity()) : "0";

        // The list must exist before the adapter is built, because the adapter receives this same
        // list.
        commodities = new ArrayList<>();
        adapter = new PostListAdapter(getActivity(), commodities, new ItemActionListener(this), 1);
        recyclerView.setAdapter(adapter);

        refreshLayout.setEnableAutoLoadMore(true);
    }

    // action: 1 设置 newIsTop，2 切换可见范围，3 切换留言开关；"-1" 表示该项不变
    void updateCommodityStatus(final int position, final int action) {
        CommodityDetail commodity = commodities.get(position);
        final String commodityId = commodity.getCommodityId();

        String newIsTop = "-1";
        String newIsShow = "-1";
        String newCanComment = "-1";

        // Exactly one field gets a new value and the other two stay "-1". Example: action 2 with
        // isShow 1 sends isShow "0", isTop "-1" and canComment "-1".
        if (action == 1) {
            newIsTop = "1";
        } else if (action == 2 && commodity.getIsShow() == 1) {
            newIsShow = "0";
        } else if (action == 2 && commodity.getIsShow() == 0) {
            newIsShow = "1";
        } else if (action == 3 && commodity.getCanComment() == 1) {
            newCanComment = "0";
        } else if (action == 3 && commodity.getCanComment() == 0) {
            newCanComment = "1";
        } else {
            // Any other action, or a flag that is neither 0 nor 1, sends nothing.
            return;
        }

        // Copies into finals so that the lambda below can capture them.
        final String finalNewIsShow = newIsShow;
        final String finalNewIsTop = newIsTop;
        final String finalNewCanComment = newCanComment;

        // The request runs on a new thread and hands its result to handleMessage as message 4,
        // carrying the action and the position.
        new Thread(() -> {
            String json = ApiClient2.updateCommodityStatus(commodityId, finalNewIsTop, finalNewIsShow, finalNewCanComment);
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = json;
            msg.arg1 = action;
            msg.arg2 = position;
            sendMessage(msg);
        }).start();
    }
}

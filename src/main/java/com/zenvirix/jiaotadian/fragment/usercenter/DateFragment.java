/*
 * Shows a list of Welfare items passed in through the arguments and refreshes one entry after the
 * user acts on it. initViews reads the list under DATE_KEY, and showDates binds it to a
 * CouponListAdapter, which also gets this fragment as its DataCallback, or shows an empty state.
 * onResult stores the chosen coupon id and runs LoadDataRunnable, while loadData runs
 * FetchDetailRunnable to fill dateList. Both post their results to the DateHandler, and
 * updateDates copies the matching fetched fields into the displayed entry.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.CouponListAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.model.user.Welfare;
import com.zenvirix.jiaotadian.model.user.WelfareType;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DateFragment extends BaseFragment implements DataCallback {
    public static String DATE_KEY = "DATE";

    /**
     * The list bound to the adapter; updateDates edits its elements in place, so a notify is
     * enough to redraw them.
     */
    private ArrayList<Welfare> dates;
    private CouponListAdapter dateAdapter;
    private RecyclerView recyclerView;
    Context context;

    /**
     * Written by FetchDetailRunnable on its worker thread before it posts to the handler;
     * updateDates reads it, and a null list ends in the caught exception there.
     */
    List<WelfareType> dateList;
    /**
     * Codes 0 and 1 match what LoadDataRunnable posts, and 2 and 3 match FetchDetailRunnable.
     */
    private final int MSG_SUCCESS = 0;
    private final int MSG_ERROR = 1;
    private final int MSG_DELETE_SUCCESS = 2;
    private final int MSG_DELETE_ERROR = 3;
    /**
     * Coupon id from onResult, used both for the request and to find the entry to update.
     */
    String selectedDate;

    @SuppressLint("HandlerLeak")
    Handler handler = new DateHandler(this);

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.layout_date_fragment, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        context = getContext();
        loadingView.setVisibility(View.GONE);
        // Unchecked cast: the argument must be a serializable ArrayList of Welfare.
        dates = (ArrayList)getArguments().getSerializable(DATE_KEY);
        recyclerView = rootView.findViewById(R.id.lv_content);
        HashMap<String, Integer> map = new HashMap<>();
        int dp10 = DensityUtil.dp2px(context, 10);
        map.put(ItemSpacingDecoration.SPACE_KEY, dp10);
        // The layout manager is set only while the fragment is attached, since getContext is null
        // once it is detached.
        if (isAdded()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    @Override
    public void reload() {

        // new Handler() binds to the calling thread's Looper, so reload must run on a thread that
        // has one; the list is redrawn 300 ms later.
        new Handler().postDelayed(new DelayedRefreshRunnable(this), 300);
    }

    final void showDates() {
        // A null or empty list shows the placeholder; otherwise the adapter is created once and
        // later calls only notify it.
        if (dates == null || dates.size() == 0) {
            showEmptyOrError(R.drawable.ic_date_fragment, "暂无数据,敬请期待", "");
        } else {
            if (dateAdapter == null) {
                dateAdapter = new CouponListAdapter(context, dates, getFragmentManager(), this);
                recyclerView.setAdapter(dateAdapter);
            } else {
                dateAdapter.notifyDataSetChanged();
            }
        }
    }

    public void loadData() {
        // Each call starts a new thread, and its result comes back as handler message 2 or 3.
        new Thread(new FetchDetailRunnable(this)).start();
    }

    @Override
    public void onResult(Object user) {
        // The result must be a String coupon id, or this cast throws ClassCastException.
        selectedDate = (String)user;
        new Thread(new LoadDataRunnable(this)).start();
    }

    final void updateDates() {
        try {
            // Searches each welfare group for the item whose coupon id equals selectedDate, then
            // copies its fields onto the entry in dates with that id. Example: selectedDate "7"
            // found in group 1 updates the dates entry with id "7" and returns after one notify.
            // When there is no adapter yet, the loop does not return and keeps scanning.
            for (int i = 0; i < dateList.size(); i++) {
                ArrayList<Welfare> list = dateList.get(i).getWelfares();
                for (int j = 0; j < list.size(); j++) {
                    Welfare item = list.get(j);
                    if (item.getCouponId().equals(selectedDate)) {
                        for (int k = 0; k < dates.size(); k++) {
                            if (dates.get(k).getCouponId().equals(selectedDate)) {
                                Welfare dateItem = dates.get(k);
                                dateItem.setWelfareId(item.getCouponId());
                                dateItem.setWelfareTypeId(item.getWelfareTypeId());
                                dateItem.setWelfareName(item.getName());
                                dateItem.setWelfareCode(item.getWelfareCode());
                                dateItem.setWelfareExpireText(item.getValidDate());
                                dateItem.setCover(item.getImageUrl());
                                dateItem.setWelfareFaceMoney(item.getTypeName());
                                dateItem.setGoodsCategoryId(item.getGoodsCategoryId());
                                dateItem.setGoodsId(item.getGoodsId());
                                dateItem.setWelfareStatus(item.getWelfareStatus());
                                dateItem.setGetStatus(item.getStatus());
                                dateItem.setGetCount(item.getReceivedCount());
                                if (dateAdapter != null) {
                                    dateAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null dateList or a null coupon id, is only printed, and
            // entries already changed stay changed.
            e.printStackTrace();
        }
    }
}

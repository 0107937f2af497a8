/*
 * Shows a list of RankingItem records filtered by keyword, page, year, month, an extra value and a
 * filter type. applyFilter stores the filters and calls requestList, which sends them through
 * ApiService and hands the reply to PageLoadCallback. That callback sets response and calls
 * showData, which replaces records. moreButton reloads with filterType 1 through
 * RetryClickListener and is shown only for managers. initViews must run before any reply arrives,
 * since showData uses records, adapter and moreButton, which are created there.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.RankingAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.model.user.RankingItem;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PagedListFragment2 extends BaseFragment {
    /**
     * Skips the request while isFirst is true and leaves the first load to applyFilter; isFirst
     * comes from arguments in initViews.
     */
    @Override
    public void loadData() {
        if (!isFirst) {
            requestList();
        }
    }

    Context context;
    RecyclerView recyclerView;
    TextView moreButton;
    /**
     * Boxed so that applyFilter can treat a never-set value (null) the same as true, as the first
     * call.
     */
    private Boolean isFirst;
    List<RankingItem> records;
    RankingAdapter adapter;
    int filterType;
    private String keyword = "0";
    private int page = 0;
    private boolean isManager;
    /**
     * Filter values sent by requestList; year and month start at today's date in initViews and are
     * replaced by applyFilter.
     */
    private int filterYear;
    private int filterMonth;
    private int filterExtra;
    int currentYear;
    RankingItem response;

    final void showData() {
        hideLoading();
        showContentView();

        // Each successful reply replaces the list rather than appending to it.
        if (records.size() != 0) {
            records.clear();
            adapter.notifyDataSetChanged();
        }

        List<RankingItem> pageRecords = response.getItems();

        if (pageRecords.size() == 0) {
            showCustomEmpty(R.drawable.ic_paged_list_fragment2, "暂无数据", "");
        } else {
            records.addAll(pageRecords);
            adapter.notifyDataSetChanged();
            // With filterType 0, fewer than 10 rows hides the more button. For example, 7 rows
            // hides it, while 10 rows leaves it as it was.
            if (filterType == 0 && records.size() < 10) {
                moreButton.setVisibility(View.GONE);
            }
        }
    }

    public void requestList() {
        new ApiRequest().execute(
                ApiClient.create(ApiService.class).getDepartmentDate(
                        RequestBuilder.buildDepartmentDateBody(keyword, page, filterYear, filterMonth, filterExtra, filterType)),
                new PageLoadCallback(this));
    }

    @Override
    public void initViews() {
        loadingView.setVisibility(View.GONE);
        recyclerView = rootView.findViewById(R.id.rv_content);
        recyclerView.setNestedScrollingEnabled(false);
        moreButton = rootView.findViewById(R.id.btn_reload);

        Bundle args = getArguments();
        // Arguments are required here. A missing key reads as false; for example, a missing
        // "is_first" lets loadData request at once.
        isManager = args.getBoolean("is_manger_permission");
        isFirst = args.getBoolean("is_first");
        moreButton.setOnClickListener(new RetryClickListener(this));

        if (!isManager) {
            moreButton.setVisibility(View.GONE);
        }

        Calendar date = Calendar.getInstance();
        currentYear = date.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so one is added; March gives 3.
        int currentMonth = date.get(Calendar.MONTH) + 1;
        filterYear = currentYear;
        filterMonth = currentMonth;
        records = new ArrayList<>();
        adapter = new RankingAdapter(context, records);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = inflater.inflate(R.layout.layout_paged_list_fragment2, container, false);
        return rootView;
    }

    public void applyFilter(String keyword, int page, int year, int month, int extra, int filterType) {
        // The first call, with isFirst null or true, loads silently and clears the flag. Later
        // calls show a "please wait" popup that PageLoadCallback dismisses.
        if (isFirst == null || isFirst) {
            isFirst = false;
        } else {
            showPopupMessage("请稍候", false);
        }

        this.keyword = keyword;
        this.page = page;
        this.filterYear = year;
        this.filterMonth = month;
        this.filterExtra = extra;
        this.filterType = filterType;

        // recyclerView and moreButton are both assigned in initViews, so this guard keeps
        // moreButton from being touched before that.
        if (recyclerView != null) {
            if (isManager) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        }

        requestList();
    }
}

/*
 * Paged list of complaints, shown in a RecyclerView inside a pull-to-refresh layout.
 * loadComplaints requests 30 items per page with the status filter from the arguments.
 * ComplaintsLoadCallback appends each page into the complaints list the adapter displays, and
 * ComplaintsRefreshListener resets or advances pageNum before each load. Those helpers read and
 * write pageNum, complaints, adapter and smartRefreshLayout directly, so these fields are
 * package-private. ComplaintsActivity uses refresh and hasUnfinishedComplaints.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.complaints.ComplaintsAdapter;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.data.complain.Complaint;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lib.refresh.widget.style.footer.RefreshFooterView;
import lib.refresh.ui.header.style.RefreshHeaderView;

public class ComplaintsFragment extends BaseFragment {

    Context context;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    ComplaintsAdapter adapter;

    /**
     * 1-based index of the page to request. It is reset to 1 by refresh, by pull-down and by the
     * empty-view tap, and incremented by load-more.
     */
    int pageNum = 1;
    private int statusTag = -1;
    /**
     * The same list instance the adapter was built with, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<Complaint> complaints;

    @Override
    public View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        rootView = layoutInflater.inflate(R.layout.layout_complaints_fragment, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initView() {
        context = getContext();
        headerLayout.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing bundle or key leaves the filter at -1.
            statusTag = bundle.getInt("complaints_status_tag", -1);
        }
        RefreshHeaderView header = new RefreshHeaderView(context);
        RefreshFooterView footer = new RefreshFooterView(context);
        footer.setStyle(0);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        smartRefreshLayout.setPrimaryColors(getResources().getColor(R.color.color_car4s_choose_address_adapter_3), getResources().getColor(R.color.color_category_goods_fragment));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // With auto load-more on, reaching the end of the list calls the listener's onLoadMore
        // without a pull-up gesture.
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new ComplaintsRefreshListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        ColorDividerDecoration divider = new ColorDividerDecoration(8);
        recyclerView.addItemDecoration(divider);
        complaints = new ArrayList<>();
        adapter = new ComplaintsAdapter(R.layout.layout_complaints_fragment_2, complaints);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ComplaintsItemClickListener(this));
    }

    @Override
    public void loadData() {
        loadComplaints();
    }

    final void loadComplaints() {
        new ApiRequest()
                .execute(ApiClient.create(ApiService.class).getComplaintList(RequestBuilder.complaintListParams(pageNum, 30, statusTag))
                        , new ComplaintsLoadCallback(this));
    }

    final void showEmptyView() {
        // A fresh empty view is inflated on each call. Tapping it shows the loader and reloads
        // from page 1.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_complaints_fragment_3, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.image_error_or_nodata);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_error_or_nodata);
        Button tvButton = emptyView.findViewById(R.id.btn_error);
        Button right = emptyView.findViewById(R.id.btn_nodata);
        ivEmpty.setBackgroundResource(R.drawable.ic_paged_list_fragment2);
        tvEmpty.setText("暂无投诉记录");
        tvButton.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        emptyView.setOnClickListener((v) -> {
            showLoadingDefault();
            pageNum = 1;
            loadComplaints();
        });
        adapter.setEmptyView(emptyView);
    }

    public boolean hasUnfinishedComplaints() {
        boolean isCan = false;
        // Only pages already loaded are scanned. An empty or not-yet-loaded list returns false,
        // which permits writing. Example: statuses ["3", "1"] stop at the second item and return
        // true.
        if (complaints != null && !complaints.isEmpty()) {
            for (int i = 0; i < complaints.size(); i++) {
                String status = complaints.get(i).getComplainStatus();
                // 3为已处理完成
                if (!"3".equals(status)) {
                    isCan = true;
                    break;
                }
            }
        }
        return isCan;
    }

    public void refresh() {
        if (complaints != null && adapter != null) {
            // Clearing first keeps old rows from showing while page 1 reloads. The whole reload is
            // skipped when initView has not run, because the list and adapter are still null then.
            if (complaints != null && !complaints.isEmpty()) {
                complaints.clear();
                adapter.notifyDataSetChanged();
            }
            pageNum = 1;
            loadComplaints();
        }
    }
}

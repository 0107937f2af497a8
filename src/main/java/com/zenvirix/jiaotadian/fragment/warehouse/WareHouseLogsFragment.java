/*
 * Shows one good's stock change records for a single month, optionally narrowed to one
 * specification. The shared fields year, month, specId, goodId and userId form the query.
 * initViews fills goodId from the arguments, userId from the selected plant and the period from
 * today's month. Each trigger (date picker, spec apply or close, the empty-view retry button, an
 * EmptyMarker event, loadData) first updates those fields where needed and then calls loadLogs.
 * loadLogs reads the fields when it runs and hands the response to a LogsRequestCallback built on
 * this fragment.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import lib.refresh.kit.ui.footer.ClassicsFooterAdapter;
import app.refresh.header.ClassicsHeaderAdapter;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WareHouseLogsAdapter;
import com.zenvirix.jiaotadian.a.PlantApiService;
import com.zenvirix.jiaotadian.a.PlantRequestBuilder;
import com.zenvirix.jiaotadian.goods.StockChangeRecord;
import com.zenvirix.jiaotadian.data.holder.EmptyMarker;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.DatePickerDialogFragment2;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WareHouseLogsFragment extends BaseFragment {
    TextView tvDate;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    RelativeLayout relativeSpec;
    TextView tvSpec;
    ImageView tvClose;

    WareHouseLogsAdapter logsAdapter;
    Context context;
    /**
     * Period being queried, both as strings; month is 1-based, so January is "1", not "0".
     */
    String year, month;

    /**
     * Backs logsAdapter; created once in initViews, and the adapter keeps this same list instance.
     */
    private List<StockChangeRecord> logList;
    private String goodId;
    /**
     * Filled from UserUtils.getSelectedPlantId, not from a user id, and sent as the first argument
     * of the request body.
     */
    private String userId;
    // "0" 表示不按规格筛选
    private String specId = "0";


    /**
     * Builds the request body from userId, goodId, specId, year and month as they are at the
     * moment of the call, so callers must change those fields before calling. Each call sends a
     * new request, and the result goes to LogsRequestCallback with this fragment.
     */
    final void loadLogs() {
        ApiRequest request = new ApiRequest();
        PlantApiService apiService = ApiClient.createService(PlantApiService.class);
        request.enqueue(apiService.getPlantOptionLog(PlantRequestBuilder.buildPlantStatBody(userId, goodId, specId, year, month)), new LogsRequestCallback(this));
    }

    /**
     * Passes the current year and month under the keys "year" and "month" so the picker opens on
     * the period being shown. The listener gets both this fragment and the dialog.
     */
    public void clickDate() {
        Bundle bundle = new Bundle();
        bundle.putString("year", year);
        bundle.putString("month", month);
        DatePickerDialogFragment2 dialog = (DatePickerDialogFragment2) DatePickerDialogFragment2.instantiate(context, DatePickerDialogFragment2.class.getName(), bundle);
        dialog.setListener(new LogsDateSelectListener(this, dialog));
        dialog.show(getChildFragmentManager(), "wareHouseDateDialog");
    }

    /**
     * Shows the loading dialog before the request, hides the spec bar and resets specId to "0" so
     * the next query is unfiltered.
     */
    public void clickSpecClose() {
        //关闭查询
        DialogManager.getInstance().showDialog(context, "正在加载...");
        relativeSpec.setVisibility(View.GONE);
        specId = "0";
        loadLogs();
    }

    @Override
    public void loadData() {
        loadLogs();
    }

    /**
     * Balances the EventBus register in createContentView; without it the bus would keep
     * delivering events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any EmptyMarker posted on the bus reloads on the main thread with the current filters; the
     * event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EmptyMarker marker) {
        loadLogs();
    }

    private void showSpecText(String spec) {
        tvSpec.setText(String.format("当前规格：%s", spec));
    }

    @Override
    public void initViews() {
        hideLoading();
        headerLayout.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // Without arguments goodId stays null and is passed as null into the request body.
        if (bundle != null) {
            goodId = bundle.getString("good_id_tag");
        }
        userId = UserUtils.getSelectedPlantId(context);
        ClassicsHeaderAdapter header = new ClassicsHeaderAdapter(getContext());
        ClassicsFooterAdapter footer = new ClassicsFooterAdapter(getContext());
        footer.setFinishDuration(0);
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);

        // Reads the colours only while attached, because the resources come from getContext().
        if (isAdded()) {
            smartRefreshLayout.setPrimaryColors(getContext().getResources().getColor(R.color.color_theme), getContext().getResources().getColor(R.color.color_subtitle_tv));
        }
        //刷新 - 加载
        smartRefreshLayout.setEnableRefresh(false);
        // Refresh and load-more both start disabled. The listener attached below takes effect only
        // once one of them is enabled.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new LogsRefreshListener(this));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new ColorDividerDecoration(5));
        logList = new ArrayList<>();
        logsAdapter = new WareHouseLogsAdapter(logList);
        recyclerView.setAdapter(logsAdapter);
        logsAdapter.setOnItemClickListener((adapter, view, position) -> {

        });

        // requireNonNull throws if the fragment is detached when the toolbar is tapped.
        toolbarLayout.setOnClickListener(v -> Objects.requireNonNull(getActivity()).finish());

        //默认本月
        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH is 0-based, so adding 1 turns December's 11 into "12".
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        tvDate.setText(String.format("%s年%s月", year, month));
        //为adapter设置空布局
        View emptyView = getLayoutInflater().inflate(R.layout.empty, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_icon);
        imageView.setBackgroundResource(R.drawable.ic_empty_info);
        TextView emptyText = emptyView.findViewById(R.id.tv_title);
        emptyText.setText("暂无数据");
        Button retryButton = emptyView.findViewById(R.id.btn_retry);
        // Retries with whatever period and spec are currently set.
        retryButton.setOnClickListener(v -> {
            loadLogs();
        });
        logsAdapter.setEmptyView(emptyView);
    }

    /**
     * Caches the context and registers with EventBus here. Binding fills the view fields that
     * initViews and the click handlers use.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        placeholderView = LayoutInflater.from(context).inflate(R.layout.fragment_wh_logs, null);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, placeholderView);
        return placeholderView;
    }

    /**
     * An empty or null specName clears the filter whatever specId is passed. For example,
     * applySpec("12", "") leaves specId at "0" and the bar hidden. Either branch then reloads.
     */
    public void applySpec(String specId, String specName) {
        if (!TextUtils.isEmpty(specName)) {
            this.specId = specId;
            relativeSpec.setVisibility(View.VISIBLE);
            showSpecText(specName);
        } else {
            this.specId = "0";
            relativeSpec.setVisibility(View.GONE);
            tvSpec.setText("");
        }
        loadLogs();
    }
}

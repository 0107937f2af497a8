/*
 * Shows a paged list of warehouse-entry operation logs (StockType.WAREHOUSE), narrowed by a plant
 * filter and by an optional goods id from the arguments. Worker threads call PlantApi, keep the
 * parsed result in a field and post a message to WriteMessageHandler, which updates the views on
 * the thread that created it. REFRESH appends a page, 4 rebuilds the plant filter, and ERROR stops
 * the refresh animation and shows the load error. initViews must run first because it creates the
 * handler, lists and adapters; viewCreated keeps refreshIfVisible from loading before then.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.RecordFilterAdapter;
import com.zenvirix.jiaotadian.adapter.warehouse.WareHouseWriteAdapter;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.goods.StockRecord;
import com.zenvirix.jiaotadian.goods.StockType;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 入库
 */
public class WareHouseWriteFragment extends BaseFragment implements WareHouseWriteAdapter.RecordActionListener {

    /**
     * These view fields are package-private so WareHouseWriteFragment_ViewBinding can assign them
     * in createContentView; unbind sets them back to null.
     */
    SmartRefreshLayout smartRefreshLayout;
    RelativeLayout emptyView;
    /**
     * Backing list of the adapter. Pages are appended to it, and it is cleared in place rather
     * than replaced, so the adapter keeps seeing the same object.
     */
    List<PlantOperationLog> warehouseItems;
    WareHouseWriteAdapter adapter;
    RecyclerView recyclerView;
    LinearLayout linearFilter;
    TextView tvSelectProduce;
    ImageView ivArrow;
    RelativeLayout relativeFilter;
    RecyclerView recyclerViewFilter;
    private WriteMessageHandler handler;
    /**
     * Plant id sent with the log request. "0" is the id of the synthetic 全部 (all) filter entry and
     * the value used for system managers.
     */
    private String filterId = "0";
    /**
     * One-based page number; resetList and a filter pick set it back to 1.
     */
    int page = 1;
    /**
     * Goods id sent with every log request; it stays "0" unless the arguments carry good_id_tag.
     */
    private String goodId = "0";

    /**
     * Runs on the handler's thread after a successful load. It ends whichever animation is active,
     * then appends the page held in response.
     */
    private void updateList() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        PlantOperationLog recordList = response;
        recordList.parse();
        warehouseItems.addAll(recordList.getLogList());
        adapter.notifyDataSetChanged();
        // all records are loaded
        if (recordList.getDataCount() == warehouseItems.size()) {
            // For example, a dataCount of 25 with 25 rows held after several pages stops further
            // load-more; the comparison uses the total rows held, not the page size.
            smartRefreshLayout.setNoMoreData(true);
        }
        if (warehouseItems.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Written by the worker thread in loadRecords and read by updateList after the REFRESH
     * message, so it holds the most recently finished request.
     */
    private PlantOperationLog response;

    /**
     * Requests page number page, of size defaultPageSize, for the current filterId and goodId on a
     * new thread. Callers set page and clear the list beforehand when they want a fresh list.
     */
    final void loadRecords() {
        new Thread(() -> {
            String result = PlantApi.getGoodsLogPager(filterId, String.valueOf(page), String.valueOf(defaultPageSize), StockType.WAREHOUSE.getCode(), goodId);
            response = new PlantOperationLog(result);
            Message msg = Message.obtain();
            // A code of 100 means success; anything else sends ERROR with the server message in
            // obj.
            if (response.getCode() == 100) {
                msg.what = REFRESH;
            } else {
                msg.what = ERROR;
                msg.obj = response.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    private Context context;

    @Override
    public void onRecordAction(PlantOperationLog record, OrderGoods product, StockRecord actions) {
    }

    /**
     * Plant filter entries shown in recyclerViewFilter; after a successful load the synthetic 全部
     * entry comes first.
     */
    private List<PlantInfo> categories;
    private RecordFilterAdapter filterAdapter;
    private PlantInfo categoryResult;

    /**
     * Fetches plants on a new thread and posts 4 on success, or 5 with the message otherwise. The
     * handler has no case for 5, so a failed load leaves the filter unchanged.
     */
    private void loadCategories() {
        new Thread(() -> {
            String result = PlantApi.getPlants("2");
            categoryResult = new PlantInfo(result);
            Message msg = Message.obtain();
            if (categoryResult.getCode() == 100) {
                msg.what = 4;
            } else {
                msg.what = 5;
                msg.obj = categoryResult.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * viewCreated is true from initViews until onDestroyView; dataRequested records that a visible
     * load has started for the current view.
     */
    protected boolean viewCreated = false;
    protected boolean dataRequested = false;

    /**
     * Called from loadData and setUserVisibleHint; setUserVisibleHint can arrive before the view
     * exists, hence the viewCreated check. A visible fragment restarts at page 1 with an emptied
     * list, while a hidden one only shows the loading view.
     */
    private void refreshIfVisible() {
        if (!viewCreated) {
            return;
        }
        if (getUserVisibleHint()) {
            resetList();
            loadRecords();
            dataRequested = true;
        } else {
            showLoading("正在加载...");
            if (dataRequested) {
                onResumeRefresh();
            }
        }
    }
    private void onResumeRefresh() {

    }

    @Override
    public void loadData() {
        refreshIfVisible();
        loadCategories();
    }

    /**
     * Handles clicks on the three views the binding wires up. The empty layout retries the current
     * page and filter, the selector toggles the plant dropdown and its arrow, and tapping the
     * backdrop closes the dropdown.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.empty_layout) {
            showLoadingDefault();
            loadRecords();
        } else if (v.getId() == R.id.tvSelectProduce) {
            if (relativeFilter.getVisibility() == View.VISIBLE) {
                relativeFilter.setVisibility(View.GONE);
                recyclerViewFilter.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.arrow_down);
            } else {
                relativeFilter.setVisibility(View.VISIBLE);
                recyclerViewFilter.setVisibility(View.VISIBLE);
                ivArrow.setImageResource(R.drawable.arrow_up);
            }
        } else if (v.getId() == R.id.relativeFilter) {
            relativeFilter.setVisibility(View.GONE);
            recyclerViewFilter.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.arrow_down);
        }
    }

    /**
     * Clearing both flags stops setUserVisibleHint from loading into destroyed views until
     * initViews runs again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        dataRequested = false;
    }

    /**
     * Each time the fragment becomes visible, the list is reloaded from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        refreshIfVisible();
    }

    @Override
    public void initViews() {
        viewCreated = true;
        context = getContext();
        headerLayout.setVisibility(View.GONE);
        // The worker threads post to handler without a null check, so it must exist before
        // loadData starts any request.
        handler = new WriteMessageHandler(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodId = bundle.getString("good_id_tag", "0");
        }

        // System managers get the plant filter, starting at all plants ("0"). Other roles are
        // fixed to their own plant with the filter hidden. Without saved info, the filter is
        // hidden and "0" is used.
        PlantUserInfo plantInfo = UserUtils.getPlantInfo(context);
        if (plantInfo != null) {
            if (AdminRole.SYSTEM_MANGER.getValue().equals(plantInfo.getRoleId())) {
                linearFilter.setVisibility(View.VISIBLE);
                filterId = "0";
            } else {
                filterId = plantInfo.getPlantId();
                linearFilter.setVisibility(View.GONE);
            }
        } else {
            linearFilter.setVisibility(View.GONE);
            filterId = "0";
        }
        com.scwang.smart.refresh.header.ClassicsHeader header = new com.scwang.smart.refresh.header.ClassicsHeader(getContext());
        com.scwang.smart.refresh.footer.ClassicsFooter footer = new com.scwang.smart.refresh.footer.ClassicsFooter(getContext());
        smartRefreshLayout.setRefreshHeader(header);
        smartRefreshLayout.setRefreshFooter(footer);
        // getContext() returns null once the fragment is detached, so the colours are set only
        // while it is added.
        if (isAdded()) {
            smartRefreshLayout.setPrimaryColors(getContext().getResources().getColor(R.color.color_red_light), getContext().getResources().getColor(R.color.bg_gray_1));
        }
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is fetched only when the user pulls up the
        // footer.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        warehouseItems = new ArrayList<>();
        adapter = new WareHouseWriteAdapter(context, warehouseItems);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        LinearLayoutManager layoutManagerFilter = new LinearLayoutManager(getActivity());
        layoutManagerFilter.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFilter.setLayoutManager(layoutManagerFilter);
        categories = new ArrayList<>();
        filterAdapter = new RecordFilterAdapter(context, categories);
        recyclerViewFilter.setAdapter(filterAdapter);
        // Selecting a plant checks only that entry, closes the dropdown and shows the plant's
        // name. It then reloads the list for that plant's id, with paging reset and load-more
        // re-enabled.
        filterAdapter.setListener(position -> {
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setChecked(false);
            }
            categories.get(position).setChecked(true);
            filterAdapter.notifyDataSetChanged();
            relativeFilter.setVisibility(View.GONE);
            recyclerViewFilter.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.arrow_down);
            tvSelectProduce.setText(categories.get(position).getPlantName());
            filterId = categories.get(position).getPlantId();
            page = 1;
            smartRefreshLayout.setNoMoreData(false);
            if (!warehouseItems.isEmpty()) {
                warehouseItems.clear();
                adapter.notifyDataSetChanged();
            }
            // page is reset to 1 above, so the reload starts from the first page.
            loadRecords();
        });
        setupRefresh();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_warehouse_write, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Message codes for record loads; the plant load uses the literals 4 and 5, which must stay
     * distinct from these.
     */
    private static final int REFRESH = 2;
    private static final int ERROR = 3;

    /**
     * Created in initViews on the main thread, so the default constructor ties it to the main
     * Looper, and handleMessage may touch views.
     */
    private class WriteMessageHandler extends Handler {
        WeakReference<WareHouseWriteFragment> fragmentReference;

        public WriteMessageHandler(WareHouseWriteFragment fragment) {
            fragmentReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WareHouseWriteFragment fragment = fragmentReference.get();
            switch (msg.what) {
                case REFRESH:
                    hideLoading();
                    updateList();
                    break;
                case 4:
                    // Rebuilds the filter from scratch: three parsed plants give four entries,
                    // with 全部 first and checked.
                    List<PlantInfo> plantList = categoryResult.parseList();
                    if (!categories.isEmpty()) {
                        categories.clear();
                        filterAdapter.notifyDataSetChanged();
                    }
                    PlantInfo first = new PlantInfo();
                    first.setPlantId("0");
                    first.setPlantName("全部");
                    first.setChecked(true);
                    categories.add(first);
                    categories.addAll(plantList);
                    filterAdapter.notifyDataSetChanged();
                    break;
                case ERROR:
                    // Both animations are stopped so a failed pull-to-refresh or load-more does
                    // not keep spinning.
                    if (smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                    if (smartRefreshLayout.isLoading()) {
                        smartRefreshLayout.finishLoadMore();
                    }
                    showLoadError();
                    break;
                default:
                    break;

            }
        }
    }

    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new WareHouseWriteRefreshListener(this));
    }

    /**
     * Returns paging to a fresh state: page 1, load-more re-enabled after any earlier
     * no-more-data, and the list emptied.
     */
    private void resetList() {
        page = 1;
        smartRefreshLayout.setNoMoreData(false);
        if (!warehouseItems.isEmpty()) {
            warehouseItems.clear();
            adapter.notifyDataSetChanged();
        }
    }

}

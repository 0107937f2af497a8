/*
 * Shows a paged list of production-type stock operation logs, narrowed by a plant filter and an
 * optional good id, and lets the user cancel a whole log or one spec, confirm production as
 * finished, or enter received quantities. Each network call runs on a new thread, packs its
 * outcome into a Message whose what code names the result, and posts it to ProduceHandler, which
 * updates views on the main thread. The records list, page, filterId and the response fields are
 * shared between worker threads, the handler and the adapter. initViews must run before any
 * request or message, because it creates the handler, lists and adapters.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.RecordFilterAdapter;
import com.zenvirix.jiaotadian.adapter.warehouse.WareHouseProduceAdapter;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.goods.StockRecord;
import com.zenvirix.jiaotadian.goods.StockType;
import com.zenvirix.jiaotadian.data.holder.EmptyMarker;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.QuantityDialogFragment;
import com.zenvirix.jiaotadian.ui.warehouse.WarehouseWriteDetailsActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common.ActivityNavigator;

import lib.refresh.kit.ui.footer.ClassicsFooterAdapter;
import app.refresh.header.ClassicsHeaderAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WareHouseProduceFragment extends BaseFragment implements WareHouseProduceAdapter.ProduceListener {

    RelativeLayout emptyView;
    LinearLayout linearFilter;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    TextView tvSelectProduce;
    ImageView ivArrow;
    RelativeLayout relativeFilter;
    RecyclerView recyclerViewFilter;
    WareHouseProduceAdapter adapter;
    private RecordFilterAdapter filterAdapter;
    private ProduceHandler handler;
    private Context context;
    /**
     * Defaults to "0"; initViews replaces it with the user's plant id for non-managers, and a
     * chosen filter entry replaces it again.
     */
    private String filterId = "0";
    /**
     * Page number sent to getGoodsLogPager; every rebuild of the list sets it back to 1.
     */
    int page = 1;
    private String goodId = "0";
    /**
     * Set in initViews and cleared in onDestroyView, so loadIfVisible ignores visibility changes
     * that arrive while no views are bound.
     */
    protected boolean loaded = false;
    /**
     * Set after the first load made while visible, and cleared again in onDestroyView.
     */
    protected boolean needsRefresh = false;
    /**
     * Backing list of the adapter, which keeps this same instance, so it is only ever cleared or
     * appended to and never reassigned after initViews.
     */
    List<PlantOperationLog> records;
    private List<PlantInfo> filterItems;
    /**
     * Written by the requestFilterOptions thread just before it posts what 4; handler case 4 reads
     * it from here rather than from the message.
     */
    private PlantInfo filterResponse;
    /**
     * Written by the requestProduceList thread and read by updateList when what 2 arrives.
     */
    private PlantOperationLog response;
    private PlantUserInfo user;
    /**
     * Log whose state is refreshed after a cancel or stock-in; case 15 merges freshly fetched
     * status values into this object.
     */
    private PlantOperationLog selectedRecord;

    /**
     * When the page is visible it rebuilds from page 1 and fetches; when hidden it only shows the
     * loading overlay, so the next visible call does the actual load.
     */
    private void loadIfVisible() {
        if (!loaded) return;
        if (getUserVisibleHint()) {
            resetList();
            requestProduceList();
            needsRefresh = true;
        } else {
            showLoading("正在加载...");
            if (needsRefresh) {
                placeholder();
            }
        }
    }

    /**
     * Puts paging back to its start: page 1, the load-more footer re-armed, and old rows dropped
     * so the next page-1 result is not appended to stale data.
     */
    private void resetList() {
        page = 1;
        smartRefreshLayout.setNoMoreData(false);
        if (!records.isEmpty()) {
            records.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops whichever spinner is active, then appends the page just fetched. For example, if the
     * server reports 25 rows and three loads have added 10, 10 and 5, records.size() reaches 25
     * and the footer is told there is no more data.
     */
    private void updateList() {
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        PlantOperationLog data = response;
        data.parse();
        // Appends rather than replaces, so every page-1 load must clear records first, as
        // resetList, refresh and the filter listener do.
        records.addAll(data.getLogList());
        adapter.notifyDataSetChanged();
        if (data.getDataCount() == records.size()) {
            smartRefreshLayout.setNoMoreData(true);
        }
        // Swaps the refresh layout for the empty view when nothing was returned, and back again
        // once rows exist.
        if (records.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates without a parent and registers on EventBus here; the matching unregister is in
     * onDestroyView, and refresh is the subscriber method that makes registration valid.
     */
    @Override
    public View createContentView(LayoutInflater mInflater, ViewGroup container) {
        View view = mInflater.inflate(R.layout.fragment_warehouse_produce, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Fetches the current page for filterId and goodId on a background thread. It posts what 2 on
     * a code of 100, otherwise what 3 carrying the server message.
     */
    final void requestProduceList() {
        new Thread(() -> {
            String json = PlantApi.getGoodsLogPager(filterId, String.valueOf(page), String.valueOf(defaultPageSize), StockType.PRODUCE.getCode(), goodId);
            response = new PlantOperationLog(json);
            Message message = Message.obtain();
            if (response.getCode() == 100) {
                message.what = 2;
            } else {
                message.what = 3;
                message.obj = response.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Order matters here: loaded and handler are set before any request can start, and goodId
     * comes from the "good_id_tag" argument or stays "0".
     */
    @Override
    public void initViews() {
        loaded = true;
        context = getContext();
        headerLayout.setVisibility(View.GONE);
        handler = new ProduceHandler(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodId = bundle.getString("good_id_tag", "0");
        }
        // A system manager sees the plant filter bar and starts on "0". Other users are fixed to
        // their own plant id with the bar hidden. With no stored user the bar is hidden and "0" is
        // used.
        user = UserUtils.getPlantInfo(context);
        if (user != null) {
            if (AdminRole.SYSTEM_MANGER.getValue().equals(user.getRoleId())) {
                linearFilter.setVisibility(View.VISIBLE);
                filterId = "0";
            } else {
                filterId = user.getPlantId();
                linearFilter.setVisibility(View.GONE);
            }
        } else {
            linearFilter.setVisibility(View.GONE);
            filterId = "0";
        }
        ClassicsHeaderAdapter mClassicsHeader = new ClassicsHeaderAdapter(getContext());
        ClassicsFooterAdapter mClassicsFooter = new ClassicsFooterAdapter(getContext());
        smartRefreshLayout.setRefreshHeader(mClassicsHeader);
        smartRefreshLayout.setRefreshFooter(mClassicsFooter);
        // Reading colors needs an attached context; the colors are skipped when the fragment is
        // not added.
        if (isAdded()) {
            smartRefreshLayout.setPrimaryColors(getContext().getResources().getColor(R.color.app_gray), getContext().getResources().getColor(R.color.app_bg_main));
        }
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // With auto load-more off, the next page is only requested when the user pulls the footer.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // records and filterItems are created here, so resetList, updateList and the handler cases
        // depend on initViews having run.
        records = new ArrayList<>();
        adapter = new WareHouseProduceAdapter(context, records);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        LinearLayoutManager filterManager = new LinearLayoutManager(getActivity());
        filterManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewFilter.setLayoutManager(filterManager);
        filterItems = new ArrayList<>();
        filterAdapter = new RecordFilterAdapter(context, filterItems);
        recyclerViewFilter.setAdapter(filterAdapter);
        // Exactly one option stays checked; choosing one clears the list and reloads from page 1.
        filterAdapter.setListener(position -> {
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.get(i).setChecked(false);
            }
            filterItems.get(position).setChecked(true);
            filterAdapter.notifyDataSetChanged();
            relativeFilter.setVisibility(View.GONE);
            recyclerViewFilter.setVisibility(View.GONE);
            ivArrow.setImageResource(R.drawable.home_icon_lower);
            tvSelectProduce.setText(filterItems.get(position).getPlantName());
            filterId = filterItems.get(position).getPlantId();
            page = 1;
            smartRefreshLayout.setNoMoreData(false);
            if (!records.isEmpty()) {
                records.clear();
                adapter.notifyDataSetChanged();
            }
            requestProduceList();
        });
        setupRefresh();
    }

    /**
     * Runs on the main thread whenever any EmptyMarker is posted, clearing the list and reloading
     * page 1 with the current filter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EmptyMarker marker) {
        page = 1;
        if (!records.isEmpty()) {
            records.clear();
            adapter.notifyDataSetChanged();
        }
        requestProduceList();
    }

    // Applies the results posted by the request threads on the main thread.
    private class ProduceHandler extends Handler {
        /**
         * Weak, so messages still queued after the fragment goes away do not keep it in memory.
         */
        WeakReference<WareHouseProduceFragment> fragmentRef;

        /**
         * Handler's no-argument constructor binds to the Looper of the creating thread, which is
         * the thread that runs initViews.
         */
        public ProduceHandler(WareHouseProduceFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WareHouseProduceFragment fragment = fragmentRef.get();
            // Drops results that arrive once the fragment is no longer added, when its views may
            // no longer be usable.
            if (!fragment.isAdded()) return;
            switch (msg.what) {
                case 2:
                    fragment.hideLoading();
                    fragment.hideErrorView();
                    fragment.updateList();
                    break;
                // Failed list load: both spinners are stopped before the error view, otherwise a
                // pull gesture would stay stuck animating.
                case 3:
                    if (fragment.smartRefreshLayout.isRefreshing()) {
                        fragment.smartRefreshLayout.finishRefresh();
                    }
                    if (fragment.smartRefreshLayout.isLoading()) {
                        fragment.smartRefreshLayout.finishLoadMore();
                    }
                    fragment.showLoadError();
                    break;
                // Rebuilds the filter options with a synthetic first entry, id "0" and checked,
                // followed by the server's plants; three plants returned give four entries with
                // index 0 selected.
                case 4: {
                    List<PlantInfo> list = fragment.filterResponse.parseList();
                    if (!fragment.filterItems.isEmpty()) {
                        fragment.filterItems.clear();
                        fragment.filterAdapter.notifyDataSetChanged();
                    }
                    PlantInfo all = new PlantInfo();
                    all.setPlantId("0");
                    all.setPlantName("全部");
                    all.setChecked(true);
                    fragment.filterItems.add(all);
                    fragment.filterItems.addAll(list);
                    fragment.filterAdapter.notifyDataSetChanged();
                    break;
                }
                // Both cancel outcomes (whole log on 6, one spec on 12) show the same toast and
                // refetch so the affected log shows its new status.
                case 6:
                case 12:
                    fragment.selectedRecord = (PlantOperationLog) msg.obj;
                    fragment.showToast("取消成功");
                    fragment.requestRecordDetail();
                    break;
                // Failure codes from cancel, stock-in and completion all carry the server's
                // message string in obj.
                case 7:
                case 9:
                case 11: {
                    String error = (String) msg.obj;
                    fragment.showToast(error);
                    break;
                }
                // Stock-in succeeded: the log is remembered and refetched so received numbers and
                // states update.
                case 8:
                    fragment.showToast("入库成功");
                    fragment.selectedRecord = (PlantOperationLog) msg.obj;
                    fragment.requestRecordDetail();
                    break;
                // Completion succeeded: the log is updated in place to status 1 without a refetch.
                case 10: {
                    PlantOperationLog record = (PlantOperationLog) msg.obj;
                    record.setStatus(1);
                    record.setStatusView("待入库");
                    fragment.adapter.notifyDataSetChanged();
                    break;
                }
                // Finds the refetched log with the same logId and copies its status and each sku's
                // state and received count by position. This requires selectedRecord's goods and
                // sku lists to match the fetched ones in order and length, or get(i) and get(j)
                // throw. If the log is not on the fetched page, only the selected flag changes.
                case 15: {
                    if (fragment.selectedRecord == null) return;
                    PlantOperationLog detail = (PlantOperationLog) msg.obj;
                    detail.parse();
                    for (PlantOperationLog loadedRecord : detail.getLogList()) {
                        if (fragment.selectedRecord.getLogId().equals(loadedRecord.getLogId())) {
                            fragment.selectedRecord.setStatus(loadedRecord.getStatus());
                            fragment.selectedRecord.setStatusView(loadedRecord.getStatusView());
                            List<OrderGoods> goodsList = loadedRecord.getGoodsList();
                            for (int i = 0; i < goodsList.size(); i++) {
                                List<StockRecord> skus = goodsList.get(i).getSkus();
                                for (int j = 0; j < skus.size(); j++) {
                                    StockRecord loadedSku = skus.get(j);
                                    StockRecord selectedSku = fragment.selectedRecord.getGoodsList().get(i).getSkus().get(j);
                                    selectedSku.setState(loadedSku.getState());
                                    selectedSku.setReceivedNum(loadedSku.getReceivedNum());
                                }
                            }
                        }
                    }
                    fragment.selectedRecord.setSelected(true);
                    fragment.adapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Starts the list load (only when visible) and the filter options load, each on its own
     * thread.
     */
    @Override
    public void loadData() {
        loadIfVisible();
        requestFilterOptions();
    }

    /**
     * Refetches the whole current page with the same filter instead of a single log; case 15 then
     * searches that page by logId. On a non-100 code the message keeps what 0 and lands in the
     * default branch.
     */
    private void requestRecordDetail() {
        new Thread(() -> {
            String json = PlantApi.getGoodsLogPager(filterId, String.valueOf(page), String.valueOf(defaultPageSize), StockType.PRODUCE.getCode(), goodId);
            BaseResponse2 response = new PlantOperationLog(json);
            Message message = Message.obtain();
            if (response.getCode() == 100) {
                message.obj = response;
                message.what = 15;
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Loads the plant list for the filter dropdown, posting what 4 on success or what 5 with the
     * server message.
     */
    private void requestFilterOptions() {
        new Thread(() -> {
            String json = PlantApi.getPlants("1");
            filterResponse = new PlantInfo(json);
            Message message = Message.obtain();
            if (filterResponse.getCode() == 100) {
                message.what = 4;
            } else {
                message.what = 5;
                message.obj = filterResponse.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Pull-to-refresh and load-more are handed to a ProduceRefreshListener built around this
     * fragment.
     */
    private void setupRefresh() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new ProduceRefreshListener(this));
    }

    /**
     * Each visibility change reruns loadIfVisible, which does nothing until initViews has set
     * loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    /**
     * Short, centered toast used for every result message here.
     */
    private void showToast(String message) {
        showToast(message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * Cancels a whole log by passing "0" where requestCancelSpec passes a sku id. Success posts
     * what 6 with the log; failure posts what 7 with the message.
     */
    private void cancelRecord(PlantOperationLog log) {
        new Thread(() -> {
            String json = PlantApi.cancelGoodsLog(log.getLogId(), "0");
            DeleteResponse response = new DeleteResponse(json);
            Message message = Message.obtain();
            if (response.getCode() == 100) {
                message.what = 6;
                message.obj = log;
            } else {
                message.what = 7;
                message.obj = response.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Unregisters from EventBus before the view is gone and clears both flags, so later visibility
     * hints cannot touch released views.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        loaded = false;
        needsRefresh = false;
    }

    /**
     * Click target wired by the view binding. The empty view retries the load, the selector
     * toggles the dropdown and its arrow icon, and the mask closes the dropdown.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_view:
                showLoadingDefault();
                requestProduceList();
                break;
            case R.id.tv_selectProduce:
                if (relativeFilter.getVisibility() == View.VISIBLE) {
                    relativeFilter.setVisibility(View.GONE);
                    recyclerViewFilter.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.home_icon_lower);
                } else {
                    relativeFilter.setVisibility(View.VISIBLE);
                    recyclerViewFilter.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.home_icon_upper);
                }
                break;
            case R.id.relative_filter:
                relativeFilter.setVisibility(View.GONE);
                recyclerViewFilter.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.home_icon_lower);
                break;
        }
    }

    private void placeholder() {
    }

    /**
     * Opens the write-details screen with the log id and the log itself as a Parcelable.
     */
    @Override
    public void onItemClick(PlantOperationLog log) {
        Bundle bundle = new Bundle();
        bundle.putString("log_id_tag", log.getLogId());
        bundle.putParcelable("model", log);
        ActivityNavigator.startActivity(context, WarehouseWriteDetailsActivity.class, bundle);
    }

    /**
     * Acts only on logs with status 1 and skus in state 0. A user at the production stage is asked
     * to cancel the spec; otherwise a system manager gets the quantity dialog with can_delete 0,
     * and a warehouse-stage user gets it with can_delete 1. Because the stage is checked first, a
     * manager at the production stage gets the cancel prompt.
     */
    @Override
    public void onRecordClick(PlantOperationLog log, OrderGoods goods, StockRecord record) {
        switch (log.getStatus()) {
            case 1:
                if (record.getState() == 0) {
                    if (user == null) break;
                    if (LogisticsStage.PRODUCTION.getValue().equals(user.getStatusView())) {
                        confirmCancelSpec(log, record);
                    } else if (AdminRole.SYSTEM_MANGER.getValue().equals(user.getRoleId())) {
                        showNumberDialog(log, record, 0);
                    } else {
                        if (LogisticsStage.WAREHOUSE.getValue().equals(user.getStatusView()))
                            showNumberDialog(log, record, 1);
                    }
                } else if (!(record.getState() == 1) && !(record.getState() == -1)) {
                    record.getState();
                }
                break;
        }
    }

    /**
     * Asks before cancelling a whole log; both buttons dismiss the dialog, and only confirm calls
     * cancelRecord.
     */
    @Override
    public void onCancelMsgClick(PlantOperationLog log) {
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, "确定要取消该条记录吗？");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment fragment = (PromptDialogFragment) Fragment.instantiate(getActivity(), PromptDialogFragment.class.getName(), bundle);
        fragment.setListener((view, tag) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                fragment.getDialog().dismiss();
                cancelRecord(log);
            } else {
                fragment.getDialog().dismiss();
            }
        });
        fragment.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Cancels one sku of a log. Success posts what 12 with the parent log so case 12 refetches
     * that log; failure reuses what 7.
     */
    private void requestCancelSpec(PlantOperationLog parent, StockRecord record) {
        new Thread(() -> {
            String json = PlantApi.cancelGoodsLog(parent.getLogId(), record.getId());
            DeleteResponse response = new DeleteResponse(json);
            Message message = Message.obtain();
            if (response.getCode() == 100) {
                message.what = 12;
                message.obj = parent;
            } else {
                message.what = 7;
                message.obj = response.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Marks a log's production complete. Success posts what 10, which updates the row locally.
     */
    private void submitRecord(PlantOperationLog log) {
        new Thread(() -> {
            String json = PlantApi.completeGoodsLog(log.getLogId());
            DeleteResponse response = new DeleteResponse(json);
            Message message = Message.obtain();
            if (response.getCode() == 100) {
                message.what = 10;
                message.obj = log;
            } else {
                message.what = 11;
                message.obj = response.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * Confirmation prompt before submitRecord; cancel only dismisses.
     */
    @Override
    public void onProduceFinishClick(PlantOperationLog log) {
        Bundle promptBundle = new Bundle();
        promptBundle.putString(PromptDialogFragment.promptArg, "确定生产完成？");
        promptBundle.putString(PromptDialogFragment.cancelArg, "取消");
        promptBundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment fragment = (PromptDialogFragment) Fragment.instantiate(getActivity(), PromptDialogFragment.class.getName(), promptBundle);
        fragment.setListener((clickView, tag) -> {
            clickView.setSelected(true);
            if (clickView.getId() == R.id.confirm_btn) {
                fragment.getDialog().dismiss();
                submitRecord(log);
            } else {
                fragment.getDialog().dismiss();
            }
        });
        fragment.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Confirmation prompt before requestCancelSpec for one spec of the log.
     */
    final void confirmCancelSpec(PlantOperationLog log, StockRecord record) {
        Bundle promptBundle = new Bundle();
        promptBundle.putString(PromptDialogFragment.promptArg, "确定要取消该条规格吗？");
        promptBundle.putString(PromptDialogFragment.cancelArg, "取消");
        promptBundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment fragment = (PromptDialogFragment) Fragment.instantiate(getActivity(), PromptDialogFragment.class.getName(), promptBundle);
        fragment.setListener((clickView, tag) -> {
            clickView.setSelected(true);
            if (clickView.getId() == R.id.confirm_btn) {
                fragment.getDialog().dismiss();
                requestCancelSpec(log, record);
            } else {
                fragment.getDialog().dismiss();
            }
        });
        fragment.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Both counts are parsed as integers, so non-numeric text throws NumberFormatException. A
     * total of 50 with 20 received gives a max_value of "30". isReduce is passed on under
     * "can_delete", and the listener is given the same max, log and record.
     */
    private void showNumberDialog(PlantOperationLog log, StockRecord record, int isReduce) {
        // Upper limit is the amount not yet received
        String maxValue = String.valueOf(Integer.parseInt(record.getTotalNum()) - Integer.parseInt(record.getReceivedNum()));
        Bundle bundle = new Bundle();
        bundle.putString("max_value", maxValue);
        bundle.putInt("can_delete", isReduce);
        QuantityDialogFragment dialogFragment = (QuantityDialogFragment) Fragment.instantiate(context, QuantityDialogFragment.class.getName(), bundle);
        dialogFragment.setListener(new StockInInputListener(this, maxValue, log, record));
        dialogFragment.showDialog(getChildFragmentManager(), "whGoodsWriteNumDialog");
    }

    /**
     * Package-private so classes in this package can call it. Success posts what 8 with the log
     * for a refetch; failure posts what 9 with the server message.
     */
    void requestStockIn(PlantOperationLog log, StockRecord sku, String qty) {
        new Thread(() -> {
            String json = PlantApi.receiveGoodsLog(sku.getId(), qty, log.getTargetPlantId());
            DeleteResponse response = new DeleteResponse(json);
            Message message = Message.obtain();
            if (response.getCode() == 100) {
                message.obj = log;
                message.what = 8;
            } else {
                message.what = 9;
                message.obj = response.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }
}

/*
 * Lists the lack-type stock logs for one good in a paged list with pull-to-refresh, and runs the
 * receive and cancel actions on them. Each server call (page load, factory list, receive, cancel,
 * reload) runs on a new Thread, keeps or wraps the parsed response, and posts a Message whose what
 * code ResultHandler switches on. A system manager receives through a factory list that is fetched
 * once and cached, then a bottom list choice, then a confirm dialog. A production-stage user goes
 * straight to the confirm dialog with its first plant. After a successful receive or cancel the
 * touched log is kept in selectedGoods, and a page reload copies its new state back onto it.
 * Loading starts only after initViews has set viewCreated and the page is visible, and an EventBus
 * EmptyMarker restarts the list from page one.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import app.common.ActivityNavigator;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WareHouseLackGoodsAdapter;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.goods.StockRecord;
import com.zenvirix.jiaotadian.goods.StockType;
import com.zenvirix.jiaotadian.data.holder.EmptyMarker;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BottomListDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.ui.warehouse.WarehouseWriteDetailsActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WareHouseLackGoodsFragment extends BaseFragment
        implements WareHouseLackGoodsAdapter.LackGoodsListener {

    RecyclerView recyclerView;
    RelativeLayout emptyView;
    SmartRefreshLayout smartRefreshLayout;

    List<PlantOperationLog> goods;
    WareHouseLackGoodsAdapter adapter;

    private Context context;

    /**
     * 工厂id
     */
    private String companyId = "0";
    /**
     * Page number sent with each list request; resetList and refresh put it back to 1.
     */
    int pageIndex = 1;
    /**
     * Good id sent with each list request, taken from the "good_id_tag" argument, else "0".
     */
    private String goodId = "0";
    /**
     * Set in initViews and cleared in onDestroyView. While it is false, loadIfVisible returns at
     * once, so visibility changes before the view exists start no request.
     */
    protected boolean viewCreated = false;
    /**
     * Set once a visible load has started, and cleared with the view.
     */
    protected boolean dataLoaded = false;
    /**
     * Created in initViews; every worker thread posts its result through it.
     */
    private ResultHandler handler;
    /**
     * Logged-in plant user read in initViews. When it is null, receive and cancel stop with a
     * toast.
     */
    private PlantUserInfo user;

    /**
     * Written by the worker thread in requestLackGoods and read by refreshList on the main thread
     * after message 2.
     */
    private PlantOperationLog pageGoods;
    /**
     * Written in requestFactories and parsed by the handler in case 4, rather than being sent in
     * the message.
     */
    private PlantInfo requestResult;
    /**
     * Log whose receive or cancel just succeeded; case 15 updates it from the reloaded page.
     */
    private PlantOperationLog selectedGoods;
    /**
     * Null until the first successful factory fetch. After that, onRecordClick opens the selector
     * without asking the server again.
     */
    private List<PlantInfo> factories;


    /**
     * Reads the arguments and the user, sets up the refresh layout and the list, and installs the
     * refresh listener. No data is requested here; loadIfVisible does that.
     */
    @Override
    public void initViews() {
        viewCreated = true;
        context = getContext();
        headerLayout.setVisibility(View.GONE);
        handler =new ResultHandler(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            goodId = arguments.getString("good_id_tag", "0");
        }

        user = UserUtils.getPlantInfo(context);
        if (user != null) {
            // A system manager gets company "0", any other user gets its own plant id, and no user
            // also gives "0".
            if (AdminRole.SYSTEM_MANGER.getValue().equals(user.getRoleId())) {
                companyId = "0";
            } else {
                companyId = user.getPlantId();
            }
        } else {
            companyId = "0";
        }
        //上拉和下拉刷新的Adapter
        final com.scwang.smart.refresh.header.ClassicsHeader mRefreshAdapter = new com.scwang.smart.refresh.header.ClassicsHeader(getContext());
        final com.scwang.smart.refresh.footer.ClassicsFooter mLoadMoreAdapter = new com.scwang.smart.refresh.footer.ClassicsFooter(getContext());
        smartRefreshLayout.setRefreshHeader(mRefreshAdapter);
        smartRefreshLayout.setRefreshFooter(mLoadMoreAdapter);
        // getContext() can return null when the fragment is not attached, so the colours are set
        // only while it is attached.
        if (isAdded()) {
            smartRefreshLayout.setPrimaryColors(getContext().getResources().getColor(R.color.color_007464), getContext().getResources().getColor(R.color.color_white));
        }
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // With auto load-more off, reaching the end of the list does not load the next page by
        // itself.
        smartRefreshLayout.setEnableAutoLoadMore(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // goods is created once here; later code only clears it and adds to it.
        goods = new ArrayList<>();
        adapter = new WareHouseLackGoodsAdapter(context,goods);
        recyclerView.setAdapter(adapter);
        adapter.setListener(this);
        initRefresh();
    }

    /**
     * Opens the details screen with both the log id and the log itself in the bundle.
     */
    @Override
    public void onItemClick(PlantOperationLog goods) {
        Bundle bundle = new Bundle();
        bundle.putString("log_id_tag", goods.getLogId());
        bundle.putParcelable("model", goods);
        ActivityNavigator.startActivity(context, WarehouseWriteDetailsActivity.class, bundle);
    }

    /**
     * Does nothing for a log with status -1 or a record with status 1. Otherwise a system manager
     * picks a factory first, a production-stage user receives into its first plant, and any other
     * user only gets a toast.
     */
    @Override
    public void onRecordClick(final PlantOperationLog goods, OrderGoods orderGoods, final StockRecord stock) {
        if (goods.getStatus() == -1) {
            return;
        }
        if (stock.getStatus() == 1) {
            return;
        }
        if (user == null) {
            showToast("您没有权限");
            return;
        }
        // The log is marked selected before either branch runs, including the branch that only
        // shows a toast.
        goods.setSelected(true);
        if (AdminRole.SYSTEM_MANGER.getValue().equals(user.getRoleId())) {
            if (factories == null) {
                requestFactories(goods, stock);
            } else {
                showFactorySelector(goods, stock);
            }
        } else if (LogisticsStage.PRODUCTION.getValue().equals(user.getPlantType())) {
            List<PlantInfo> plants = user.getPlants();
            // With no plants there is no target to receive into, so the click ends here without a
            // message.
            if (plants == null || plants.isEmpty()) {
                return;
            }
            confirmReceive(goods, stock, plants.get(0));
        } else {
            showToast("您没有权限");
        }


    }

    /**
     * Fetches the factory list off the main thread. On code 100 the log and the record travel in
     * the message Bundle as Parcelables, so case 4 can open the selector for them. Any other code
     * sends what 5 with the server message.
     */
    private void requestFactories(final PlantOperationLog goods, final StockRecord stock) {
        new Thread(()->{
            final String factoryData = PlantApi.getPlants("1");
            // Kept in the field so case 4 can parse the list on the main thread.
            requestResult = new PlantInfo(factoryData);
            Message message = Message.obtain();
            if (requestResult.getCode() == 100) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("model", goods);
                bundle.putParcelable("sku", stock);
                message.setData(bundle);
                message.what = 4;
            } else {
                message.what = 5;
                message.obj = requestResult.getMessage();
            }
            handler.sendMessage(message);
        }).start();

    }

    private void showToast(final String text) {
        showToast(text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    private void showFactorySelector(final PlantOperationLog goods,final StockRecord stock) {
        List<String> items = new ArrayList<>();

        items.add("请选择生产厂，选择之后将不能切换生产厂");
        for (int i = 0; i < factories.size(); ++i) {
            items.add(factories.get(i).getPlantName());
        }
        // position 0 is the prompt line, so factory indices are shifted by one
        BottomListDialogFragment produceDialog = new BottomListDialogFragment(getActivity(), items, (position) -> {
            // Example: with factories A and B the rows are prompt, A, B; tapping B gives position
            // 2, which maps to factories.get(1).
            this.confirmReceive(goods,stock,factories.get(position - 1));
        });
        produceDialog.show(getChildFragmentManager(), "wareHouseSelectProduceDialog");
    }

    /**
     * Asks the user to confirm receiving into the given plant. Only the confirm button submits,
     * passing the record's factory id as the current stage and the plant id as the target; any
     * other button just dismisses the dialog.
     */
    private void confirmReceive(final PlantOperationLog goods, final StockRecord stock, final PlantInfo plant) {
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg,
                "确定接收到  " + plant.getPlantName() + "  吗?");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        final PromptDialogFragment dialog = (PromptDialogFragment)
                Fragment.instantiate(this.context,
                        PromptDialogFragment.class.getName(), bundle);
        dialog.setListener((view, text) -> {
            view.setSelected(true);
            int id = view.getId();
            if (id == R.id.confirm_btn) {
                dialog.getDialog().dismiss();
                submitReceive(goods,stock,stock.getFactoryId(),plant.getPlantId());
            } else {
                dialog.getDialog().dismiss();
            }

        });
        dialog.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Sends the receive request off the main thread. Success posts what 8 with the log, so the
     * handler can show a toast and reload it. Failure posts what 9 with the server text.
     */
    private void submitReceive(final PlantOperationLog goods, final StockRecord stock,final String currentStageId,final String toPlantId) {
        new Thread(()->{
            String resultDate = PlantApi.receiveGoodsLog(stock.getId(),currentStageId,toPlantId);
            DeleteResponse result = new DeleteResponse(resultDate);
            Message message = Message.obtain();
            if (result.getCode() == 100) {
                message.obj = goods;
                message.what = 8;
            } else {
                message.what = 9;
                message.obj = result.getMessage();
            }
            handler.sendMessage(message);
        }).start();

    }



    /**
     * Only shows a toast; no request is made.
     */
    @Override
    public void onChangeMsgClick(PlantOperationLog goods) {
        showToast("修改", Toast.LENGTH_SHORT, Gravity.CENTER);

    }

    /**
     * A cancel needs a known user that is not at the production stage, and then a confirm dialog.
     * Only the confirm button calls requestCancel.
     */
    @Override
    public void onCancelMsgClick(PlantOperationLog goods) {
        if (user == null) {
            showToast("您不可操作");
            return;
        }

        if (LogisticsStage.PRODUCTION.getValue().equals(user.getPlantType())) {
            showToast("您不可取消该记录");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, "确定要取消该条记录吗？");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        final PromptDialogFragment dialog = (PromptDialogFragment)
                Fragment.instantiate(getActivity(),
                        PromptDialogFragment.class.getName(), bundle);
        dialog.setListener((view, text) -> {
            view.setSelected(true);
            int id = view.getId();
            if (id == R.id.confirm_btn) {
                dialog.getDialog().dismiss();
                requestCancel(goods);
            } else {
                dialog.getDialog().dismiss();
            }

        });
        dialog.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    /**
     * Cancels the log on the server. Success posts what 6 with the log so it can be reloaded.
     * Failure posts what 7 with the message for a toast.
     */
    private void requestCancel(final PlantOperationLog goods) {
        new Thread(()->{
            final String resultDate = PlantApi.cancelGoodsLog(goods.getLogId(), "0");
            DeleteResponse result = new DeleteResponse(resultDate);
            Message message = Message.obtain();
            if (result.getCode() == 100) {
                message.what = 6;
                message.obj = goods;
            } else {
                message.what = 7;
                message.obj = result.getMessage();
            }
            handler.sendMessage(message);
        }).start();

    }

    /**
     * The bind fills the three view fields that initViews uses. EventBus registration here is
     * paired with unregister in onDestroyView, so refresh receives events only while the view
     * exists.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.ware_house_lack_goods_fragment, null);
        ButterKnife.bind(this, contentView);
        EventBus.getDefault().register(this);
        return contentView;
    }

    /**
     * Runs on the main thread after a page loads. It stops any refresh or load-more animation and
     * appends the parsed logs. When the server's total count equals the number of items held,
     * load-more is turned off: with a total of 25, pages of 10, 10 and 5 give 25 items and paging
     * ends. An empty list shows emptyView in place of the refresh layout.
     */
    private void refreshList() {
        //完成刷新
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
        //完成加载
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore();
        }
        PlantOperationLog goodsLog = pageGoods;
        goodsLog.parse();
        // This appends rather than replaces, so anything that starts over must clear goods first,
        // as resetList and refresh do.
        goods.addAll(goodsLog.getLogList());
        adapter.notifyDataSetChanged();
        //是否加载完全部数据
        if (goodsLog.getDataCount() == goods.size()) {
            smartRefreshLayout.setNoMoreData(true);
        }
        if (goods.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads page pageIndex of lack-type logs for goodId off the main thread. The response is kept
     * in pageGoods rather than sent in the message; what 2 or 3 tells the handler whether to show
     * the page or the error view.
     */
    final void requestLackGoods() {
        new Thread(()-> {
            final String resultDate = PlantApi
                    .getGoodsLogPager("0",
                            String.valueOf(pageIndex),
                            String.valueOf(defaultPageSize),
                            StockType.LACK.getCode(), goodId);
            pageGoods = new PlantOperationLog(resultDate);
            Message message = Message.obtain();
            if (pageGoods.getCode() == 100) {
                message.what = 2;
            } else {
                message.what = 3;
                message.obj = pageGoods.getMessage();
            }
            handler.sendMessage(message);
        }).start();

    }

    /**
     * Reloads the same page to pick up changed statuses. The result goes in msg.obj rather than
     * pageGoods, so goods itself stays as it is.
     */
    private void requestLackGoodsDetail() {
        new Thread(() -> {
            final String resultDate = PlantApi
                    .getGoodsLogPager("0",
                            String.valueOf(pageIndex),
                            String.valueOf(defaultPageSize),
                            StockType.LACK.getCode(), goodId);
            PlantOperationLog logDetail = new PlantOperationLog(resultDate);
            Message message = Message.obtain();

            if (logDetail.getCode() == 100) {
                message.obj = logDetail;
                message.what = 15;
            }
            handler.sendMessage(message);
        }).start();

    }



    private void initRefresh() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new LackGoodsRefreshListener(this));
    }

    private void loadBlank() {

    }

    /**
     * When the view exists and the page is visible, starts over from page one and marks the data
     * as loaded. When the page is not visible, it shows the loading view.
     */
    private void loadIfVisible() {
        if (!viewCreated) {
            return;
        }
        if (this.getUserVisibleHint()) {
            resetList();
            requestLackGoods();
            dataLoaded = true;
        } else {
            showLoading("正在加载...");
            if (dataLoaded) {
                loadBlank();
            }
        }
    }

    /**
     * Returns to page one with load-more enabled again. The adapter is notified only when there
     * was something to clear.
     */
    private void resetList() {
        pageIndex = 1;
        smartRefreshLayout.setNoMoreData(false);
        if (!goods.isEmpty()) {
            goods.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clearing both flags means a newly created view loads again once it is visible.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        viewCreated = false;
        dataLoaded = false;
    }

    /**
     * Any posted EmptyMarker restarts the list from page one on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EmptyMarker marker) {
        pageIndex = 1;
        if (!goods.isEmpty()) {
            goods.clear();
            adapter.notifyDataSetChanged();
        }
        requestLackGoods();
    }

    /**
     * Hooked to the empty view by the view binding. A tap shows the loading view and requests the
     * current page again.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_warehouse_lack_goods_empty) {
            showLoadingDefault();
            requestLackGoods();
        }
    }

    /**
     * Uses the same check as setUserVisibleHint, so whichever of the two runs after initViews with
     * the page visible starts the load.
     */
    @Override
    public void loadData() {
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    /**
     * A Handler built without a looper runs on the looper of the thread that creates it, here the
     * one running initViews. It holds the fragment only weakly, so a pending message does not keep
     * the fragment alive.
     */
    private class ResultHandler extends Handler {
        WeakReference<WareHouseLackGoodsFragment> fragmentWeakReference;

        public ResultHandler(WareHouseLackGoodsFragment fragment) {
            fragmentWeakReference = new WeakReference<WareHouseLackGoodsFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WareHouseLackGoodsFragment fragment = fragmentWeakReference.get();
            switch (msg.what) {
                // Page loaded: clear the loading and error state, then append the page.
                case 2: {
                    fragment.hideLoading();
                    fragment.hideErrorView();
                    fragment.refreshList();
                }
                break;
                // Load failed: stop any running animation so the layout is not left spinning, then
                // show the error view.
                case 3: {
                    if (fragment.smartRefreshLayout.isRefreshing()) {
                        fragment.smartRefreshLayout.finishRefresh();
                    }
                    if (fragment.smartRefreshLayout.isLoading()) {
                        fragment.smartRefreshLayout.finishLoadMore();
                    }
                    fragment.showLoadError();
                }
                break;
                // Factories fetched: cache them, then open the selector for the log and record
                // carried in the bundle.
                case 4: {
                    final List<PlantInfo> temps = fragment.requestResult.parseList();
                    fragment.factories = new ArrayList<>();
                    fragment.factories.addAll(temps);

                    Bundle bundle = msg.getData();
                    final PlantOperationLog goods = bundle.getParcelable("model");
                    final StockRecord stock = bundle.getParcelable("sku");
                    fragment.showFactorySelector(goods, stock);
                }
                break;
                // Reload done: when a log is selected, find it by log id in the reloaded page,
                // copy its status and status view, and copy the status and quantity of each of its
                // records.
                case 15: {

                    if (fragment.selectedGoods == null) {
                        return;
                    }
                    final PlantOperationLog logDetail = (PlantOperationLog) msg.obj;
                    logDetail.parse();

                    // copy the refreshed status of the matching log onto the selected one
                    for (int index = 0, length = logDetail.getLogList().size(); index < length; ++index) {
                        PlantOperationLog log = logDetail.getLogList().get(index);
                        if (fragment.selectedGoods.getLogId().equals(log.getLogId())) {
                            fragment.selectedGoods.setStatus(log.getStatus());
                            fragment.selectedGoods.setStatusView(log.getStatusView());

                            final List<OrderGoods> orders = log.getGoodsList();
                            for (int orderIndex = 0; orderIndex < orders.size(); ++orderIndex) {
                                final List<StockRecord> records = orders.get(orderIndex).getSkus();
                                for (int recordIndex = 0; recordIndex < records.size(); ++recordIndex) {
                                    final StockRecord record = records.get(recordIndex);
                                    // Records are matched by position, so both logs must have the
                                    // same orders and records in the same order; for example, the
                                    // second record of the first order is
                                    // goodsList.get(0).getSkus().get(1) on both sides.
                                    final StockRecord target = fragment.selectedGoods.getGoodsList().get(orderIndex).getSkus().get(recordIndex);
                                    target.setStatus(record.getStatus());
                                    target.setQuantity(record.getQuantity());
                                }
                            }
                        }
                    }
                    // The log is marked selected again after the copy, and then the whole list is
                    // redrawn.
                    fragment.selectedGoods.setSelected(true);
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
                // Cancel succeeded: remember the log and reload to fetch its new status.
                case 6: {
                    fragment.selectedGoods = (PlantOperationLog) msg.obj;

                    fragment.requestLackGoodsDetail();
                }
                break;
                // Cancel failed: show the server message.
                case 7: {
                    fragment.showToast((String) msg.obj, Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                break;
                // Receive succeeded: show a toast, then do the same reload as after a cancel.
                case 8: {
                    fragment.showToast("接收成功");
                    fragment.selectedGoods = (PlantOperationLog) msg.obj;
                    fragment.requestLackGoodsDetail();
                }
                break;
                // Receive failed: show the server message.
                case 9: {
                    fragment.showToast((String) msg.obj, Toast.LENGTH_SHORT, Gravity.CENTER);
                }
                break;
            }
        }
    }
}

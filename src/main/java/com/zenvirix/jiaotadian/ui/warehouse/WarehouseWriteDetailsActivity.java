/*
 * Shows one warehouse operation log passed in the intent. The screen holds the log's status,
 * operator, time and remark, its goods specs in an expandable list, and batch handle records
 * loaded from the server. Tapping a spec follows the log type: type "3" starts an accept flow that
 * picks a target plant, and other types open cancel or quantity-receive dialogs chosen by the
 * user's plant type and role. Each network call runs on a new thread, stores its parsed result and
 * posts a numbered message to ResultHandler, which updates lists and shows toasts. initData
 * depends on the log, user and handler that initViews sets up.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WareHouseBatchDetailsAdapter;
import com.zenvirix.jiaotadian.adapter.warehouse.WarehouseExpandableAdapter;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.goods.HandleRecord;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantOperationLog;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.goods.StockRecord;
import com.zenvirix.jiaotadian.fragment.DialogFragment.BottomListDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.QuantityDialogFragment;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 仓库写记录详情
 */
public class WarehouseWriteDetailsActivity extends BaseActivity implements WarehouseExpandableAdapter.OnChildClickListener {
    private Context context;

    /**
     * Receives results posted by the worker threads; created at the start of initViews, so no
     * loader may start before then.
     */
    private ResultHandler handler;

    /**
     * Read from UserUtils in initViews; its role id and plant type decide which actions a spec tap
     * allows.
     */
    private PlantUserInfo currentUser;

    /**
     * Stays null until the first plant-list load, then is kept so later accept taps by a system
     * manager skip the network call.
     */
    private List<PlantInfo> factoryList;
    /**
     * Written by the loadStockData thread and parsed by the handler in case 4.
     */
    private PlantInfo stockResult;

    private WarehouseExpandableAdapter adapter;
    /**
     * Backs the expandable adapter and is copied from the log's goods list, so editing a spec
     * object also changes what the list shows.
     */
    private List<OrderGoods> groups;

    TextView tvStatusView;
    MyExpandableListView expandableListView;
    LinearLayout linearPersonInfo;

    RecyclerView recyclerView;

    private WareHouseBatchDetailsAdapter batchAdapter;
    private List<HandleRecord> batchList;
    /**
     * Written by the loadRecord thread; the handler parses its list in case 10.
     */
    private HandleRecord batchResult;
    TextView tvName;
    TextView tvTime;
    LinearLayout linearRemark;
    TextView tvRemark;


    private PlantOperationLog operationLog;
    /**
     * Taken from the "log_id_tag" extra with an empty default, which makes loadRecord stop with a
     * toast.
     */
    private String logId;

    @Override
    protected void initData() {
        groups = new ArrayList<>();

        if (operationLog.getGoodsList() != null && !operationLog.getGoodsList().isEmpty()) {
            List<OrderGoods> list = operationLog.getGoodsList();
            groups.addAll(list);
        }
        // The log type must be a decimal integer string here, or parseInt throws.
        adapter = new WarehouseExpandableAdapter(context, groups, Integer.parseInt(operationLog.getLogType()),operationLog);
        expandableListView.setAdapter(adapter);
        adapter.setChildListener(this);
        // Expands every group so all specs are visible without tapping.
        for (int i = 0; i < groups.size(); i++) {
            expandableListView.expandGroup(i);
        }

        batchList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        batchAdapter = new WareHouseBatchDetailsAdapter(context, batchList);
        recyclerView.setAdapter(batchAdapter);

        // Runs after batchList and batchAdapter exist, because handler case 10 appends to them.
        loadRecord();

    }

    private void loadRecord() {

        if (TextUtils.isEmpty(logId)) {
            this.showToastMessage("数据错误,请返回重试");
            return;
        }

        new Thread(() -> {
            String netResult = PlantApi.getGoodsHandleLog(logId);
            // The parsed response goes into a field rather than into the message; code 100 means
            // success for every call in this class.
            WarehouseWriteDetailsActivity.this.batchResult = new HandleRecord(netResult);
            Message msg = Message.obtain();
            if (WarehouseWriteDetailsActivity.this.batchResult.getCode() == 100) {
                msg.what = 10;
            } else {
                msg.what = 11;
                msg.obj = WarehouseWriteDetailsActivity.this.batchResult.getMessage();
            }
            WarehouseWriteDetailsActivity.this.handler.sendMessage(msg);
        }).start();
    }

    @Override
    protected void initViews() {
        handler = new ResultHandler(this);
        anchorLayout.setVisibility(View.VISIBLE);
        titleText.setText("记录详情");
        hideLoading();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            logId = bundle.getString("log_id_tag", "");
            operationLog = (PlantOperationLog) bundle.getParcelable("model");
        }

        // A missing bundle or missing "model" parcel ends the activity, since the rest of the
        // screen reads operationLog.
        if (operationLog == null) {
            showToastMessage("数据错误,请重试");
            finish();
            return;
        }

        currentUser = UserUtils.getPlantInfo(context);

        if (currentUser == null) {
            showToastMessage("用户信息错误,请重试");
            finish();
            return;
        }


        linearPersonInfo.setVisibility(View.VISIBLE);
        tvStatusView.setText(operationLog.getStatusView());

        // Type "1" logs show status 2 in red, and other types show status 1 in red; every other
        // combination is black.
        if ("1".equals(operationLog.getLogType())) {
            if (operationLog.getStatus() == 2) {
                tvStatusView.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvStatusView.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            if (operationLog.getStatus() == 1) {
                tvStatusView.setTextColor(getResources().getColor(R.color.red));
            } else {
                tvStatusView.setTextColor(getResources().getColor(R.color.black));
            }
        }


        tvName.setText(operationLog.getUserRealname());
        tvTime.setText(operationLog.getUpdateTimeView());
        // TextUtils.isEmpty also treats a null remark as empty, so the remark row is hidden for
        // both.
        if (TextUtils.isEmpty(operationLog.getRemark())) {
            linearRemark.setVisibility(View.GONE);
        } else {
            linearRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(operationLog.getRemark());
        }
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_warehouse_write_details, null);
        ButterKnife.bind(this, contentView);
        return contentView;


    }

    private void showMessage(String msg) {
        showToast(msg, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    @Override
    public void onChildClick(OrderGoods group, StockRecord goodsSpecs) {
        // Type "3" logs use the whole-spec accept flow; any other type uses the per-spec receive
        // or cancel flow.
        if ("3".equals(operationLog.getLogType())) {
            this.checkAccept(goodsSpecs);
        } else {
            this.onItemClicked(goodsSpecs);
        }

    }


    private void checkAccept(StockRecord child) {

        // Checked in order: a cancelled log (-1), an already received spec (1), then a missing
        // user, and each stops with a toast.
        if (this.operationLog.getStatus() == -1) {
            this.showMessage("该记录已取消");
            return;
        } else if (child.getStatus() == 1) {
            this.showMessage("该规格已接收");
            return;
        } else if (currentUser == null) {
            this.showMessage("您没有权限");
            return;
        }

        // The log is marked selected before any dialog appears, and the flag stays set even if the
        // user then cancels.
        this.operationLog.setSelected(true);

        // System managers pick from all plants. Production users receive into the first plant they
        // own, and if they own none nothing happens. Everyone else gets the no-permission toast.
        if (AdminRole.SYSTEM_MANGER.getValue().equals(currentUser.getRoleId())) {
            // On the first tap the plants are fetched, and handler case 4 then opens this same
            // dialog for the same spec.
            if (this.factoryList == null) {//加载生产场地列表
                this.loadStockData(child);
            } else {
                showFactoryDialog(child);
            }
        } else if (LogisticsStage.PRODUCTION.getValue().equals(currentUser.getPlantType())) {
            List<PlantInfo> plantInfoList = currentUser.getPlants();
            if (plantInfoList != null && !plantInfoList.isEmpty()) {
                this.showAcceptDialog(child, plantInfoList.get(0));
            }
        } else {
            this.showMessage("您没有权限");
        }
    }

    private void showFactoryDialog(StockRecord child) {//写记录时, 生产场地
        List<String> stringList = new ArrayList<>();
        stringList.add("请选择生产厂，选择之后将不能切换生产厂");
        // Plant i sits at list position i + 1, so for example tapping the third row (position 2)
        // selects factoryList.get(1).
        for (int i = 0; i < this.factoryList.size(); i++) {
            stringList.add(this.factoryList.get(i).getPlantName());
        }

        // the first entry is the prompt line, so positions are shifted by one
        new BottomListDialogFragment(context, stringList, position -> showAcceptDialog(child, this.factoryList.get(position - 1))).showDialog(getSupportFragmentManager(), "wareHouseSelectProduceDialog");
    }

    /**
     * Confirming receives the spec's entire total quantity into the given plant in a single call.
     */
    private void showAcceptDialog(StockRecord child, PlantInfo plantInfo) {//写记录  确定接收
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, "确定接收到  " + plantInfo.getPlantName() + "  吗?");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment fragment = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(),
                bundle);
        fragment.setListener((v, which) -> {
            v.setSelected(true);
            // Only the confirm button submits; any other button just dismisses the dialog.
            if (v.getId() == R.id.confirm_btn) {
                fragment.getDialog().dismiss();

                submitStockIn(child, child.getTotalNums(), plantInfo.getPlantId());

            } else {
                fragment.getDialog().dismiss();
            }
        });
        fragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    private void onItemClicked(final StockRecord record) {
        // Per-spec actions are allowed only while the log's status is 1.
        if (operationLog.getStatus() != 1) {
            this.showMessage("该状态不可操作");
            return;
        }

        // For a pending spec the checks run in order: a production-type user gets the cancel
        // dialog, then a system manager gets the quantity dialog with can_delete 0, then a
        // warehouse user gets it with can_delete 1. Any other user gets no response.
        if (record.getStatus() == 0) {
            if (LogisticsStage.PRODUCTION.getValue().equals(currentUser.getPlantType())) {
                this.showCancelDialog(operationLog, record);
            } else if (AdminRole.SYSTEM_MANGER.getValue().equals(currentUser.getRoleId())) {//写记录
                this.showNumberDialog(operationLog, record, 0);
            } else if (LogisticsStage.WAREHOUSE.getValue().equals(currentUser.getPlantType())) {//写记录
                this.showNumberDialog(operationLog, record, 1);
            }
        } else if (record.getStatus() == 1) {
            this.showMessage("该规格已完成");
        } else if (record.getStatus() == -1) {
            this.showMessage("该规格已取消");
        } else if (record.getStatus() == -2) {
            this.showMessage("该规格已删除");
        }
    }

    final void showCancelDialog(final PlantOperationLog operationLog, final StockRecord child) {
        Bundle bundle = new Bundle();

        bundle.putString(PromptDialogFragment.promptArg, "确定要取消该条规格吗？");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment fragment = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(),
                bundle);
        fragment.setListener((v, which) -> {
            v.setSelected(true);
            if (v.getId() == R.id.confirm_btn) {
                fragment.getDialog().dismiss();
                submitCancel(operationLog, child);
            } else {
                fragment.getDialog().dismiss();
            }
        });
        fragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    private void showNumberDialog(final PlantOperationLog operationLog, final StockRecord record, int can_delete) {
        // The cap is the remaining quantity: total "10" with received "4" gives "6". Both fields
        // must parse as integers.
        String maxValue = String.valueOf((Integer.parseInt(record.getTotalNums()) - Integer.parseInt(record.getReceivedNums())));


        Bundle bundle = new Bundle();
        bundle.putString("max_value", maxValue);
        bundle.putInt("can_delete", can_delete);
        QuantityDialogFragment fragment = (QuantityDialogFragment) Fragment.instantiate(context, QuantityDialogFragment.class.getName(),
                bundle);
        // Input handling is handed to StockInInputListener along with the cap, the log and the
        // spec.
        fragment.setListener(new StockInInputListener(this, maxValue, operationLog, record));
        fragment.showDialog(getSupportFragmentManager(), "whGoodsWriteNumDialog");

    }


    private void loadStockData(StockRecord stockRecord) {
        new Thread(() -> {
            // On success the tapped spec travels in msg.obj, so case 4 can reopen the factory
            // dialog for it.
            String netResult = PlantApi.getPlants("1");
            WarehouseWriteDetailsActivity.this.stockResult = new PlantInfo(netResult);
            Message msg = Message.obtain();
            if (WarehouseWriteDetailsActivity.this.stockResult.getCode() == 100) {
                msg.what = 4;
                msg.obj = stockRecord;
            } else {
                msg.what = 5;
                msg.obj = WarehouseWriteDetailsActivity.this.stockResult.getMessage();
            }

            WarehouseWriteDetailsActivity.this.handler.sendMessage(msg);
        }).start();
    }

    private void submitStockIn(StockRecord stockRecord, String nums, String targetPlantId) {
        new Thread(() -> {
            // On success the spec is marked received (status 1) on this worker thread, and handler
            // case 8 only redraws the list.
            String netResult = PlantApi.receiveGoodsLog(stockRecord.getRecordId(), nums, targetPlantId);
            BaseResponse2 response = new DeleteResponse(netResult);
            Message msg = Message.obtain();
            if (response.getCode() == 100) {
                msg.what = 8;
                stockRecord.setStatus(1);//已接受状态
                msg.obj = stockRecord;
            } else {
                msg.what = 9;
                msg.obj = response.getMessage();
            }
            WarehouseWriteDetailsActivity.this.handler.sendMessage(msg);
        }).start();
    }


    /**
     * Receives a partial quantity into the log's target plant and adds it to the received count.
     * The spec is marked done only when the sum equals the total: 4 + 6 = 10 with total 10 gives
     * status 1, while 4 + 3 = 7 stays pending.
     */
    void submitQuantity(final PlantOperationLog operationLog, final StockRecord stockRecord, String quantity) {

        new Thread(() -> {
            String netResult = PlantApi.receiveGoodsLog(stockRecord.getRecordId(), quantity, operationLog.getTargetPlantId());
            BaseResponse2 response = new DeleteResponse(netResult);
            Message msg = Message.obtain();
            if (response.getCode() == 100) {
                msg.what = 8;
                int tempNums = Integer.parseInt(stockRecord.getReceivedNums()) + Integer.parseInt(quantity);
                stockRecord.setReceivedNums(String.valueOf(tempNums));
                if (tempNums == Integer.parseInt(stockRecord.getTotalNums())) {
                    stockRecord.setStatus(1);
                }
                operationLog.setSelected(true);
                msg.obj = stockRecord;
            } else {
                msg.what = 9;
                msg.obj = response.getMessage();
            }
            WarehouseWriteDetailsActivity.this.handler.sendMessage(msg);
        }).start();
    }

    private void submitCancel(final PlantOperationLog operationLog, final StockRecord stockRecord) {
        new Thread(() -> {
            // The spec object is passed through unchanged, and handler case 12 sets its status to
            // -1 on the handler's thread.
            String netResult = PlantApi.cancelGoodsLog(operationLog.getLogId(), stockRecord.getRecordId());
            BaseResponse2 response = new DeleteResponse(netResult);
            Message msg = Message.obtain();
            if (response.getCode() == 100) {
                msg.what = 12;
                msg.obj = stockRecord;
            } else {
                msg.what = 7;
                msg.obj = response.getMessage();
            }
            WarehouseWriteDetailsActivity.this.handler.sendMessage(msg);
        }).start();
    }


    /**
     * Runs worker results on the looper of the thread that builds it in initViews. The activity is
     * held weakly and checked before any message is handled.
     */
    private class ResultHandler extends Handler {
        WeakReference<WarehouseWriteDetailsActivity> mActivity;

        public ResultHandler(WarehouseWriteDetailsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive once the activity is finishing are dropped.
            if (mActivity.get().isFinishing()) {
                return;
            }
            // Case 10 is loaded batches, 4 is loaded plants, 8 is a successful receive, 12 is a
            // successful cancel, and 7 and 9 are failures carrying the server message.
            switch (msg.what) {
                case 10:
                    List<HandleRecord> recordList = batchResult.parseList();
                    if (recordList != null) {
                        batchList.addAll(recordList);
                        batchAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:

                    List<PlantInfo> list = stockResult.parseList();
                    // The list is replaced with the fresh result, and that copy is then reused by
                    // later accept taps.
                    factoryList = new ArrayList<>();
                    factoryList.addAll(list);
                    StockRecord goodsSpecs = (StockRecord) msg.obj;
                    showFactoryDialog(goodsSpecs);
                    break;
                case 7:
                case 9:

                    showMessage((String) msg.obj);
                    break;
                case 8:

                    showMessage("入库成功");
                    // The spec objects were already updated before posting, so a redraw is enough
                    // to show the new state.
                    adapter.notifyDataSetChanged();
                    break;
                case 12:

                    showMessage("取消成功");
                    StockRecord child = (StockRecord) msg.obj;
                    child.setStatus(-1);
                    adapter.notifyDataSetChanged();

                    break;
            }

        }


    }
}

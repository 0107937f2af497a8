/*
 * Records a production entry: the user picks a production plant, adds goods and their specs to
 * that plant's cart on the server, picks a target warehouse, writes a note and submits. Each
 * network call runs on a new thread and stores its parsed response in a field, then posts a
 * Message whose what code tells ProduceHandler, on the thread that created it, how to update the
 * views. Codes come in success/failure pairs: 4/5 warehouse list, 6/7 goods detail, 8/9 add to
 * cart, 10/11 cart load, 12/13 submit and 14/15 remove. A response code of 100 counts as success.
 * Selecting a plant must come first, because the cart calls, adding goods and submitting all need
 * produceId.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WarehouseExpandableAdapter;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.goods.GoodsInfo;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.goods.Sku;
import com.zenvirix.jiaotadian.goods.StockType;
import com.zenvirix.jiaotadian.data.holder.EmptyMarker;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ActionSheetDialog;
import com.zenvirix.jiaotadian.fragment.DialogFragment.CategoryDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.SpecDialogFragment;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 生产记录
 */

public class ProducePushActivity extends BaseActivity implements CategoryDialogFragment.CategoryPickListener, SpecDialogFragment.SpecSelectListener, WarehouseExpandableAdapter.OnGroupAddListener {
    /**
     * Empty until a warehouse is chosen in showWarehouseDialog; submitProduce refuses to send
     * while it is still empty.
     */
    private String warehouseId = "";
    /**
     * Id of the chosen production plant; it is sent with every cart request and guards adding
     * goods and submitting.
     */
    private String produceId = "";
    /**
     * Written by the worker thread in loadWarehouseList and read by the handler in case 4.
     */
    private PlantInfo warehouseInfo;
    /**
     * The user's plants whose type matches the PRODUCTION stage, built once in initData.
     */
    private List<PlantInfo> produceTypeList;
    /**
     * Filled lazily on the first tap of the warehouse row, then reused by later taps.
     */
    private List<PlantInfo> warehouseList;
    private ProduceHandler handler;
    LinearLayout linearProduce;
    TextView tvProduce;
    LinearLayout linearWaitWarehouse;
    TextView tvWaitWarehouse;
    MyExpandableListView expandableListViewGood;
    LinearLayout linearAddGoods;
    EditText editText;
    TextView numberWordsTv;
    TextView tvCommit;
    /**
     * Plant data for the current user from UserUtils; initData stops with an error toast when it
     * is null.
     */
    private PlantUserInfo dataHolder;
    /**
     * Shared with produceAdapter, so every change here must be followed by notifyDataSetChanged.
     */
    private List<OrderGoods> produceList;
    private WarehouseExpandableAdapter produceAdapter;
    private Context context;
    /**
     * Goods detail written by loadSpecs and read by handler case 6 to build the spec dialog.
     */
    private GoodsInfo specInfo;
    private SpecDialogFragment specDialog;
    /**
     * Cart response written by loadProduceList and parsed in handler case 10.
     */
    private OrderGoods produceInfo;
    private CategoryDialogFragment goodsDialog;

    @Override
    protected View createContentView() {
        context = this;
        View view = layoutInflater.inflate(R.layout.activity_produce_push, null);
        // Binding fills the view fields and attaches the click listeners through
        // ProducePushActivity_ViewBinding.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("生产记录");
        handler = new ProduceHandler(this);
        produceList = new ArrayList<>();
        dataHolder = UserUtils.getPlantInfo(context);
        // The adapter reads produceList directly, so the handler only has to mutate the list and
        // notify.
        produceAdapter =
                new WarehouseExpandableAdapter(context, produceList, WarehouseExpandableAdapter.RecordType.ADD_PRODUCE.getValue());
        expandableListViewGood.setAdapter(produceAdapter);
        // Group clicks in the list come back to onGroupAddClick, which offers to delete that
        // goods.
        produceAdapter.setGroupListener(this);
        bindEditTextWatcher();
    }

    @Override
    protected void initData() {

        // The filter runs only while the list is missing or empty, so later calls reuse the plants
        // already found.
        if (produceTypeList == null || produceTypeList.isEmpty()) {
            if (dataHolder == null) {
                showToastMessage("数据错误");
                return;
            }
            List<PlantInfo> plantList = dataHolder.getPlants();
            produceTypeList = new ArrayList<>();
            for (int i = 0; i < plantList.size(); i++) {
                PlantInfo info = plantList.get(i);
                // Calling equals on the constant means plants with a null type are skipped rather
                // than failing.
                if (LogisticsStage.PRODUCTION.getValue().equals(info.getPlantType())) {
                    produceTypeList.add(info);
                }
            }
        }
        if (!produceTypeList.isEmpty()) {
            // With exactly one production plant it is selected and its cart is loaded right away;
            // with several, the user must pick one from the linearProduce row.
            if (produceTypeList.size() == 1) {
                tvProduce.setText(produceTypeList.get(0).getPlantName());
                produceId = produceTypeList.get(0).getPlantId();
                loadProduceList();
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearProduce:
                showProduceDialog();
                break;
            case R.id.linearWaitWarehouse:
                // On the first tap the list is loaded and handler case 4 opens the dialog. If the
                // load fails the list stays empty, so the next tap tries again.
                if (warehouseList == null || warehouseList.isEmpty()) {
                    warehouseList = new ArrayList<>();
                    loadWarehouseList();
                } else {
                    showWarehouseDialog();
                }
                break;
            case R.id.linearAddGoods:
                // Goods are chosen from the selected plant's stock, so a plant is required first.
                if (TextUtils.isEmpty(produceId)) {
                    showToastMessage("请选择生产厂");
                    return;
                }
                // 进入选择商品库存界面
                Bundle args = new Bundle();
                // The category picker reports the chosen goods back through onCategoryPicked.
                args.putString("select_plant_id", produceId); // 生产厂的ID
                args.putInt("tag_is_dialog", 1);
                goodsDialog = (CategoryDialogFragment) Fragment.instantiate(context, CategoryDialogFragment.class.getName(), args);
                goodsDialog.setListener(ProducePushActivity.this);
                goodsDialog.showDialog(getSupportFragmentManager(), "WHSelectGoodsFragment");
                break;
            case R.id.tv_commit:
                submitProduce();
                break;
        }
    }

    private void loadProduceList() {
        new Thread(() -> {
            // Fetches the cart of the current plant. Handler case 10 shows it, and case 11 shows
            // the server message.
            String result = PlantApi.getGoodsCart(produceId, "1");
            produceInfo = new OrderGoods(result);
            Message msg = Message.obtain();
            if (produceInfo.getCode() == 100) {
                msg.what = 10;
            } else {
                msg.what = 11;
                msg.obj = produceInfo.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    private void submitProduce() {
        if (TextUtils.isEmpty(produceId)) {
            showToastMessage("请选择生产厂");
            return;
        }
        if (TextUtils.isEmpty(warehouseId)) {
            showToastMessage("请输入目标仓库");
            return;
        }
        if (produceList == null || produceList.isEmpty()) {
            showToastMessage("请选择入库商品");
            return;
        }
        // The note is read on the UI thread before the worker starts, and is trimmed of
        // surrounding spaces.
        String des = editText.getText().toString().trim();
        new Thread(() -> {
            // Commits the plant's cart into the chosen warehouse as PRODUCE stock; success (12)
            // ends the screen.
            String result = PlantApi.commitGoodsCart(produceId, des, warehouseId, StockType.PRODUCE.getCode());
            BaseResponse2 node = new DeleteResponse(result);
            Message msg = Message.obtain();
            if (node.getCode() == 100) {
                msg.what = 12;
            } else {
                msg.what = 13;
                msg.obj = node.getMessage();
            }
            handler.sendMessage(msg);
        }).start();

    }

    private void loadSpecs(final String id) {
        new Thread(() -> {
            // On success, handler case 6 closes the category picker and opens the spec dialog for
            // this goods.
            String result = PlantApi.getGoodsDetail(id, produceId);
            specInfo = new GoodsInfo(result);
            Message msg = Message.obtain();
            if (specInfo == null) {
                msg.what = 7;
                msg.obj = "获取失败";
            } else {
                if (specInfo.getCode() == 100) {
                    msg.what = 6;
                } else {
                    msg.what = 7;
                    msg.obj = specInfo.getMessage();
                }
            }
            handler.sendMessage(msg);
        }).start();
    }

    @Override
    public void onCategoryPicked(String skuIds) {
        //弹出规格对话框
        loadSpecs(skuIds);
    }

    @Override
    public void onSpecsConfirmed(GoodsInfo mgoods, List<Sku> selectedSpec) {
        //提交数据
        String goodId = mgoods.getGoodsId();
        String data = "";
        // Builds "skuId,extra|" for each selected sku; for example, skus a1 with 3 and b2 with 5
        // give "a1,3|b2,5|".
        for (int i = 0; i < selectedSpec.size(); i++) {
            Sku sku = selectedSpec.get(i);
            data = data + sku.getSkuId() + "," + sku.getExtra() + "|";
        }
        // An empty selection leaves data empty, which is reported as missing quantities and sends
        // nothing.
        if (TextUtils.isEmpty(goodId) || TextUtils.isEmpty(data)) {
            showToastMessage("请填写数量");
            return;
        }
        // Drops the trailing pipe, so the example above is sent as "a1,3|b2,5".
        final String goodData = data.substring(0, data.length() - 1);
        new Thread(() -> {
            // On success, handler case 8 closes the spec dialog and reloads the cart so the new
            // goods appear.
            String result = PlantApi.goodsToCart(produceId, goodId, goodData, StockType.PRODUCE.getCode());
            BaseResponse2 node = new DeleteResponse(result);
            Message msg = Message.obtain();
            if (node.getCode() == 100) {
                msg.what = 8;
            } else {
                msg.what = 9;
                msg.obj = node.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    @Override
    public void onAddRequested() {
        // An open spec dialog is closed first so that only the category picker is left on screen.
        if (specDialog != null) {
            if (specDialog.getDialog() != null && specDialog.getDialog().isShowing()) {
                specDialog.getDialog().dismiss();
            }
        }
        if (TextUtils.isEmpty(produceId)) {
            showToastMessage("请选择生产厂");
            return;
        }
        // 进入选择商品库存界面
        Bundle args = new Bundle();
        args.putString("select_plant_id", produceId); // 生产厂的ID
        args.putInt("tag_is_dialog", 1);
        goodsDialog = (CategoryDialogFragment) Fragment.instantiate(context, CategoryDialogFragment.class.getName(), args);
        goodsDialog.setListener(ProducePushActivity.this);
        goodsDialog.showDialog(getSupportFragmentManager(), "WHSelectGoodsFragment");

    }

    @Override
    public void onGroupAddClick(int position) {
        final PromptDialogFragment dialog;
        Bundle arg = new Bundle();
        // Despite the listener's name, this asks the user to confirm deleting the goods in the
        // clicked group.
        arg.putString(PromptDialogFragment.promptArg, "确定要删除该商品吗？");
        arg.putString(PromptDialogFragment.cancelArg, "取消");
        arg.putString(PromptDialogFragment.confirmArg, "确定");
        dialog = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(), arg);
        dialog.setListener((v, message) -> {
            v.setSelected(true);
            // Only the confirm button removes the goods; any other button only closes the dialog.
            if (v.getId() == R.id.confirm_btn) {
                dialog.getDialog().dismiss();
                removeProduce(position);
            } else {
                dialog.getDialog().dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    private void removeProduce(int position) {
        // The item is read on the UI thread by position before the worker starts, so later list
        // changes do not affect which goods id is sent.
        final OrderGoods orderGoods = produceList.get(position);
        new Thread(() -> {
            // On success, handler case 14 clears the list and reloads the cart from the server.
            String result = PlantApi.cancelGoodsCart(produceId, StockType.PRODUCE.getCode(), orderGoods.getGoodsId(), "0");
            BaseResponse2 node = new DeleteResponse(result);
            Message msg = Message.obtain();
            if (node.getCode() == 100) {
                msg.what = 14;
            } else {
                msg.what = 15;
                msg.obj = node.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    private void bindEditTextWatcher() {
        editText.addTextChangedListener(new ProducePushTextWatcher(this));
    }

    private void loadWarehouseList() {
        new Thread(() -> {
            // On success, handler case 4 appends the parsed plants to warehouseList and opens the
            // picker.
            String result = PlantApi.getPlants("2");
            warehouseInfo = new PlantInfo(result);
            Message msg = Message.obtain();
            if (warehouseInfo.getCode() == 100) {
                msg.what = 4;
            } else {
                msg.what = 5;
                msg.obj = warehouseInfo.getMessage();
            }
            handler.sendMessage(msg);
        }).start();

    }

    private void showProduceDialog() {
        // Choosing a plant replaces produceId and reloads that plant's cart; the chosen warehouse
        // is kept.
        ActionSheetDialog dialog = new ActionSheetDialog(context, produceTypeList, position -> {
            tvProduce.setText(produceTypeList.get(position).getPlantName());
            produceId = produceTypeList.get(position).getPlantId();
            loadProduceList();
        });
        dialog.show(getSupportFragmentManager(), "selectListDialogFragment");
    }

    private void showWarehouseDialog() {
        // Choosing here only records the warehouse id and name; no request is made.
        ActionSheetDialog dialog = new ActionSheetDialog(context, warehouseList, position -> {
            tvWaitWarehouse.setText(warehouseList.get(position).getPlantName());
            warehouseId = warehouseList.get(position).getPlantId();
        });
        dialog.showDialog(getSupportFragmentManager(), "selectListDialogFragment");
    }


    /**
     * Created in initViews, so it handles messages on that thread; the activity is held through a
     * weak reference.
     */
    private class ProduceHandler extends Handler {
        WeakReference<ProducePushActivity> activityRef;

        public ProduceHandler(ProducePushActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ProducePushActivity activity = activityRef.get();
            // Messages that arrive after the activity has started finishing are dropped.
            if (activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 4:
                    List<PlantInfo> data = warehouseInfo.parseList();
                    warehouseList.addAll(data);
                    showWarehouseDialog();
                    break;
                case 5:
                    break;

                // The category picker is closed before the detail is checked, so it is closed even
                // when the goods turn out to have no specs.
                case 6:
                    if (goodsDialog != null) {
                        if (goodsDialog.getDialog() != null && goodsDialog.getDialog().isShowing()) {
                            goodsDialog.getDialog().dismiss();
                        }
                    }
                    GoodsInfo info = specInfo;
                    info.parse();
                    // Goods with neither specifications nor skus get a toast and no dialog.
                    if (info.getSpecifications().isEmpty() && info.getSkus().isEmpty()) {
                        showToastMessage("没有规格信息,请选择其他商品");
                        return;
                    }
                    Bundle arg = new Bundle();
                    // The parsed GoodsInfo is passed whole as a Parcelable, and confirmed specs
                    // return through onSpecsConfirmed.
                    arg.putInt("show_type_tag", 0);
                    arg.putParcelable("spec_list_tag", info);
                    specDialog = (SpecDialogFragment) Fragment.instantiate(context, SpecDialogFragment.class.getName(), arg);
                    specDialog.setListener(ProducePushActivity.this);
                    specDialog.showDialog(getSupportFragmentManager(), "whSelectGoodSpecFragment");
                    break;
                case 7:
                    break;
                case 8:
                    if (specDialog != null) {
                        if (specDialog.getDialog() != null && specDialog.getDialog().isShowing()) {
                            specDialog.getDialog().dismiss();
                        }
                    }
                    loadProduceList();
                    break;
                // Each of these failure codes carries the server message in msg.obj; failures 5
                // and 7 are ignored with no message.
                case 9:
                case 11:
                case 13:
                case 15:
                    showToastMessage((String) msg.obj);
                    break;
                case 10:
                    // 将商品显示出来
                    if (!produceList.isEmpty()) {
                        produceList.clear();
                        produceAdapter.notifyDataSetChanged();
                    }
                    produceList.addAll(produceInfo.parseList());
                    produceAdapter.notifyDataSetChanged();
                    // Every group is expanded so the spec rows of each goods show without a tap.
                    for (int i = 0; i < produceList.size(); i++) {
                        expandableListViewGood.expandGroup(i);
                    }
                    break;
                
                case 12:
                    // Posts an EmptyMarker on EventBus for any subscriber that reacts to a submit,
                    // then returns result code 109 and closes.
                    EventBus.getDefault().post(new EmptyMarker());
                    showToastMessage("提交成功");
                    setResult(109);
                    finish();
                    break;
                case 14:
                    if (!produceList.isEmpty()) {
                        produceList.clear();
                        produceAdapter.notifyDataSetChanged();
                    }
                    loadProduceList();
                    break;
                
                default:
                    break;
    
            }
        }
    }


}

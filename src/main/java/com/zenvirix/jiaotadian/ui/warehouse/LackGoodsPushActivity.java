/*
 * Screen for recording goods that are short in a warehouse. The user picks a warehouse, picks
 * goods in a category dialog, then picks specs, and each pick is added to a server-side cart of
 * the LACK stock type that is reloaded into the expandable list. Every server call runs on a new
 * Thread and ends by sending a Message whose what code MessageHandler turns into UI work on the
 * main thread. Results are handed over through fields such as goodsSpecInfo and currentProduce.
 * All requests share selectedWarehouseId, so adding goods and submitting are refused until a
 * warehouse is chosen. Submitting commits the cart with the remark text and closes the screen.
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
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.constant.LogisticsStage;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.data.holder.EmptyMarker;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ActionSheetDialog;
import com.zenvirix.jiaotadian.fragment.DialogFragment.CategoryDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.SpecDialogFragment;
import com.zenvirix.jiaotadian.goods.GoodsInfo;
import com.zenvirix.jiaotadian.goods.OrderGoods;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;
import com.zenvirix.jiaotadian.goods.Sku;
import com.zenvirix.jiaotadian.goods.StockType;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ExpandableView.MyExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加缺货记录
 */
public class LackGoodsPushActivity extends BaseActivity implements
        CategoryDialogFragment.CategoryPickListener, SpecDialogFragment.SpecSelectListener,
        WarehouseExpandableAdapter.OnGroupAddListener {
    /**
     * These seven view fields are filled by LackGoodsPushActivity_ViewBinding, so they are
     * package-visible and are null again after unbind.
     */
    EditText editText;
    MyExpandableListView expandableListViewGood;
    LinearLayout linearAddGoods;
    LinearLayout linearProduce;
    TextView numberWordsTv;
    TextView tvCommit;
    TextView tvProduce;
    private Context context;
    //缺货商品
    private List<OrderGoods> goodsList;
    /**
     * Built over goodsList itself, so the handler changes that list in place and then calls
     * notifyDataSetChanged.
     */
    private com.zenvirix.jiaotadian.adapter.warehouse.WarehouseExpandableAdapter goodsAdapter;
    private CategoryDialogFragment goodsDialog;
    private PlantUserInfo orgData;
    private List<PlantInfo> warehouseList;
    /**
     * Cart response parsed on the worker thread in loadLackGoods and read by the handler under
     * what 10.
     */
    private com.zenvirix.jiaotadian.goods.OrderGoods currentProduce;
    /**
     * Empty until a warehouse is chosen; TextUtils.isEmpty on it is the guard for adding goods and
     * for submitting.
     */
    private String selectedWarehouseId = "";
    private MessageHandler handler;
    /**
     * Goods detail written by loadGoodsSpec's thread and parsed by the handler under what 6.
     */
    private com.zenvirix.jiaotadian.goods.GoodsInfo goodsSpecInfo;
    private SpecDialogFragment specDialog;
    @Override
    protected View createContentView() {
        context = this;
        View view = layoutInflater.inflate(R.layout.activity_add_lack_goods, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("缺货记录");
        handler = new MessageHandler(this);
        // goodsList is created before the adapter because the adapter is given this same list
        // instance.
        goodsList = new ArrayList<>();

        orgData = UserUtils.getPlantInfo(context);

        goodsAdapter = new WarehouseExpandableAdapter(context, goodsList, WarehouseExpandableAdapter.RecordType.ADD_LACK.getValue());
        expandableListViewGood.setAdapter(goodsAdapter);
        goodsAdapter.setGroupListener(this);

        bindEditTextWatcher();
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // Runs only while warehouseList is still unfilled, so a repeated call does not rebuild the
        // list.
        if (warehouseList == null || warehouseList.isEmpty()) {
            if (orgData == null) {
                showToastMessage("数据错误");
                finish();
                return;
            }
            List<PlantInfo> plants = orgData.getPlants();
            warehouseList = new ArrayList<PlantInfo>();
            // Keeps only plants whose type equals the WAREHOUSE stage value; these become the
            // choices in showWarehouseDialog.
            for (int i = 0; i < plants.size(); i++) {
                PlantInfo plant = plants.get(i);
                if (LogisticsStage.WAREHOUSE.getValue().equals(plant.getPlantType())) {
                    warehouseList.add(plant);
                }
            }
            // Any role other than SYSTEM_MANGER gets the first warehouse preselected and its cart
            // loaded at once; a system manager must pick one through the warehouse dialog.
            if (!AdminRole.SYSTEM_MANGER.getValue().equals(orgData.getRoleId())) {
                if (!warehouseList.isEmpty()) {
                    tvProduce.setText(warehouseList.get(0).getPlantName());
                    selectedWarehouseId = warehouseList.get(0).getPlantId();
                    loadLackGoods();
                }
            }
        }
    }

    /**
     * 绑定edit输入框
     */
    private void bindEditTextWatcher() {
        editText.addTextChangedListener(new LackGoodsPushTextWatcher(this));
    }

    /**
     * Called by the three binding listeners: tv_commit submits, linear_produce opens the warehouse
     * choice, and linear_add_goods opens the goods dialog for the chosen warehouse.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                //提交
                submitLackRecord();
                break;
            case R.id.linear_produce:
                //选择仓库
                showWarehouseDialog();
                break;
            case R.id.linear_add_goods:
                //添加商品
                if (TextUtils.isEmpty(selectedWarehouseId)) {
                    showToastMessage("请选择仓库");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("select_plant_id", selectedWarehouseId);
                bundle.putInt("tag_is_dialog", 2);
                goodsDialog = (CategoryDialogFragment) Fragment.instantiate(context, CategoryDialogFragment.class.getName(), bundle);
                goodsDialog.setListener(this);
                // goodsDialog is kept so the handler can close it when the spec dialog is about to
                // open.
                goodsDialog.showDialog(getSupportFragmentManager(), "WHSelectGoodsFragment");

                break;
        }
    }

    /**
     * 商品增加按钮
     */
    @Override
    public void onAddRequested() {
        // Closes any open spec dialog first so the goods dialog does not open on top of it.
        if (specDialog != null) {
            if (specDialog.getDialog() != null && specDialog.getDialog().isShowing()) {
                specDialog.getDialog().dismiss();
            }
        }
        if (TextUtils.isEmpty(selectedWarehouseId)) {
            showToastMessage("请选择仓库");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("select_plant_id", selectedWarehouseId);
        bundle.putInt("tag_is_dialog", 2);
        goodsDialog = (CategoryDialogFragment) Fragment.instantiate(context, CategoryDialogFragment.class.getName(), bundle);
        goodsDialog.setListener(this);
        goodsDialog.showDialog(getSupportFragmentManager(), "WHSelectGoodsFragment");
    }

    /**
     * 选择仓库
     */
    private void showWarehouseDialog() {
        // Choosing a row sets the label and selectedWarehouseId and reloads that warehouse's cart;
        // position indexes warehouseList, the same list given to the sheet.
        new ActionSheetDialog(context, warehouseList, position -> {
            tvProduce.setText(warehouseList.get(position).getPlantName());
            selectedWarehouseId = warehouseList.get(position).getPlantId();
            loadLackGoods();
        }).showDialog(getSupportFragmentManager(), "selectListDialogFragment");
    }

    /**
     * 选中商品后加载其规格
     */
    @Override
    public void onCategoryPicked(String categoryId) {
        loadGoodsSpec(categoryId);
    }


    /**
     * 加载商品规格信息
     */
    private void loadGoodsSpec(final String goodsId) {
        // Runs on a new thread. The result is passed back through goodsSpecInfo, and what 6 or 7
        // tells the handler which path to take, with the server message in obj for 7.
        new Thread(() -> {
            String data = PlantApi.getGoodsDetail(goodsId, selectedWarehouseId);
            goodsSpecInfo = new GoodsInfo(data);
            Message msg = Message.obtain();
            if (goodsSpecInfo == null) {
                msg.what = 7;
                msg.obj = "获取失败";
            } else if (goodsSpecInfo.getCode() == 100) {
                msg.what = 6;
            } else {
                msg.what = 7;
                msg.obj = goodsSpecInfo.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 所选规格加入购物车
     */
    @Override
    public void onSpecsConfirmed(GoodsInfo info, List<Sku> skus) {
        String goodsId = info.getGoodsId();
        String skuData = "";
        for (int i = 0; i < skus.size(); i++) {
            Sku sku = skus.get(i);
            // Builds skuId,extra pairs, each ending in a bar. For sku A with extra 2 and sku B
            // with extra 5 this gives A,2|B,5|, and the trailing bar is cut below to give A,2|B,5.
            skuData = skuData + sku.getSkuId() + "," + sku.getExtra() + "|";
        }
        // An empty sku list leaves skuData empty, so no request is made; this check must come
        // before the substring, which would throw on an empty string.
        if (TextUtils.isEmpty(goodsId) || TextUtils.isEmpty(skuData)) {
            showToastMessage("请填写数量");
            return;
        }
        String skuId = skuData.substring(0, skuData.length() - 1);
        new Thread(() -> {
            // Adds the skus to the cart kept for the chosen warehouse and the LACK stock type; on
            // what 8 the handler closes the spec dialog and reloads the cart.
            String data = PlantApi.goodsToCart(selectedWarehouseId, goodsId, skuId, StockType.LACK.getCode());
            DeleteResponse baseResponse = new DeleteResponse(data);
            Message msg = Message.obtain();
            if (baseResponse.getCode() == 100) {
                //添加到列表
                msg.what = 8;
            } else {
                msg.what = 9;
                msg.obj = baseResponse.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 确认删除商品
     *
     * @param skuAndGoodId
     *            商品在列表中的位置
     */
    @Override
    public void onGroupAddClick(int skuAndGoodId) {
        // Asks for confirmation before deleting the goods at this list position; only confirm_btn
        // leads to deleteGoods, and either button dismisses the dialog.
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, "确定要删除该商品吗？");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment promptDialog = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(), bundle);
        promptDialog.setListener((view, arg) -> {
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                promptDialog.getDialog().dismiss();
                deleteGoods(skuAndGoodId);
            } else {
                promptDialog.getDialog().dismiss();
            }
        });
        promptDialog.show(getSupportFragmentManager(), "tipsCommonFragment");
    }

    /**
     * 获取购物车列表
     */
    private void loadLackGoods() {
        // Fetches the LACK-type cart for the selected warehouse and leaves the parsed OrderGoods
        // in currentProduce for the handler, which on what 10 replaces goodsList with its parsed
        // list.
        new Thread(() -> {
            String data = PlantApi.getGoodsCart(selectedWarehouseId, StockType.LACK.getCode());
            currentProduce = new OrderGoods(data);
            Message msg = Message.obtain();
            if (currentProduce.getCode() == 100) {
                msg.what = 10;
            } else {
                msg.what = 11;
                msg.obj = currentProduce.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 缺货记录 提交
     */
    private void submitLackRecord() {
        // Refuses with a toast when no warehouse is chosen or the local list is empty, so no
        // commit request is sent for an empty list.
        if (TextUtils.isEmpty(selectedWarehouseId)) {
            showToastMessage("请选择仓库");
            return;
        }
        if (goodsList == null || goodsList.isEmpty()) {
            showToastMessage("请选择缺货商品");
            return;
        }
        // The remark is read and trimmed on the calling thread before the worker starts, then
        // passed with the warehouse id to commitGoodsCart.
        final String remark = editText.getText().toString().trim();

        new Thread(() -> {
            String data = PlantApi.commitGoodsCart(selectedWarehouseId, remark, "0", "3");
            DeleteResponse baseResponse = new DeleteResponse(data);
            Message msg = Message.obtain();
            if (baseResponse.getCode() == 100) {
                msg.what = 12;
            } else {
                msg.what = 13;
                msg.obj = baseResponse.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 删除商品
     *
     * @param skuAndGoodId
     *            商品在列表中的位置
     */
    private void deleteGoods(int skuAndGoodId) {
        // The OrderGoods is taken from goodsList before the thread starts, so the index is
        // resolved against the list as it was when the user confirmed.
        OrderGoods wareHouseGoods = goodsList.get(skuAndGoodId);
        new Thread(() -> {
            // Cancels the cart entry by goods id for this warehouse and the LACK type; on what 14
            // the handler clears the list and reloads the whole cart rather than removing one row.
            String data = PlantApi.cancelGoodsCart(selectedWarehouseId,StockType.LACK.getCode(),wareHouseGoods.getGoodsId(),"0");
            DeleteResponse baseResponse = new DeleteResponse(data);
            Message msg = Message.obtain();
            if (baseResponse.getCode() == 100) {
                msg.what = 14;
            } else {
                msg.what = 15;
                msg.obj = baseResponse.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 在主线程处理后台请求的结果
     */
    private class MessageHandler extends Handler {

        /**
         * Holds the activity weakly; the handler reads the activity's fields directly and checks
         * only isFinishing before doing any work.
         */
        WeakReference<LackGoodsPushActivity> activityRef;

        public MessageHandler(LackGoodsPushActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get().isFinishing()) {
                return;
            }
            switch (msg.what) {
                // The list is cleared and notified before the new items are added so the adapter
                // shows no stale groups; every group index is then expanded.
                case 10:
                    //获取购物车列表
                    if (!goodsList.isEmpty()) {
                        goodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                    }
                    List<OrderGoods> list = currentProduce.parseList();
                    goodsList.addAll(list);

                    goodsAdapter.notifyDataSetChanged();
                    for (int i = 0; i < goodsList.size(); i++) {
                        expandableListViewGood.expandGroup(i);
                    }

                    break;
                case 15:
                case 11:
                    String message = (String) msg.obj;
                    showToastMessage(message);
                    break;

                case 14:
                    //删除商品
                    if (!goodsList.isEmpty()) {
                        // After a delete the list is emptied and fetched again from the server, so
                        // goodsList is rebuilt from the cart.
                        goodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                    }
                    loadLackGoods();
                    break;

                case 12:
                    //提交成功
                    EventBus.getDefault().post(new EmptyMarker());
                    showToastMessage("提交成功");
                    setResult(109);
                    finish();
                    break;
                case 13:
                    String tips = (String) msg.obj;
                    showToastMessage(tips);
                    break;
                case 6:
                    // The goods dialog is dismissed first, even when the check below then rejects
                    // goods that have neither specifications nor skus.
                    if (goodsDialog != null) {
                        if (goodsDialog.getDialog() != null && goodsDialog.getDialog().isShowing()) {
                            goodsDialog.getDialog().dismiss();
                        }
                    }
                    GoodsInfo specInfo = goodsSpecInfo;
                    // parse runs here on the main thread before the spec lists are read; the
                    // parsed GoodsInfo is then passed to SpecDialogFragment as a Parcelable.
                    specInfo.parse();
                    if (specInfo.getSpecifications().isEmpty() && specInfo.getSkus().isEmpty()) {
                        showToastMessage("没有规格信息,请选择其他商品");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("show_type_tag", 0);
                    bundle.putParcelable("spec_list_tag", specInfo);
                    specDialog = (SpecDialogFragment) Fragment.instantiate(context, SpecDialogFragment.class.getName(), bundle);
                    specDialog.setListener(LackGoodsPushActivity.this);
                    specDialog.showDialog(getSupportFragmentManager(), "whSelectGoodSpecFragment");
                    break;
                case 8:
                    // After a successful add the spec dialog is closed and the cart reloaded, so
                    // the new skus appear through what 10.
                    if (specDialog != null) {
                        if (specDialog.getDialog() != null && specDialog.getDialog().isShowing()) {
                            specDialog.getDialog().dismiss();
                        }
                    }
                    loadLackGoods();
                    break;
                case 7:
                case 9:
                    String tip = (String) msg.obj;
                    showToastMessage(tip);
                    break;
            }
        }
    }
}

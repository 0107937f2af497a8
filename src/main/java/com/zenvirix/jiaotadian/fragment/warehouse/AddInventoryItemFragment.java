/*
 * Shows one goods item's SKUs for the selected plant in an expandable list and lets the user raise
 * or lower each SKU's warehouse stock. loadGoodsInfo fetches the goods detail on a background
 * thread and posts a message to InventoryHandler, which fills the header views and rebuilds
 * skuList on the main thread. A row's menu opens a popup whose first two choices lead through
 * showStockDialog to updateStock. The reply to updateStock goes through the same handler and, on
 * success, triggers a reload and an EmptyMarker event. skuList is shared by the adapter, the click
 * handlers and the worker threads, and selectedGroupPosition carries the edited group across the
 * reload so it can be expanded again.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.warehouse.WareHouseExpandableAdapter;
import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.goods.GoodsInfo;
import com.zenvirix.jiaotadian.goods.Sku;
import com.zenvirix.jiaotadian.data.holder.EmptyMarker;
import com.zenvirix.jiaotadian.data.holder.SkuSelectEvent;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.InputDialogFragment2;
import com.zenvirix.jiaotadian.ui.warehouse.PartsActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.window.MenuPopupWindow;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.image.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddInventoryItemFragment extends BaseFragment {

    /**
     * Bound to R.id.image by AddInventoryItemFragment_ViewBinding and loaded with the goods
     * picture once the detail arrives.
     */
    ImageView image;

    /**
     * Receives the goods name in the handler's success branch.
     */
    TextView goodsNameTv;
    TextView numTv;

    /**
     * Groups are the entries of skuList, and children are each group's getSkus() entries; click
     * positions index into those lists.
     */
    ExpandableListView expandableListView;

    private Context context;
    private WareHouseExpandableAdapter adapter;
    /**
     * Created once in initViews and handed to the adapter, so it is cleared and refilled in place
     * rather than replaced. Replacing it would leave the adapter showing the old instance.
     */
    private List<Sku> skuList;

    /**
     * Assigned on the loader thread before the message is sent; the handler's success branch reads
     * the result from this field, not from msg.obj.
     */
    private GoodsInfo goodsInfo;
    /**
     * Stays empty unless the arguments carry "good_id_tag"; it is sent unchanged to the detail
     * request.
     */
    private String goodsId = "";
    /**
     * Set by updateStock and read after each reload. If the reloaded list is shorter, for example
     * 2 groups with this at 3, group 0 is expanded instead.
     */
    private int selectedGroupPosition = 0;
    /**
     * Created in initViews; worker threads post to it, so it must exist before any load or update
     * starts.
     */
    private InventoryHandler handler;

    /**
     * Bound to the looper of the thread that constructs it in initViews, and applies worker
     * results there. Message codes: 1 is a loaded detail, 2 is a failed detail, 3 is a
     * stock-update reply.
     */
    private class InventoryHandler extends Handler {
        private WeakReference<AddInventoryItemFragment> fragmentRef;

        public InventoryHandler(AddInventoryItemFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are dropped here, before any
            // view is touched.
            if (!fragmentRef.get().isAdded()) {
                return;
            }
            // The progress dialog is dismissed for every message code, before the code is
            // examined.
            DialogManager.getInstance().dismissDialog();
            switch (msg.what) {
                case 1:
                    GoodsInfo info = goodsInfo;
                    // parse() runs here on the main thread, before any of the getters below are
                    // read.
                    info.parse();
                    goodsNameTv.setText(info.getGoodsName());
                    ImageLoader.getInstance().loadCenterCropped(getContext(),
                            R.drawable.ic_store_order_list_adapter,
                            info.getGoodsImg(),
                            image);
                    // The adapter's mode follows the goods type and is set before the rows are
                    // rebuilt.
                    if (adapter != null) {
                        adapter.setMode(info.getGoodsType());
                    }
                    // Old rows are cleared and the adapter notified before refilling, so no stale
                    // SKU remains after a reload.
                    if (!skuList.isEmpty()) {
                        skuList.clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Specifications take precedence; getSkus() is used only when the
                    // specification list is null or empty.
                    if (info.getSpecifications() != null && !info.getSpecifications().isEmpty()) {
                        skuList.addAll(info.getSpecifications());
                    } else {
                        skuList.addAll(info.getSkus());
                    }
                    // expandGroup needs an existing group, so nothing is expanded when both
                    // sources are empty.
                    if (!skuList.isEmpty()) {
                        adapter.notifyDataSetChanged();
                        if (skuList.size() > selectedGroupPosition) {
                            expandableListView.expandGroup(selectedGroupPosition);
                        } else {
                            expandableListView.expandGroup(0);
                        }
                    }
                    break;
                // A failed detail load only dismisses the dialog; the text placed in msg.obj is
                // not shown.
                case 2:
                    break;
                case 3:
                    // A response code of 100 counts as success. The detail is then reloaded, and
                    // EmptyMarker is posted, which CategoryGoodsFragment.refresh handles by
                    // reloading its goods list. Any other code shows a toast with the server
                    // message, or a fixed text when the response is null.
                    BaseResponse2 response = (DeleteResponse) msg.obj;
                    if (response != null && response.getCode() == 100) {
                        loadGoodsInfo();
                        EventBus.getDefault().post(new EmptyMarker());
                    } else {
                        showToast(response == null ? "修改失败" : response.getMessage(),
                                0,
                                Gravity.CENTER);
                    }
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog, then fetches the detail on a new thread using goodsId and the plant
     * chosen in UserUtils. The response code decides whether the handler gets message 1 or message
     * 2 with the server message.
     */
    private void loadGoodsInfo() {
        DialogManager.getInstance().showDialog(context, "加载中...");
        new Thread(() -> {
            String json = PlantApi.getGoodsDetail(goodsId, UserUtils.getSelectedPlantId(context));
            goodsInfo = new GoodsInfo(json);

            Message msg = Message.obtain();
            if (goodsInfo == null) {
                msg.what = 2;
                msg.obj = "获取失败";
            } else if (goodsInfo.getCode() == 100) {
                msg.what = 1;
            } else {
                msg.what = 2;
                msg.obj = goodsInfo.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    @Override
    public void loadData() {
        loadGoodsInfo();
    }

    /**
     * Builds a three-entry popup anchored on the tapped menu view. Entries 0 and 1 open the stock
     * dialog in add or subtract mode. Entry 2 posts a SkuSelectEvent for the group SKU or the
     * child SKU.
     */
    private void showMenu(View anchor, boolean isGroupPosition, int groupPosition, int childPosition) {
        List<MenuPopupWindow.MenuItem> list = new ArrayList<>();
        list.add(new MenuPopupWindow.MenuItem(0, "增加仓库库存"));
        list.add(new MenuPopupWindow.MenuItem(0, "减少仓库库存"));
        list.add(new MenuPopupWindow.MenuItem(0, "查看操作日志"));
        MenuPopupWindow popupWindow = new MenuPopupWindow(context, list);
        int width = anchor.getMeasuredWidth();
        // Measuring with spec 0 (UNSPECIFIED) gives the content's natural size, which the offsets
        // below need before the popup is shown.
        popupWindow.getContentView().measure(0, 0);
        int menuWidth = popupWindow.getContentView().getMeasuredWidth();
        int menuHeight = popupWindow.getContentView().getMeasuredHeight();
        popupWindow.setFocusable(true);

        Rect r = new Rect();
        anchor.getGlobalVisibleRect(r);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Integer division runs first; for a 1920 px screen, 1920 / 6 * 5 = 320 * 5 = 1600.
        int maxY = screenHeight / 6 * 5;
        // Anchors in the lowest sixth of the screen open the menu above them
        if (r.bottom > maxY) {
            popupWindow.setIconState(true);
            // Centres the menu on the anchor; a 100 px anchor and a 300 px menu give -150 + 50 =
            // -100.
            int xOffset = -menuWidth / 2 + width / 2;
            // Lifts the menu by its own height plus 20 dp so it sits above the anchor instead of
            // covering it.
            int yOffset = -menuHeight - DensityUtil.dpToPx(context, 20);
            popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.TOP);
        } else {
            popupWindow.setIconState(false);
            int xOffset = -menuWidth / 2 + width / 2;
            int yOffset = 0;
            popupWindow.showAsDropDown(anchor, xOffset, yOffset, Gravity.BOTTOM);
        }
        // Callback positions follow the order in which the entries were added above.
        popupWindow.setItemClickListener((position) -> {
            if (position == 0) {
                showStockDialog(isGroupPosition, groupPosition, childPosition, 0);
            } else if (position == 1) {
                showStockDialog(isGroupPosition, groupPosition, childPosition, 1);
            } else if (position == 2) {
                // Group rows label the event with the first value name only; child rows join the
                // second and first value names with a hyphen.
                if (isGroupPosition) {
                    Sku sku = skuList.get(groupPosition);
                    String skuId = sku.getSkuId();
                    EventBus.getDefault().post(new SkuSelectEvent(skuId, String.format("%s", sku.getFirstValueName())));
                } else {
                    Sku sku = skuList.get(groupPosition).getSkus().get(childPosition);
                    String skuId = sku.getSkuId();
                    EventBus.getDefault().post(new SkuSelectEvent(skuId, String.format("%s-%s", sku.getSecondValueName(), sku.getFirstValueName())));
                }
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Captured here; initViews, the loaders and the dialogs all use this context.
        context = getContext();
        // The view is stored in the base class's placeholderView and bound by ButterKnife before
        // initViews uses the fields.
        placeholderView = LayoutInflater.from(context).inflate(R.layout.layout_add_inventory_item_fragment,
                null);
        ButterKnife.bind(this, placeholderView);
        return placeholderView;
    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        hideLoading();
        // Constructed here so that it is tied to the thread running initViews.
        handler = new InventoryHandler(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsId = bundle.getString("good_id_tag", "");
        }
        // The list is created before the adapter, which keeps this same instance.
        skuList = new ArrayList<>();
        adapter = new WareHouseExpandableAdapter(skuList, context);
        expandableListView.setAdapter(adapter);
        // One listener serves both group and child rows; isGroupPosition tells which index pair
        // applies.
        adapter.setListener((view,
                             isGroupPosition,
                             groupPosition,
                             childPosition) -> onChildClick(view, isGroupPosition, groupPosition, childPosition));
        // Returning false keeps the list's default expand and collapse on group taps.
        expandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> false);
    }

    /**
     * Dispatches by the tapped view's id: the menu area opens the popup, and the SKU area opens
     * PartsActivity.
     */
    private void onChildClick(View view, boolean isGroupPosition, int groupPosition, int childPosition) {
        int id = view.getId();
        if (id == R.id.menu_relative) {
            showMenu(view, isGroupPosition, groupPosition, childPosition);
        } else if (id == R.id.sku_relative) {
            String skuID;
            if (isGroupPosition) {
                skuID = skuList.get(groupPosition).getSkuId();
            } else {
                skuID = skuList.get(groupPosition).getSkus().get(childPosition).getSkuId();
            }
            // An empty SKU id stops here with a toast, so PartsActivity is never opened without an
            // id.
            if (TextUtils.isEmpty(skuID)) {
                showToast("数据错误,请返回重试", 0, Gravity.CENTER);
                return;
            }
            // "sku_id" is added to the fragment's own arguments bundle, so PartsActivity also
            // receives the original arguments such as "good_id_tag".
            Bundle bundle = getArguments();
            bundle.putString("sku_id", skuID);
            ActivityNavigator.startActivity(context, PartsActivity.class, bundle);
        }
    }

    /**
     * mode 0 adds stock and mode 1 subtracts it; mode only picks the hint texts and the sign of
     * the amount.
     */
    private void showStockDialog(boolean isGroupPosition, int groupPosition, int childPosition, int mode) {
        Bundle bundle = new Bundle();
        bundle.putString("hint", mode == 0 ? "请输入增加的数量" : "请输入减少的数量");
        bundle.putString("hint02", "请填写修改库存原因");
        bundle.putInt("input_type", 2);
        bundle.putInt("max_length", 7);
        InputDialogFragment2 dialog = (InputDialogFragment2) Fragment.instantiate(context,
                InputDialogFragment2.class.getName(),
                bundle);
        // On confirm, the amount must be non-empty, then a reason must be chosen, then its text
        // must be non-empty; each failure shows a toast and leaves the dialog open.
        dialog.init(context, (view, text, reason) -> {
            view.setSelected(true);
            int id = view.getId();
            if (id == R.id.tv_confirm) {
                if (TextUtils.isEmpty(text)) {
                    showToast(mode == 0 ? "请输入增加的数量" : "请输入减少的数量", 0, Gravity.CENTER);
                    return;
                }
                if (reason == null) {
                    showToast("请选择修改原因", 0, Gravity.CENTER);
                    return;
                }
                if (TextUtils.isEmpty(reason.getReason())) {
                    showToast("请输入修改原因", 0, Gravity.CENTER);
                    return;
                }
                // The keyboard is toggled off only when the input method is active, then the
                // dialog is dismissed.
                if (dialog.getDialog() != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        DensityUtil.toggleKeyboard(context);
                    }
                    dialog.getDialog().dismiss();
                }
                // Subtract mode negates the parsed amount, so an entry of "5" is sent as -5.
                int num = Integer.parseInt(text);
                updateStock(isGroupPosition,
                        groupPosition,
                        childPosition,
                        mode == 0 ? num : 0 - num,
                        reason == null ? "" : reason.getReason());
            } else if (id == R.id.tv_dialog_cancel) {
                if (dialog.getDialog() == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    DensityUtil.toggleKeyboard(context);
                }
                dialog.getDialog().dismiss();
            }
        });
        dialog.showDialog(getChildFragmentManager(), "editInfoFragmentDialog");
    }

    /**
     * Remembers the group so it is expanded after the reload, then resolves the SKU id on a worker
     * thread and sends the signed amount with the reason. If the id is empty, the thread ends
     * without posting, so no reply or toast follows.
     */
    private void updateStock(boolean isGroupPosition, int groupPosition, int childPosition, int num, String reason) {
        selectedGroupPosition = groupPosition;
        new Thread(() -> {
            String skuId;
            if (isGroupPosition) {
                skuId = skuList.get(groupPosition).getSkuId();
            } else {
                skuId = skuList.get(groupPosition).getSkus().get(childPosition).getSkuId();
            }
            if (TextUtils.isEmpty(skuId)) {
                return;
            }
            // The delta is sent as a decimal string, for example "-5", with the plant chosen in
            // UserUtils.
            String json = PlantApi.setSkuStock(UserUtils.getSelectedPlantId(context), skuId, String.valueOf(num), reason);
            DeleteResponse response = new DeleteResponse(json);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = response;
            handler.sendMessage(msg);
        }).start();
    }
}

/*
 * Shows the user's shopping cart as a list of stores, each holding goods groups that hold SKUs,
 * and lets the user select, change quantities, delete, add remarks or images, switch specs and
 * settle. Network work runs on new threads. Their results come back as Messages with a CODE_
 * number sent to handler, or as Runnables posted to it. storeList is the shared model: the
 * adapters render it, EventBus subscribers patch it in place using the positions saved when a row
 * was tapped, and cartManager derives check states and totals from it. initViews has to run before
 * loading or clicks, because it creates cartManager, localCartStore and the list layout params.
 */
package com.zenvirix.jiaotadian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.ImageItem;
import com.albetia.hhbaseutils.model.CartImageList;
import com.albetia.hhbaseutils.model.event.CustomizeImageEvent;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.chatdb.CartDao;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.constant.Status;
import com.zenvirix.jiaotadian.data.holder.CartChangedEvent;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.data.holder.Margins;
import com.zenvirix.jiaotadian.data.holder.Memo;
import com.zenvirix.jiaotadian.data.holder.OrderSubmitEvent;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.fragment.goods.SpecSelectDialog;
import com.zenvirix.jiaotadian.listener.RefreshListener;
import com.zenvirix.jiaotadian.shop.Business;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.shop.GoodsSku;
import com.zenvirix.jiaotadian.shop.OrderInfoModel;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.ui.market.EditCustomizeRequireActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.ui.shops.UsedImageActivity;
import com.zenvirix.jiaotadian.util.NumberUtils;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.cart.CartApi;
import app.cart.CartDialogs;
import app.cart.CartSelector;
import app.cart.adapter.GoodsAdapter;
import app.cart.adapter.ShopAdapter;
import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own buttons, and for the adapters through
 * GoodsChildClickCallback and ShopItemClickCallback. Passing this to ShopAdapter therefore routes
 * store-header taps to onItemClick and goods-row taps to onChildClick.
 */
public class NewShopCartFragment extends BaseFragment implements View.OnClickListener, GoodsAdapter.GoodsChildClickCallback, ShopAdapter.ShopItemClickCallback {

    /**
     * Keys shared with other screens: CART_ID_KEY names the cart id extra for the remark editor
     * and both photo pickers, while FROM_KEY and IS_SHOW_BOTTOM_BTN_KEY are read from the fragment
     * arguments in initViews.
     */
    public static String CART_ID_KEY = "cart_id";
    public static String FROM_KEY = "from";
    public static String IS_SHOW_BOTTOM_BTN_KEY = "is_show_bottom_btn";

    TextView settlementTextView, settlementTextView01, goOnShopTextView, goodsCountTextView, momeyTextView;
    ImageView selectImageView;
    LinearLayout shopscartBottomManagerLinear, bottomBtnLinear;
    RelativeLayout settlementRelative, bottomSelectRelative;
    XRecyclerView cartRecyclerView;
    /**
     * Values of Message.what for handler. The threads shown here use 3 and 4 for quantity updates,
     * 7 and 8 for deletes, and 11 and 12 for checkout, with the first of each pair for success and
     * the second carrying the error text in obj.
     */
    private final int CODE_1 = 1;
    private final int CODE_2 = 2;
    private final int CODE_3 = 3;
    private final int CODE_4 = 4;
    private final int CODE_5 = 5;
    private final int CODE_6 = 6;
    private final int CODE_7 = 7;
    private final int CODE_8 = 8;
    private final int CODE_9 = 9;
    private final int CODE_10 = 10;
    private final int CODE_11 = 11;
    private final int CODE_12 = 12;
    RefreshListener callback;
    GoodsDetail specData;
    private CartDao localCartStore;
    private SpecSelectDialog specDialog;
    GoodsSku pendingGoods;
    /**
     * Holds the cart id, not the goods id, of the SKU whose spec is being changed; showSpecDialog
     * passes it to SpecSelectDialog as the old cart id.
     */
    private String selectedGoodsId;
    /**
     * Store, goods-group and SKU positions saved when the remark or image row is tapped.
     * refreshRemark and refreshCustomizeImage index storeList with them later, so they must still
     * match storeList when those events arrive.
     */
    private int storeIndex;
    private int batchIndex;
    private int goodsIndex;
    private FragmentManager childFragmentManager;
    /**
     * Comma-separated cart ids that deleteCartGoods builds and sends in one batch request.
     */
    private String deleteIds;
    /**
     * Cart model in three levels: Business, then Goods, then GoodsSku. It stays null until
     * assigned, which is why the salesman and manage buttons check it first.
     */
    List<Business> storeList;
    List<Business> storeBuffer = new ArrayList<>();
    Context context;
    ShopAdapter cartAdapter;
    OrderInfoModel listResponse;
    /**
     * Starts true when the stored "isSelfSalesman" value is "1", or turns true on a tap of the
     * first title button. While true, SKUs whose free-buy value is "1" get change number "1" and
     * lose their limit.
     */
    boolean isSalesman = false;
    String userId;
    /**
     * Set from the arguments. When true, the separate bottom button bar is shown and the list
     * switches between bottomListParams and fullListParams.
     */
    private boolean showBottomBtn = false;
    FragmentTransaction fragmentTransaction = null;
    /**
     * Image list of the SKU whose image row was last tapped. openUsedImagePicker subtracts its
     * size from maxImageCount, so a SKU holding 2 images may pick 4 more.
     */
    List<ImageItem> uploadedImages;
    int maxImageCount = 6;
    public final int selectPhotoRequestCode = 10000;
    /**
     * Last value returned by cartManager, passed unchanged to setAllChecked when the select-all
     * row is tapped.
     */
    private boolean allSelected;
    private boolean hasGift;
    private String fromSource;
    /**
     * Comma-joined cart ids of every checked SKU, rebuilt by each settleSelectedGoods call and
     * sent by submitSelectedCheckout.
     */
    String selectedCartIds = "";
    /**
     * Receives the Messages and the posted Runnables from the worker threads in this class.
     * CartHandler gets this fragment so it can act on the results.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CartHandler(this);

    CartSelector cartManager;

    /**
     * Leaves manage mode: tag "0" means normal mode and "1" means managing. toggleDeleteStatus
     * flips each store's status instead of setting it, so every caller runs this only while the
     * tag is "1"; otherwise stores would move into delete status.
     */
    private void restoreManageMode() {
        secondStatText.setTag("0");
        secondStatText.setText("管理");
        secondStatText.setTextColor(getResources().getColor(R.color.colorPrimary));
        shopscartBottomManagerLinear.setVisibility(View.VISIBLE);
        toggleDeleteStatus();
        if (showBottomBtn) {
            cartRecyclerView.setLayoutParams(bottomListParams);
        }
    }

    /**
     * Replaces any open spec dialog with a new one built from specData, which must already hold
     * the goods detail. Before it is handed over, the salesman rule resets free-buy SKUs to change
     * number "1" with no limit. The old cart id goes along so the dialog knows which cart line it
     * is changing.
     */
    final void showSpecDialog() {
        if (specDialog != null && specDialog.getDialog() != null) {
            specDialog.getDialog().dismiss();
        }
        if (isSalesman) {
            for (SkuItem item : specData.getSkus()) {
                if (!TextUtils.isEmpty(item.getCanFreeBuyNum()) && item.getCanFreeBuyNum().equals("1")) {
                    item.setChangeNum("1");
                    item.setLimited(false);
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(SpecSelectDialog.modelKey, specData);
        bundle.putString(SpecSelectDialog.oldCartIdKey, selectedGoodsId);
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        specDialog = (SpecSelectDialog) Fragment.instantiate(context, SpecSelectDialog.class.getName(), bundle);
        specDialog.showDialog(getChildFragmentManager(), "cartSelectSpecFragment");
    }

    /**
     * Full rebuild of the list. An empty or null storeList shows the empty-cart view, whose click
     * listener resets the cart. Otherwise it syncs check states, sets the select-all icon, creates
     * a new ShopAdapter and refreshes the totals bar.
     */
    final void refreshCartList() {
        if (null == storeList || storeList.size() == 0) {
            showCustomEmpty(R.drawable.cart_empty_icon, "购物车空空的,快去逛逛吧", "去逛逛");
            errorView.setOnClickListener(new ResetCartClickListener(this));
            return;
        }

        // The boolean result picks the select-all icon: true shows the selected drawable, false
        // the unselected one.
        allSelected = cartManager.syncSelections(storeList);
        if (allSelected) {
            selectImageView.setBackgroundResource(R.drawable.new_cart_selected);
        } else {
            selectImageView.setBackgroundResource(R.drawable.new_cart_unselect);
        }
        //商户列表数据
        cartAdapter = new ShopAdapter(context, storeList, childFragmentManager, this);
        cartRecyclerView.setAdapter(cartAdapter);
        //商户的监听器
        cartAdapter.setListener(this);
        updateSummary();

    }

    /**
     * Lighter than refreshCartList: it recomputes check states and totals but keeps the existing
     * adapter and only notifies it, so cartAdapter must already exist.
     */
    final void refreshCartState() {
        allSelected = cartManager.updateCheckStates(storeList);
        if (allSelected) {
            selectImageView.setBackgroundResource(R.drawable.new_cart_selected);
        } else {
            selectImageView.setBackgroundResource(R.drawable.new_cart_unselect);
        }
        cartAdapter.notifyDataSetChanged();
        updateSummary();

    }

    /**
     * Hands the stored allSelected flag to cartManager, then redraws the icon, rows and totals
     * from the new states.
     */
    private void toggleSelectAll() {
        cartManager.setAllChecked(storeList, allSelected);
        refreshCartState();
    }

    /**
     * 显示标题的删除按钮
     */
    private void toggleDeleteStatus() {
        // Flips each store on its own between delete and normal status, so a store already in the
        // other status moves the opposite way.
        for (int i = 0; i < storeList.size(); i++) {
            if (storeList.get(i).getStatus().equals(Status.DELETE_STATUS.getValue())) {
                storeList.get(i).setStatus(Status.NORMAL_STATUS.getValue());
            } else {
                storeList.get(i).setStatus(Status.DELETE_STATUS.getValue());
            }
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * 去结算
     */
    final void submitSelectedCheckout() {
        // Checkout request off the main thread. A code of 100 counts as success, and the order
        // data is parsed before CODE_11 is sent, so the handler finds it ready in listResponse.
        // Any other code sends CODE_12 with the server message.
        new Thread(() -> {
            Message msg = Message.obtain();
            String json = CartApi.getConfirmData(selectedCartIds);
            listResponse = new OrderInfoModel(json);
            if (listResponse.getCode() == 100) {
                listResponse.parseOrderConfirm();
                msg.what = CODE_11;
            } else {
                msg.what = CODE_12;
                msg.obj = listResponse.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * Without a user id no request is made and the list stays as it is. Otherwise CartLoadTask
     * does the loading on a new thread.
     */
    final void loadCartList() {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        new Thread(new CartLoadTask(this)).start();
    }

    /**
     * Margins serves here as four indices: top is the store, left the goods group, bottom the SKU
     * and right the image. The ImageItem name, which refreshCustomizeImage fills with the cart
     * image id, is what the confirmation dialog deletes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSmapleImgae(Margins margins) {
        int parentPostion = margins.getTop();
        int childPostion = margins.getLeft();
        int goodsPostion = margins.getBottom();
        int imagePostion = margins.getRight();
        confirmDeleteImage(parentPostion, childPostion, goodsPostion, imagePostion, storeList.get(parentPostion).getGoods().get(childPostion).getSkuList().get(goodsPostion).getImageList().get(imagePostion).getName());
    }

    /**
     * Marks with the deliverable flag every goods group whose id appears in the event tags and
     * clears it on all others, then redraws. A null or empty tag list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorGoodsList(OrderSubmitEvent msg) {
        List<String> goodsIds = msg.getTags();
        if (null != goodsIds && goodsIds.size() != 0) {
            String strName = "";
            for (Business model : storeList) {
                List<Goods> goodsModels = model.getGoods();
                for (Goods storeModel : goodsModels) {
                    if (goodsIds.contains(storeModel.getGoodsId())) {
                        storeModel.setDeliverable(true);
                        if (TextUtils.isEmpty(strName)) {
                            strName = storeModel.getGoodsName();
                        } else {
                            strName += "," + storeModel.getGoodsName();
                        }
                    } else {
                        storeModel.setDeliverable(false);
                    }
                }
            }
            cartAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_content_stat_one: //业务员
                if (null == storeList) {
                    ToastUtils.showToast(context, "等待数据加载完成");
                    return;
                }
                // The switch only turns salesman mode on; a second tap does nothing. Turning it on
                // marks every SKU as selected and resets the free-buy ones to change number "1"
                // without a limit.
                if (!isSalesman) {
                    ToastUtils.showToast(context, "业务员权限已开启");
                    isSalesman = true;
                    firstStatText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.app_att, 0, 0);
                    for (Business model : storeList) {
                        for (Goods models : model.getGoods()) {
                            for (GoodsSku goodsModel : models.getSkuList()) {
                                if (!TextUtils.isEmpty(goodsModel.getCanFreeBuyNum()) && goodsModel.getCanFreeBuyNum().equals("1")) {
                                    goodsModel.setChangeNum("1");
                                    goodsModel.setLimited(false);
                                }
                                goodsModel.setSelected(true);
                            }
                        }
                    }
                    if (null != cartAdapter) {
                        cartAdapter.notifyDataSetChanged();
                    }

                }
                break;
            case R.id.tv_content_stat_two: // 管理
                if (null == storeList || storeList.size() == 0) {
                    return;
                }
                // Tag "0" means normal mode: switching to "1" shows the 完成 label, hides the
                // settlement bar, puts stores into delete status and, with bottom buttons, lets
                // the list use the full height.
                if (secondStatText.getTag().equals("0")) {
                    secondStatText.setTag("1");
                    secondStatText.setText("完成");
                    secondStatText.setTextColor(getResources().getColor(R.color.red));
                    shopscartBottomManagerLinear.setVisibility(View.GONE);
                    toggleDeleteStatus();
                    if (showBottomBtn) {
                        cartRecyclerView.setLayoutParams(fullListParams);
                    }
                } else {
                    restoreManageMode();
                }
                break;

            case R.id.shopcart_bottom_select_rl: // 选择和取消选择
                toggleSelectAll();
                break;

            case R.id.shopcart_go_shop_tv: //去逛逛
                if (null != callback) {
                    callback.refresh();
                }
                // Besides the optional callback, an empty EventMessage is posted for other
                // subscribers to react to the go-shopping tap.
                EventMessage messageEvent = new EventMessage("");
                EventBus.getDefault().post(messageEvent);
                break;

            // Both the settlement row and the settlement text lead to the same checks, since
            // either may be the visible control depending on showBottomBtn.
            case R.id.shopcart_settlement_rl: //结算
                settleSelectedGoods();
                break;
            case R.id.shopcart_settlement_tv: //结算
                settleSelectedGoods();
                break;

            default:
                break;
        }
    }

    /**
     * Unregisters from EventBus so no event reaches this fragment after its view is gone, and
     * closes any open spec dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (specDialog != null && specDialog.getDialog() != null) {
            specDialog.getDialog().dismiss();
        }


    }

    /**
     * Coming back into view leaves manage mode if it was active; being hidden closes the spec
     * dialog so it does not stay over another screen.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (secondStatText.getTag().equals("1")) {
                restoreManageMode();
            }
        } else {
            if (specDialog != null && specDialog.getDialog() != null) {
                specDialog.getDialog().dismiss();
            }
        }
    }

    /**
     * Resets manage mode on each resume so the screen comes back in normal mode.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAdded()) {
            if (secondStatText.getTag().equals("1")) {
                restoreManageMode();
            }

        }
    }

    /**
     * Closes the spec dialog whenever the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (specDialog != null && specDialog.getDialog() != null) {
            specDialog.getDialog().dismiss();
        }
    }

    /**
     * Replaces the saved SKU's image list with the images in the event. Each CartImageList becomes
     * an ImageItem whose name is the cart image id and whose path, thumb and big URLs all take the
     * one image URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCustomizeImage(CustomizeImageEvent msg) {
        List<CartImageList> lists = msg.getImages();
        List<ImageItem> ValueList = storeList.get(storeIndex).getGoods().get(batchIndex).getSkuList().get(goodsIndex).getImageList();
        ValueList.clear();
        for (int i = 0; i < lists.size(); i++) {
            ImageItem lmageitem = new ImageItem();
            lmageitem.setName(lists.get(i).getCartImageId());
            lmageitem.setPath(lists.get(i).getImageUrl());
            lmageitem.setThumbUrl(lists.get(i).getImageUrl());
            lmageitem.setBigUrl(lists.get(i).getImageUrl());
            ValueList.add(lmageitem);
        }
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the remark returned by the editor onto the SKU at the saved positions and redraws the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRemark(Memo msg) {
        String remark = msg.getBody();
        storeList.get(storeIndex).getGoods().get(batchIndex).getSkuList().get(goodsIndex).setSetRemark(remark);
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * A cart change closes the spec dialog, clears the error view, leaves manage mode, restores
     * the bottom margin when bottom buttons are shown, and reloads the cart from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshShopsCartList(CartChangedEvent messageEvent) {
        if (specDialog != null && specDialog.getDialog() != null) {
            specDialog.getDialog().dismiss();
        }
        Log.e("refreshShopsCartList", messageEvent + userId);
        hideErrorView();
        if (secondStatText.getTag().equals("1")) {
            restoreManageMode();
        }
        if (showBottomBtn) {
            cartRecyclerView.setLayoutParams(bottomListParams);
        }
        loadCartList();
    }

    /**
     * Opens the store page only for a real business id: an empty id or "0" is ignored.
     */
    @Override
    public void onItemClick(int shopPosition, View view) {
        switch (view.getId()) {
            case R.id.all_selct_img:
                if (TextUtils.isEmpty(storeList.get(shopPosition).getBusinessId())) {
                    return;
                } else if (storeList.get(shopPosition).getBusinessId().equals("0")) {
                    return;
                }
                Intent storeintent = new Intent(context, StoreActivity.class);
                storeintent.putExtra(StoreActivity.BUSINESS_ID_TAG, storeList.get(shopPosition).getBusinessId());
                startActivity(storeintent);
                break;

            default:
                break;
        }
    }

    /**
     * The context is only taken while the fragment is added. The layout is inflated without a
     * parent and kept as placeholderView for the base class.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (isAdded()) {
            context = getContext();
        }
        placeholderView = LayoutInflater.from(context).inflate(R.layout.newshop_cartfragment_layout, null);
        ButterKnife.bind(this, placeholderView);
        return placeholderView;
    }

    /**
     * Both are created only when showBottomBtn is true, and every use is guarded by that flag.
     * bottomListParams leaves a 50dp bottom margin for the button bar; fullListParams has none.
     */
    RelativeLayout.LayoutParams bottomListParams;
    RelativeLayout.LayoutParams fullListParams;

    /**
     * 结算功能
     */
    public void settleSelectedGoods() {
        hasGift = false;
        selectedCartIds = "";
        if (null == storeList || storeList.size() == 0) {
            ToastUtils.showToast(context, "请选择商品");
            return;
        }

        for (Business model : storeList) {
            List<Goods> storeInfoList = model.getGoods();
            for (Goods goodsModel : storeInfoList) {
                List<GoodsSku> goodsList = goodsModel.getSkuList();
                for (GoodsSku skuModel : goodsList) {
                    if (skuModel.isChecked()) {
                        if (skuModel.getIsGift() == 1) {
                            hasGift = true;
                        }
                        // Joins ids without a leading comma: the first checked SKU gives "a", the
                        // next makes it "a,b".
                        if (TextUtils.isEmpty(selectedCartIds)) {
                            selectedCartIds = skuModel.getCartId();
                        } else {
                            selectedCartIds += "," + skuModel.getCartId();
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(selectedCartIds)) {
            ToastUtils.showToast(context, "请选择商品");
            return;
        }
        // For a group with canBlend "1", the checked quantities must add up to a multiple of the
        // box number. With a box number of 6, checked amounts 4 and 5 give 9, 9 % 6 = 3, so the
        // group is flagged deliverable and checkout is blocked; 4 and 8 give 12 and pass.
        // Unchecked SKUs do not count, and a total of 0 skips the group and leaves its flag
        // unchanged.
        boolean isPiping = false;
        String pipingName = "";
        for (Business model : storeList) {
            List<Goods> storeInfoList = model.getGoods();
            for (Goods goodsModels : storeInfoList) {
                if (!TextUtils.isEmpty(goodsModels.getCanBlend()) && goodsModels.getCanBlend().equals("1")) {
                    int num = 0;
                    List<GoodsSku> goodsModelList = goodsModels.getSkuList();
                    for (GoodsSku sku : goodsModelList) {
                        if (sku.isChecked()) {
                            num += Integer.valueOf(sku.getBuyNum());
                        }
                    }
                    if (num != 0) {
                        int numMin = num % Integer.valueOf(goodsModels.getBoxGoodsNum());
                        if (numMin != 0) {
                            if (TextUtils.isEmpty(pipingName)) {
                                pipingName = goodsModels.getGoodsName();
                            } else {
                                pipingName += "," + goodsModels.getGoodsName();
                            }
                            goodsModels.setDeliverable(true);
                            isPiping = true;
                        } else {
                            goodsModels.setDeliverable(false);
                        }
                    }
                }
            }
        }
        // Blocked groups are named in one toast, and the list is redrawn so their flag shows.
        if (isPiping) {
            ToastUtils.showToast(context, pipingName + "数量暂不符合混批要求，请修改后再结算");
            cartAdapter.notifyDataSetChanged();
            return;
        } else {

            if (specDialog != null && specDialog.getDialog() != null) {
                specDialog.getDialog().dismiss();
            }
            // With a gift among the checked SKUs, the prompt's DialogOptionListener decides what
            // confirming does; without one the checkout request starts at once.
            if (hasGift) {
                Bundle bundle = new Bundle();
                bundle.putString(PromptDialogFragment.promptArg, "结算商品中包含赠品，是否结算?");
                bundle.putString(PromptDialogFragment.cancelArg, "取消");
                bundle.putString(PromptDialogFragment.confirmArg, "确定");
                PromptDialogFragment promptDialogFragment = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(), bundle);
                promptDialogFragment.setListener(new DialogOptionListener(this, promptDialogFragment));
                promptDialogFragment.show(getFragmentManager(), "tipsCommonFragment");
            } else {
                submitSelectedCheckout();
            }
        }


    }

    /**
     * calculateTotals returns three strings: index 0 fills the goods count, index 1 the total
     * money and index 2 the number in the settle button, for example "去结算(3)".
     */
    public void updateSummary() {
        String[] stats = cartManager.calculateTotals(storeList);
        goodsCountTextView.setText(String.format(getString(R.string.cart_bottom_goods_count), stats[0]));
        momeyTextView.setText(String.format(getString(R.string.cart_bottom_total_money), stats[1]));
        settlementTextView.setText("去结算" + "(" + stats[2] + ")");
    }

    /**
     * Shows a cancellable loading dialog, then fetches the goods detail for the spec dialog on a
     * new thread through CartDetailTask.
     */
    private void loadSubStoreDetail(String goodsId) {
        DialogManager.getInstance().showDialog(this.getContext(), "加载中...", true);
        new Thread(new CartDetailTask(this, goodsId)).start();
    }

    /**
     * Created on first use and reused. showImagePopup sets a new CartMenuListener each time so the
     * chosen action targets the cart id of the latest tapped row.
     */
    private PhotoSourcePopup imagePopupWindow;

    private void showImagePopup(String cartId) {
        if (imagePopupWindow == null) {
            imagePopupWindow = new PhotoSourcePopup(context);
        }
        imagePopupWindow.showAtLocation(secondStatText, Gravity.BOTTOM, 0, 0);
        imagePopupWindow.setListener(new CartMenuListener(this, cartId));
    }

    /**
     * Asks for at most maxImageCount minus the images already on the SKU, so uploadedImages must
     * be set, as the image-row tap does. Request code 10001 keeps this result apart from
     * openPhotoPicker's 10000.
     */
    final void openUsedImagePicker(String cartId) {
        Intent intent = new Intent(getContext(), UsedImageActivity.class);
        intent.putExtra(UsedImageActivity.MAX_NUM_KEY, maxImageCount - uploadedImages.size());
        intent.putExtra(UsedImageActivity.IMAGE_TYPE_KEY, 1);
        intent.putExtra(CART_ID_KEY, cartId);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void initViews() {
        if (isAdded()) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            titleText.setText("购物车");
            secondStatText.setText("管理");
            userId = UserUtils.getUserId(context);
            childFragmentManager = this.getChildFragmentManager();
            String isSelfSalesman = UserUtils.getStoredValue(context, "isSelfSalesman");
            if (!TextUtils.isEmpty(isSelfSalesman) && isSelfSalesman.equals("1")) {
                isSalesman = true;

            }
            // The tag starts at "0" because the manage logic compares it with "0" and "1" and
            // expects it to be set.
            secondStatText.setTag("0");
            settlementTextView.setOnClickListener(this);
            secondStatText.setOnClickListener(this);
            settlementRelative.setOnClickListener(this);
            goOnShopTextView.setOnClickListener(this);
            bottomSelectRelative.setOnClickListener(this);
            cartRecyclerView = (XRecyclerView) findView(R.id.char_goods_list_xrecycleview);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            cartRecyclerView.setLayoutManager(manager);
            // Pull-to-refresh is on and load-more is off, since the whole cart loads at once;
            // ShopCartRefreshListener handles the pull.
            cartRecyclerView.setPullRefreshEnabled(true);
            cartRecyclerView.setLoadingMoreEnabled(false);
            cartRecyclerView.setLoadingListener(new ShopCartRefreshListener(this));
            //获取购物车页面样式
            Bundle bundle = this.getArguments();
            if (bundle != null) {
                fromSource = bundle.getString(FROM_KEY);
                showBottomBtn = bundle.getBoolean(IS_SHOW_BOTTOM_BTN_KEY);
            } else {
                fromSource = "0";
            }
            // Source "1" shows a back icon, and a tap on the toolbar finishes the host activity.
            if (fromSource.equals("1")) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.public_back_icon);
                toolbarLayout.setOnClickListener(view -> getActivity().finish());
            }
            if (showBottomBtn) {
                bottomBtnLinear.setVisibility(View.VISIBLE);
                settlementRelative.setVisibility(View.GONE);
                bottomListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                bottomListParams.setMargins(0, 0, 0, DensityUtil.dpToPx(context, 50));
                fullListParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                fullListParams.setMargins(0, 0, 0, DensityUtil.dpToPx(context, 0));
                cartRecyclerView.setLayoutParams(bottomListParams);
            } else {
                bottomBtnLinear.setVisibility(View.GONE);
                settlementRelative.setVisibility(View.VISIBLE);
            }
            // Created last so that loadData and later taps find cartManager and localCartStore
            // ready.
            localCartStore = new CartDao(context);
            cartManager = new CartSelector(context, localCartStore);
        }

    }

    @Override
    public void loadData() {
        if (isAdded()) {
            loadCartList();
        }
    }

    /**
     * The three positions index storeList as store, goods group and SKU. The cartId argument goes
     * to updateGoodsQuantity as its number parameter, which parses it as the step and falls back
     * to 1.
     */
    @Override
    public void onChildClick(int parentPosition, int childPosition, int goodsPosition, final View v, String cartId) {
        Goods goods = storeList.get(parentPosition).getGoods().get(childPosition);
        GoodsSku sku = goods.getSkuList().get(goodsPosition);
        switch (v.getId()) {
            case R.id.rl_after_sales_goods_parent: //添加备注
                // Saves the positions before leaving so refreshRemark can find this SKU when the
                // editor posts a Memo.
                storeIndex = parentPosition;
                batchIndex = childPosition;
                goodsIndex = goodsPosition;
                Bundle bundle = new Bundle();
                GoodsSku skuModel = storeList.get(parentPosition).getGoods().get(childPosition).getSkuList().get(goodsPosition);
                bundle.putString(CART_ID_KEY, skuModel.getCartId());
                bundle.putString(EditCustomizeRequireActivity.EXTRA_ORIGINAL_REQUIRE, skuModel.getSetRemark());
                ActivityNavigator.navigate(context, EditCustomizeRequireActivity.class, bundle);
                break;

            case R.id.lt_action_bar: //删除整组
                confirmDeleteGoods("确定要删除吗?", false, true, parentPosition, childPosition, goodsPosition);
                break;

            case R.id.rl_gcpi_delete_parent:     //删除
                confirmDeleteGoods("确定要删除吗?", false, false, parentPosition, childPosition, goodsPosition);
                break;

            case R.id.img_product_image:  //商品点击，传递商品id
            case R.id.tv_title:
            case R.id.lt_image_container:
                Intent intent = new Intent(this.context, ShopsGoodsInfoActivity.class);
                intent.putExtra("goodsId", goods.getGoodsId());
                this.context.startActivity(intent);
                break;

            case R.id.iv_order_add: //增加
                updateGoodsQuantity(1, cartId, parentPosition, childPosition, goodsPosition);
                break;

            case R.id.iv_order_minus: //减少
                // Minus is refused at the minimum batch size: with a low buy number of "10" and a
                // buy number of "10", only a toast appears.
                if (sku.isLowBuyExceeded() && sku.getBuyNum().equals(sku.getLowBuyNum())) {
                    ToastUtils.showToast(context, "此商品的起批量为" + sku.getLowBuyNum());
                } else {
                    updateGoodsQuantity(2, cartId, parentPosition, childPosition, goodsPosition);
                }
                break;

            case R.id.img_left_icon: //选择商品
                // Passes the group's current checked state through to cartManager, then recomputes
                // icons and totals.
                if (goods.isChecked()) {
                    setSubStoreChecked(goods, true);
                } else {
                    setSubStoreChecked(goods, false);
                }
                break;

            case R.id.tv_price_subtitle: //规格型号
                GoodsSku specSku = storeList.get(parentPosition).getGoods().get(childPosition).getSkuList().get(goodsPosition);
                // Only the cart id is kept for the spec dialog; the detail request uses the goods
                // id of the group.
                selectedGoodsId = specSku.getCartId();
                specSku.getSkuId();
                loadSubStoreDetail(storeList.get(parentPosition).getGoods().get(childPosition).getGoodsId());
                break;

            case R.id.ll_gcpi_show_images_parent: //添加图片
                storeIndex = parentPosition;
                batchIndex = childPosition;
                goodsIndex = goodsPosition;
                uploadedImages = storeList.get(parentPosition).getGoods().get(childPosition).getSkuList().get(goodsPosition).getImageList();
                // A SKU already holding 6 images gets a toast instead of the source popup; a null
                // list still opens the popup.
                if (null != uploadedImages && uploadedImages.size() == 6) {
                    ToastUtils.showToast(context, "最多可以选择6张图片");
                } else {
                    showImagePopup(storeList.get(parentPosition).getGoods().get(childPosition).getSkuList().get(goodsPosition).getCartId());
                }
                break;

            case R.id.ic_check:  //商品选择
                setGoodsChecked(sku);
                break;

            case R.id.tv_submit_promo: //设置赠品
                confirmSetGift(sku);
                break;

            case R.id.tv_order_product_count_title:
                // The displayed quantity is the starting value for the edit dialog.
                editGoodsQuantity(((TextView) v).getText().toString().trim(), parentPosition, childPosition, goodsPosition);
                break;

            default:
                break;
        }
    }

    private void setSubStoreChecked(Goods Goods, boolean b) {
        cartManager.setGroupChecked(Goods, b);
        refreshCartState();
    }

    private void setGoodsChecked(GoodsSku goodsSku) {
        cartManager.toggleItem(goodsSku);
        refreshCartState();
    }

    /**
     * Opens the quantity dialog for the SKU; PriceAdjustCallback receives the SKU and its
     * positions for what follows.
     */
    private void editGoodsQuantity(String quantity, final int parent, final int childPosition, final int goodsPosition) {
        final GoodsSku sku = storeList.get(parent).getGoods().get(childPosition).getSkuList().get(goodsPosition);
        CartDialogs.showQuantityConfirmDialog(sku, context, quantity, new PriceAdjustCallback(this, sku, parent, childPosition, goodsPosition));

    }

    /**
     * Type 0 sends number unchanged, type 1 adds number as a step, and type 2 subtracts it. Adding
     * 1 to 5 sends "6". When the low buy number is exceeded and the amount is below it, either
     * direction jumps straight to it: 3 with a minimum of 10 sends "10".
     */
    public void updateGoodsQuantity(final int type, final String number,
                                    final int parentPosition, final int childPosition, final int goodsPosition) {
        // pendingGoods holds the SKU of the latest tap. The worker thread below keeps its own
        // reference to the SKU that was tapped, so a second tap before the reply cannot redirect it.
        pendingGoods = storeList.get(parentPosition).getGoods().get(childPosition).getSkuList().get(goodsPosition);
        String count = number;
        if (0 != type) {
            // Unparsable amounts fall back to 1, so a missing step counts as one.
            int buyNum = NumberUtils.parseIntOrDefault(pendingGoods.getBuyNum(), 1);
            int chanageNumber = NumberUtils.parseIntOrDefault(number, 1);
            if (1 == type) { //增加
                if (pendingGoods.isLowBuyExceeded() && buyNum < Integer.valueOf(pendingGoods.getLowBuyNum())) {
                    count = pendingGoods.getLowBuyNum();
                } else {
                    count = buyNum + chanageNumber + "";
                    // A sum above 999999 shows a toast and sends nothing.
                    if (Integer.parseInt(count) > 999999) {
                        ToastUtils.showToast(context, "数量已达上限");
                        return;
                    }
                }
            } else {  //减少
                if (pendingGoods.isLowBuyExceeded() && buyNum < Integer.valueOf(pendingGoods.getLowBuyNum())) {
                    count = pendingGoods.getLowBuyNum();
                } else if (buyNum <= chanageNumber)
                    return;
                else {
                    count = buyNum - chanageNumber + "";
                }

            }
        }
        String finalCount = count;
        final GoodsSku targetSku = pendingGoods;
        new Thread(() -> {
            Message msg = Message.obtain();
            String json = CartApi.updateBuyNum(targetSku.getCartId(), finalCount);
            int code = JsonParser.getCode(json);
            String msgString = ResponseHandler.getMessageText(json);
            // On code 100 the unit price and price hint come from the "result" object and the new
            // quantity is applied. A SKU that was unchecked is checked, and its cart id is
            // recorded with status "0" in localCartStore: a new row is added when none exists, and
            // an existing one is updated only when isUnselected returns false.
            if (code == 100) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    jsonObject = jsonObject.optJSONObject("result");
                    targetSku.setSellPrice(jsonObject.optString("unit_price"));
                    targetSku.setCartNotice(jsonObject.optString("price_hint"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                targetSku.parse(finalCount);
                if (!targetSku.isChecked()) {
                    targetSku.setChecked(true);
                    if (localCartStore.hasCart(targetSku.getCartId())) {
                        if (!localCartStore.isUnselected(targetSku.getCartId())) {
                            localCartStore.updateStatus(targetSku.getCartId(), "0");
                        }
                    } else {
                        localCartStore.addCart(targetSku.getCartId(), "0");
                    }
                }
                msg.what = CODE_3;
            } else {
                msg.what = CODE_4;
                msg.obj = msgString;
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * [删除购物车]
     */
    public void deleteCartGoods(final boolean isAllDel, final boolean isStoreDel,
                                final int groupPosition, final int childPosition,
                                final int goodsPosition) {
        // Collects cart ids in one of three modes: every SKU in the cart, every SKU in one goods
        // group, or a single SKU. The single-SKU mode checks sizes and catches errors, so bad
        // positions leave deleteIds empty and end with a toast.
        deleteIds = "";
        new Thread(() -> {
            Message msg = Message.obtain();
            String json;
            if (isAllDel) {//全部删除
                for (Business model : storeList) {
                    List<Goods> storeInfoList = model.getGoods();
                    for (Goods goodsModel : storeInfoList) {
                        List<GoodsSku> goodsList = goodsModel.getSkuList();
                        for (GoodsSku skuModel : goodsList) {
                            deleteIds += skuModel.getCartId() + ",";
                        }
                    }
                }
                // Strips the trailing comma left by the loop, turning "a,b," into "a,b".
                deleteIds = deleteIds.substring(0, deleteIds.length() - 1);
            } else if (isStoreDel) {
                List<GoodsSku> goods = storeList.get(groupPosition).getGoods().get(childPosition).getSkuList();
                for (int i = 0; i < goods.size(); i++) {
                    if (i != goods.size() - 1) {
                        deleteIds += goods.get(i).getCartId() + ",";
                    } else {
                        deleteIds += goods.get(i).getCartId();
                    }

                }
            } else {
                try {
                    List<Goods> storeGoods = storeList.get(groupPosition).getGoods();
                    if (storeGoods.size() > childPosition) {
                        List<GoodsSku> goods = storeGoods.get(childPosition).getSkuList();
                        if (goods.size() > goodsPosition) {
                            deleteIds = goods.get(goodsPosition).getCartId();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (TextUtils.isEmpty(deleteIds)) {
                ToastUtils.showToast(context, "删除失败");
                return;
            }
            json = CartApi.batchDeleteCart(userId, deleteIds);
            int code = JsonParser.getCode(json);
            String message = ResponseHandler.getMessageText(json);

            if (100 == code) {
                // The list change is posted to handler before CODE_7 is sent; both go through the
                // same queue, so the removal runs before the success message is handled.
                handler.post(() -> {
                // Removals cascade upward: a goods group left without SKUs is removed, and then a
                // store left without goods, so no empty container remains in storeList.
                if (isAllDel) {
                    storeList.clear();
                } else if (isStoreDel) {
                    storeList.get(groupPosition).getGoods().remove(childPosition);
                    if (storeList.get(groupPosition).getGoods() == null || storeList.get(groupPosition).getGoods().size() == 0) {
                        storeList.remove(groupPosition);
                    }
                } else {
                    if (storeList.get(groupPosition).getGoods().get(childPosition).getSkuList() != null && storeList.get(groupPosition).getGoods().get(childPosition).getSkuList().size() != 0) {
                        storeList.get(groupPosition).getGoods().get(childPosition).getSkuList().remove(goodsPosition);
                    }
                    if (storeList.get(groupPosition).getGoods().get(childPosition).getSkuList() == null || storeList.get(groupPosition).getGoods().get(childPosition).getSkuList().size() == 0) {
                        storeList.get(groupPosition).getGoods().remove(childPosition);
                    }
                    if (storeList.get(groupPosition).getGoods() == null || storeList.get(groupPosition).getGoods().size() == 0) {
                        storeList.remove(groupPosition);
                    }
                }
                });
                msg.what = CODE_7;
            } else { // 删除失败
                msg.what = CODE_8;
                msg.obj = message;
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 剔除
     */
    private void confirmDeleteGoods(String content, boolean delAll, boolean delStore, int p, int c, int g) {
        // Confirm dismisses the dialog and starts the delete unless storeList is empty by then;
        // cancel only dismisses. Both callers in onChildClick pass false for delAll.
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, content);
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment promptDialogFragment = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(), bundle);
        promptDialogFragment.setListener((view, result) -> {
            // Marks the tapped button selected before the dialog closes.
            view.setSelected(true);
            if (view.getId() == R.id.confirm_btn) {
                promptDialogFragment.getDialog().dismiss();
                // 确定删除
                if (null == storeList || storeList.size() == 0) {
                    return;
                } else {
                    deleteCartGoods(delAll, delStore, p, c, g);
                }
            } else {//取消操作
                promptDialogFragment.getDialog().dismiss();
            }

        });
        promptDialogFragment.showDialog(this.getChildFragmentManager(), "tipsCommonFragment");
    }

    /**
     * A canSetGift value of 0 refuses with a toast. Any other value asks for confirmation, and
     * ConfirmSettingListener receives the SKU to act on.
     */
    private void confirmSetGift(final GoodsSku sku) {
        if (sku.getCanSetGift() == 0) {
            ToastUtils.showToast(context, "该商品不能设为赠品");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(PromptDialogFragment.promptArg, "确定要将此商品设为赠品吗?");
            bundle.putString(PromptDialogFragment.cancelArg, "取消");
            bundle.putString(PromptDialogFragment.confirmArg, "确定");
            PromptDialogFragment promptDialog = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(), bundle);
            promptDialog.setListener(new ConfirmSettingListener(this, promptDialog, sku));
            promptDialog.show(getFragmentManager(), "tipsCommonFragment");
        }
    }

    /**
     * Opens the photo picker with the allowed count, cart id, both forms of the user id, the image
     * API base URL, the device token and image type 1; the result returns under
     * selectPhotoRequestCode.
     */
    void openPhotoPicker(int maxCount, String cartId) {

        int flag_select_count = maxCount;
        Intent intent = new Intent(getContext(), HHSelectPhotoActivity.class);
        intent.putExtra("flag_select_count", flag_select_count);
        intent.putExtra(CART_ID_KEY, cartId);
        intent.putExtra("USER_ID", UserUtils.getEncryptUserId(context));
        intent.putExtra("USER_ID_NO_ENCRYPT", UserUtils.getUserId(context));
        intent.putExtra("BASE_URL", ImageConfig.apiUrl);
        intent.putExtra("UMENG_DEVICETOKEN", UserUtils.getDeviceToken(context));
        intent.putExtra("image_type", 1);
        startActivityForResult(intent, selectPhotoRequestCode);
    }

    /**
     * DeleteConfirmCallback gets the cart image id together with all four positions, so it can
     * both call the server and find the image in storeList.
     */
    private void confirmDeleteImage(final int storeIdx, final int batchIdx,
                                    final int skuIdx, final int imageIdx, final String cartImgId) {
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, "是否要删除图片？");
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment promptDialogFragment = (PromptDialogFragment) Fragment.instantiate(getContext(), PromptDialogFragment.class.getName(), bundle);
        promptDialogFragment.setListener(new DeleteConfirmCallback(this, cartImgId, storeIdx, batchIdx, skuIdx, imageIdx, promptDialogFragment));
        promptDialogFragment.showDialog(getChildFragmentManager(), "tipsCommonFragment");

    }

    /**
     * The callback is run by the go-shopping button before the EventMessage is posted.
     */
    public void setCallback(RefreshListener callback) {
        this.callback = callback;
    }
}

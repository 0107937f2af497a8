/*
 * Shows the user's shopping cart as a selectable list of goods, with pull-to-refresh, an edit mode
 * for deleting goods, and a bottom bar with select-all, price totals and settlement. The activity
 * builds the views and forwards user actions to a CartPresenter created in initData. The presenter
 * answers through the CartView methods to show the list, counts, prices, loading state and
 * navigation. Selection and quantity changes also save state through CartDataManager and post a
 * shared sticky CartRefreshEvent on EventBus, to which this activity stays registered for its
 * lifetime. The edit mode is held as 0 or 1 in the manage button's tag.
 */
package com.zenvirix.module.shopcart.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.TipUtils;
import com.albetia.hhbaseutils.constant.LoadState;
import com.albetia.hhbaseutils.manager.DefaultTopViewManager;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.albetia.hhbaseutils.view.HHAtMostListView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

import app.core.common.data.CartDataManager;
import app.core.common.event.cart.CartRefreshEvent;
import app.core.common.utils.DialogUtils;
import app.core.common.utils.UserUtils;
import app.core.module.cart.CartApi;
import app.core.module.cart.CartPresenter;
import app.core.module.cart.CartView;
import app.core.module.cart.adapter.CartAdapter;
import app.core.module.cart.view.CartBottomBar;
import app.core.module.cart.model.CartGoods;
import app.core.tools.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ShopCartIndexActivity extends BaseDataActivity implements CartView, View.OnClickListener,
        CartAdapter.OnCartChildClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra key under which initData reads an optional order id; a missing bundle leaves
     * orderId null.
     */
    public static String ORDER_ID_KEY = "ORDER_ID";
    private SwipeRefreshLayout refreshLayout;
    private HHAtMostListView merchantListView;
    private TextView manageButton;
    CartPresenter presenter;
    private CartAdapter cartAdapter;
    private CartBottomBar bottomBar;
    View rootView;
    private CartDataManager dataManager;
    private View topDeleteBar;
    ArrayList<CartGoods> cartList;
    /**
     * True while a pull-to-refresh load is pending; onRefresh sets it and onLoadState clears it,
     * so a second swipe does not start an overlapping load.
     */
    private boolean refreshing = false;
    private boolean firstLoad = true;
    /**
     * One event instance is reused for every sticky post, so each post replaces the previous
     * sticky CartRefreshEvent.
     */
    CartRefreshEvent cartEvent = new CartRefreshEvent();

    private String userId;

    private String orderId;

    @Override
    public View createContentView() {
        // Only the refresh layout and the list are looked up here; the manage button and bottom
        // bar come from the base page's top and bottom layouts in initTopBar.
        rootView = View.inflate(getPageContext(), com.zenvirix.jiaotadian.R.layout.shopcart_activity_index, null);
        refreshLayout = (SwipeRefreshLayout) findChildView(rootView, com.zenvirix.jiaotadian.R.id.srl_sc_refresh);
        merchantListView = (HHAtMostListView) findChildView(rootView, com.zenvirix.jiaotadian.R.id.lv_sc_index_merchant);
        return rootView;
    }

    @Override
    public void bindListeners() {
        // Relies on initTopBar having assigned manageButton and on createContentView having
        // assigned refreshLayout; calling this earlier would throw a NullPointerException.
        manageButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void loadCartData() {
        // Uses the userId captured in initData, whereas onRefresh reads the user id again.
        presenter.loadCartList(userId);
    }

    @Override
    public boolean initData() {
        userId = UserUtils.getUserId(getPageContext());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Falls back to an empty string when the bundle exists but lacks the extra.
            orderId = bundle.getString(ORDER_ID_KEY, "");
        }

        setPageTitle(com.zenvirix.jiaotadian.R.string.sc_shop_car);
        // Tapping the no-data view retries through NoDataRetryListener.
        getLoadViewManager().setLoadViewClickListener(LoadState.NODATA, new NoDataRetryListener(this), false);
        dataManager = new CartDataManager(this);
        // The presenter and the data manager share one CartDataManager, which the adapter later
        // receives too and onDestroy releases.
        presenter = new CartPresenter(this, dataManager);
        presenter.attachView(this);
        return false;
    }

    @Override
    public void initTopBar() {
        // Reuses the top bar's "more" text view as the manage/finished toggle, so its clicks reach
        // onClick as R.id.hh_tv_top_more.
        manageButton = ((DefaultTopViewManager) getTopManager().getAvailableManager()).getMoreTextView();
        int padding = DensityUtils.dip2px(getPageContext(), 5f);
        manageButton.setPadding(padding, padding, padding, padding);
        manageButton.setTextSize(14f);
        manageButton.setTextColor(ContextCompat.getColor(getPageContext(), com.zenvirix.jiaotadian.R.color.text_black));
        manageButton.setText(com.zenvirix.jiaotadian.R.string.sc_manager);
        // Tag 0 marks normal mode; onClick reads the tag to decide which mode to switch to.
        manageButton.setTag(0);
        bottomBar = new CartBottomBar(getPageContext(), false);

        // Width -1 is MATCH_PARENT; the height is 50dp converted to pixels.
        getBaseBottomLayout().addView(bottomBar.getView(), new LinearLayout.LayoutParams(-1, DensityUtils.dip2px(getPageContext(), 50f)));
        bottomBar.initView();
        bottomBar.setOnClickListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getPageContext(), com.zenvirix.jiaotadian.R.color.main_base_color));
    }

    @Override
    public void setPriceInfo(String[] priceInfo) {
        bottomBar.setPriceInfo(priceInfo);
    }

    @Override
    public void setCheckedCount(int total) {
        bottomBar.setCheckState(total);
    }

    @Override
    public void setEditMode(int mode) {
        // Stored first so that the next manage-button click and onLoadState read the current mode
        // even when this method returns early.
        manageButton.setTag(mode);

        if (mode == 0) {
            if (topDeleteBar != null) {
                // Mode 0 only detaches the bar; the inflated view is kept for the next time edit
                // mode is entered.
                getBaseTopLayout().removeView(topDeleteBar);
            }
            return;
        }
        // In edit mode the delete bar is shown above the list
        if (topDeleteBar == null) {
            topDeleteBar = View.inflate(getPageContext(), com.zenvirix.jiaotadian.R.layout.shopcart_include_top_del, null);
        } else {
            // A reused bar is detached before being added again, because Android throws if a view
            // that already has a parent is added to another layout.
            getBaseTopLayout().removeView(topDeleteBar);
        }
        // Vertical, so the delete bar stacks below the existing top bar content instead of beside
        // it.
        getBaseTopLayout().setOrientation(LinearLayout.VERTICAL);
        getBaseTopLayout().addView(topDeleteBar);
        TextView txtView = (TextView) findChildView(topDeleteBar, com.zenvirix.jiaotadian.R.id.tv_sc_top_delete);
        txtView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int flag;
        switch (view.getId()) {
            case R.id.hh_tv_top_more:
                // The tag holds the mode set by initTopBar or setEditMode; 0 switches to edit mode
                // 1 and shows the finished label, and any other value returns to mode 0.
                flag = (int) manageButton.getTag();
                if (flag == 0) {
                    manageButton.setText(R.string.sc_finished);
                    presenter.changeEditMode(1);
                } else {
                    manageButton.setText(R.string.sc_manager);
                    presenter.changeEditMode(0);
                }
                break;
            case R.id.tv_sc_top_delete:
                // With no goods selected, only a toast is shown and no confirm dialog opens.
                if (TextUtils.isEmpty(presenter.getSelectedIds())) {
                    TipUtils.getInstance().showToast(getPageContext(), R.string.sc_hint_select_empty);
                    return;
                }
                DialogUtils.showConfirmDialog(getPageContext(), getString(R.string.sc_del_goods),
                        new DeleteConfirmListener(this), new DeleteCancelListener(this),
                        true);
                break;
            case R.id.ll_sc_bottom_select:
                // A select view tag of 1 means everything is selected, so the click clears all and
                // persists "0"; otherwise it selects all and persists "1".
                if (1 == (int) bottomBar.getSelectView().getTag()) {
                    presenter.selectAll(0);
                    dataManager.saveSelectState("0");
                } else {
                    presenter.selectAll(1);
                    dataManager.saveSelectState("1");
                }
                // Posted after each selection, quantity or buy-number change so that EventBus
                // subscribers can refresh cart state.
                EventBus.getDefault().postSticky(cartEvent);
                break;
            case R.id.tv_sc_bottom_settlement:
                presenter.submitSettlement();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a repeated onCreate does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The null check covers destruction before initData ran.
        if (dataManager != null) {
            dataManager.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onGoodsChildClick(int position, View view, String goodsId) {
        switch (view.getId()) {
            case R.id.iv_sc_goods_list_select:
                // position indexes the cartList last passed to showCartList.
                presenter.toggleGoodsSelected(position);
                EventBus.getDefault().postSticky(cartEvent);
                break;

            case R.id.iv_sc_goods_list_num_add:
                // 1 adds one piece, 2 removes one piece
                presenter.changeGoodsNum(1, UserUtils.getUserId(getPageContext()), goodsId, position);
                EventBus.getDefault().postSticky(cartEvent);
                break;

            case R.id.iv_sc_goods_list_num_reduce:
                presenter.changeGoodsNum(2, UserUtils.getUserId(getPageContext()), goodsId, position);
                EventBus.getDefault().postSticky(cartEvent);
                break;

            case R.id.tv_sc_goods_list_buy_num:
                // The trimmed text of the buy-number field is sent with the goods at position, and
                // GoodsNumChangeCallback receives the result for that position.
                updateGoodsBuyNum(((TextView) view).getText().toString().trim(), position);
                EventBus.getDefault().postSticky(cartEvent);
                break;

            case R.id.ll_sc_goods_list:
                // Toggling a shop's selection posts no refresh event, unlike the goods-level cases
                // above.
                presenter.toggleShopSelected(position);
                break;
            default:
                break;
        }
    }

    private void updateGoodsBuyNum(String buyNum, int position) {
        // Requires showCartList to have stored a list that contains position; otherwise get
        // throws.
        CartApi.updateBuyNum(cartList.get(position), getPageContext(), buyNum, new GoodsNumChangeCallback(this,
                position));
    }

    @Override
    public void showCartList(ArrayList<CartGoods> cartList) {
        this.cartList = cartList;
        if (cartList != null && cartList.size() > 0) {
            merchantListView.setVisibility(View.VISIBLE);
            // A new adapter is built on every non-empty result instead of updating the old one;
            // refreshAdapter notifies whichever adapter was built last.
            cartAdapter = new CartAdapter(getHandler(), getPageContext(), presenter, dataManager, cartList, this);
            merchantListView.setAdapter(cartAdapter);
        } else {
            // A null or empty list hides the list view, while cartList and any earlier adapter
            // stay assigned.
            merchantListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideBottomBar() {
        bottomBar.setVisibility(View.GONE);
        if (topDeleteBar != null) {
            getBaseTopLayout().removeView(topDeleteBar);
        }
    }

    @Override
    public void refreshAdapter() {
        // Requires an earlier non-empty showCartList, since cartAdapter is only created there.
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void dismissLoading() {
        TipUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showLoading(int loadingTextRes, boolean cancelable) {
        TipUtils.getInstance().showProgressDialog(getPageContext(), loadingTextRes, cancelable);
    }

    @Override
    public void showToast(String msg) {
        TipUtils.getInstance().showToast(getPageContext(), msg);
    }

    @Override
    public void showToastRes(int msgRes) {
        TipUtils.getInstance().showToast(getPageContext(), msgRes);
    }

    @Override
    public void openGoodsDetail(String goodsId) {
        Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }

    @Override
    public void openOrderConfirm(String shopCarId) {
        Intent intent = new Intent(getPageContext(), ShopsCartOrderConfirmActivity.class);
        intent.putExtra("shopCartIds", shopCarId);
        startActivity(intent);
    }

    @Override
    public void onLoadState(LoadState state) {
        // Stops the swipe spinner only for loads started by onRefresh.
        if (refreshing) {
            refreshLayout.setRefreshing(false);
            refreshing = false;
        }
        if (state == LoadState.NODATA) {
            // The no-data page gets the cart-specific image and text; every other state restores
            // the base class's default view for that state.
            getLoadViewManager().setLoadViewInfo(LoadState
                    .NODATA, R.drawable.shop_cart_nodata, getResources()
                    .getString(R.string.shop_nodata_str));
            changeLoadState(LoadState.NODATA);
        } else {
            getLoadViewManager().restoreLoadView(state);
            changeLoadState(state);
        }
        if (firstLoad) {
            firstLoad = false;
        }

        if (state == LoadState.SUCCESS) {
            // A successful load resets the bottom bar to check state 1 with a count of 0 and a
            // total of 0.00, and restores the manage label from the mode tag, so tag 1 shows the
            // finished text.
            bottomBar.setCheckState(1);
            bottomBar.setPriceInfo(new String[]{"0", "0.00"});
            bottomBar.setVisibility(View.VISIBLE);
            manageButton.setText((int) manageButton.getTag() == 0 ? R.string.sc_manager : R.string.sc_finished);
        } else if (state == LoadState.NODATA) {
            if (manageButton != null) {
                // With an empty cart the manage label is blanked, and both the bottom bar and the
                // delete bar are removed.
                manageButton.setText("");
            }
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
            if (topDeleteBar != null) {
                getBaseTopLayout().removeView(topDeleteBar);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Message codes 1 and 2 both end in the failed state; code 1 first shows a fixed error
        // toast, and other codes are ignored.
        switch (msg.what) {
            case 1:
                ToastUtils.show(this, "获取再来一单数据失败");
                onLoadState(LoadState.FAILED);
                break;
            case 2:
                onLoadState(LoadState.FAILED);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Ignores swipes while a refresh is pending; onLoadState clears the flag when the load
        // reports back.
        if (!refreshing) {
            refreshing = true;
            presenter.loadCartList(UserUtils.getUserId(getPageContext()));
        }
    }

}

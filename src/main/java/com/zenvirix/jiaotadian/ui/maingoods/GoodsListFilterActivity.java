/*
 * Shows a paged two-column grid of goods from HomeApi.getGoodsList, with a header bar for sort
 * order, a price filter popup and a confirm button. startLoading copies the optional classId and
 * keyWords extras into fields before building the header, and loadListData reads sortType,
 * classId, the two price fields and keyWords each time it runs. Each sort tap changes sortType,
 * recolours the three header labels and calls the inherited onRefresh. Confirm posts an
 * EventMessage holding classId over EventBus and closes the page. A grid cell tap opens
 * ShopsGoodsInfoActivity for that item's goods id.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import android.content.Intent;
import android.os.Build;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.adapter.GridAdapter;
import com.albetia.hhbaseutils.ui.BaseListActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.ShopGoodsListAdapter;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.data.holder.EventMessage;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.window.PriceFilterPopupWindow;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsListFilterActivity extends BaseListActivity<GoodsInfo> implements
        OnClickListener {

    /**
     * Sort code sent as-is to getGoodsList: "0" for comprehensive, "1" and "2" for the two price
     * directions, and "3" for sales.
     */
    private String sortType = "0";
    private String classId = "0";
    /**
     * The price bounds start at "0" and are package-private. Nothing in this file assigns them.
     */
    String lowPrice = "0";
    String highPrice = "0";
    private String keyWords = "";
    private View contentView;
    private TextView classNameTv;

    private TextView priceTv, comprehensiveTv, salesTv;

    PriceFilterPopupWindow filterWindow;

    /**
     * Passed to GridAdapter, so grid cell taps arrive here and not in the empty onListItemClick.
     */
    private class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
            // The position is used directly as an index into getPageDataList().
            intent.putExtra("goodsId", getPageDataList().get(position).getGoodsId());
            startActivity(intent);
        }
    }

    /**
     * 初始化头部视图
     */
    private void initViews() {
        // The header is inflated without a parent because it is added to the base class's top
        // layout below.
        contentView = View.inflate(getPageContext(), R.layout.head_goods_list_filter, null);

        LinearLayout comprehensiveLayout, confirmLayout, priceLayout, salesLayout, filterLayout;

        comprehensiveLayout = (LinearLayout) findView(contentView,
                R.id.ll_head_goods_list_comprehensive);
        confirmLayout = (LinearLayout) findView(contentView,
                R.id.ll_head_goods_list_confirm);
        priceLayout = (LinearLayout) findView(contentView,
                R.id.ll_head_goods_list_price);
        salesLayout = (LinearLayout) findView(contentView,
                R.id.ll_head_goods_list_is_seles);
        filterLayout = (LinearLayout) findView(contentView,
                R.id.ll_head_goods_list_filter);

        comprehensiveLayout.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        priceLayout.setOnClickListener(this);
        salesLayout.setOnClickListener(this);
        filterLayout.setOnClickListener(this);
        // The top layout is set to vertical so the header stacks with any other views there.
        getTopLayout().setOrientation(LinearLayout.VERTICAL);
        getTopLayout().addView(contentView);

        comprehensiveTv = (TextView) findView(contentView,
                R.id.tv_head_goods_list_comprehensive);
        classNameTv = (TextView)findView(contentView, R.id.tv_head_goods_list_class);
        priceTv = (TextView) findView(contentView, R.id.tv_head_goods_list_price);
        salesTv = (TextView) findView(contentView, R.id.tv_head_goods_list_is_seles);
        // The class label is optional. When the extra is present and non-empty, it replaces the
        // layout's text and turns main_blue.
        String className = getIntent().getStringExtra("className");
        if (!TextUtils.isEmpty(className)) {
            classNameTv.setText(className);
            classNameTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.main_blue));
        }
    }

    @Override
    protected void startLoading() {
        setPageTitle(R.string.my_collect);
        // These locals shadow the fields. A field is overwritten only when its extra is non-empty,
        // so a missing extra leaves classId "0" and keyWords "".
        String classId = getIntent().getStringExtra("classId");
        String keyWords = getIntent().getStringExtra("keyWords");
        if (!TextUtils.isEmpty(classId)) {
            this.classId = classId;
        }
        if (!TextUtils.isEmpty(keyWords)) {
            this.keyWords = keyWords;
        }
        // Runs after the fields are set, so the header exists before the first page loads.
        initViews();
    }

    @Override
    protected List<GoodsInfo> loadListData(int pageIndex) {
        // highPrice is passed before lowPrice, which is the order getGoodsList takes.
        String json = HomeApi.getGoodsList(sortType, classId, highPrice, lowPrice,
                keyWords, pageIndex);
        return new GoodsInfo(json).parseByType();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Comprehensive sort also resets the price arrow to the neutral icon, so no stale
            // direction stays visible.
            case R.id.ll_head_goods_list_comprehensive:
                sortType = "0";
                comprehensiveTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.main_blue));
                priceTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.font_color));
                priceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_goods_list_no_select, 0);
                salesTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.font_color));
                DialogManager.getInstance().showToast(getPageContext(),
                        R.string.based_refresh_goods_list);
                onRefresh();
                break;
            case R.id.ll_head_goods_list_confirm:
                // classId is the value taken from the intent at startup, or "0". The page closes
                // right after posting.
                EventMessage eventMessage = new EventMessage(classId);
                EventBus.getDefault().post(eventMessage);
                finish();
                break;
            case R.id.ll_head_goods_list_price:
                // Price taps alternate between the two directions. From "0" or "3" the first tap
                // gives "1" with the down icon, the next gives "2" with the up icon, and the one
                // after goes back to "1".
                if ("1".equals(sortType)) {
                    sortType = "2";
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.icon_goods_list_up_select, 0);
                } else {
                    sortType = "1";
                    priceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.drawable.icon_goods_list_down_select, 0);
                }
                comprehensiveTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.font_color));
                priceTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.main_blue));
                salesTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.font_color));
                DialogManager.getInstance().showToast(getPageContext(),
                        R.string.based_refresh_goods_list);
                onRefresh();
                break;
            case R.id.ll_head_goods_list_is_seles:
                // Sales sort uses code "3" and clears the price arrow, as comprehensive does.
                sortType = "3";
                comprehensiveTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.font_color));
                priceTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.font_color));
                priceTv.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_goods_list_no_select, 0);
                salesTv.setTextColor(ContextCompat.getColor(getPageContext(),R.color.main_blue));
                DialogManager.getInstance().showToast(getPageContext(),
                        R.string.based_refresh_goods_list);
                onRefresh();
                break;
            case R.id.ll_head_goods_list_filter:
                showFilterWindow();
                break;

        }
    }

    /**
     * 显示筛选弹出框
     */
    private void showFilterWindow() {
        // The popup fills the screen below the top layout, for example 1920 - 200 = 1720 px. The
        // height is used only when the window is first created; later taps reuse the cached window
        // at its first height.
        int height = ScreenUtils.getScreenHeight(getPageContext()) - getTopLayout().getHeight();
        if (filterWindow == null) {
            filterWindow = new PriceFilterPopupWindow(getPageContext(), height);
        }
        // Listeners are bound again on every show, each time with a new PriceFilterCallback for
        // this activity.
        filterWindow.bindListeners(getPageContext(),
                new PriceFilterCallback(this));
        // INPUT_METHOD_NEEDED lets the soft keyboard open for fields inside the popup, and
        // ADJUST_PAN pans the window rather than resizing it.
        filterWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        filterWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // From Android N on, the popup is placed at an absolute screen position: y is the header's
        // top on screen plus its height, for example 240 + 120 = 360. Older versions anchor it
        // with showAsDropDown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            contentView.getLocationOnScreen(location);
            filterWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, location[1] + contentView.getHeight());
        } else {
            filterWindow.showAsDropDown(contentView);
        }
    }

    /**
     * Number of goods requested per page through getPageSize.
     */
    private static final int GOODS_PAGE_SIZE = 30;

    @Override
    protected int getPageSize() {
        return GOODS_PAGE_SIZE;
    }

    /**
     * Left empty because grid taps go through ItemClickListener.
     */
    @Override
    protected void onListItemClick(int position) {

    }

    @Override
    protected BaseAdapter createAdapter(List<GoodsInfo> list) {
        ShopGoodsListAdapter adapter = new ShopGoodsListAdapter(getPageContext(), list);
        // GridAdapter wraps the item adapter into rows of 2 columns with 10dp spacing, converted
        // to pixels.
        return new GridAdapter(getPageContext(), adapter, 2, DensityUtils
                .dip2px(getPageContext(), 10.0F), new ItemClickListener());
    }

    @Override
    public View getBaseView() {
        // The list view is styled only after super.getBaseView() has built the base view.
        View view = super.getBaseView();
        getPageListView().setDividerHeight(0);
        getPageListView().setPadding(DensityUtils.dip2px(getPageContext(), 5.0F),
                DensityUtils.dip2px(getPageContext(), 5.0F), DensityUtils.dip2px(getPageContext(), 5.0F),
                DensityUtils.dip2px(getPageContext(), 5.0F));
        getPageListView().setBackgroundColor(ContextCompat.getColor(getPageContext(),R.color
                .window_background));
        return view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any open dialog is dismissed before the base class handles the message.
        DialogManager.getInstance().dismissDialog();
        super.handleMessage(msg);
    }

}

/*
 * Shows a paged, pull-to-refresh list of a shop's goods, filtered by a goods-type argument, and
 * starts shelf, delete and audit-revoke actions on single items. Pages are fetched by PageLoadTask
 * on a background thread. updateList merges loadedGoods into goods, and the recycler's loading
 * listener is a PageRefreshListener. Each status action is first confirmed in a TipsDialogFragment
 * wired to a ConfirmSelectListener. updateGoodsStatus records requestAction, shows progress and
 * starts SubmitTask on a new thread. Edits open PublishGoodsActiivty, and an OK result from it is
 * relayed to resultCallback.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsListAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.listener.OrderActionListener;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.maingoods.PublishGoodsActiivty;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment3 extends BaseFragment implements OrderActionListener {
    String goodsType;
    public static String GOODS_TYPE_KEY = "goods_type";
    XRecyclerView goodsRecycler;
    List<GoodsInfo> goods;
    /**
     * Holds the latest fetched page; updateList appends it to goods, and null or empty means that
     * page had no items.
     */
    List<GoodsInfo> loadedGoods;
    private final int TYPE_ALL = 1;
    /**
     * Action codes match the Integer tag on the clicked item view, which onItemClick switches on;
     * ACTION_DELETE also serves as the request code for the edit screen.
     */
    private final int ACTION_OFF_SHELF = 2;
    private final int ACTION_EDIT = 3;
    private final int ACTION_REVOKE_AUDIT = 6;
    private final int ACTION_VIEW_GOODS = 7;
    private final int ACTION_PREVIEW = 8;
    private final int ACTION_SHOP_INFO = 9;
    private final int ACTION_ON_SHELF = 4;
    public final int ACTION_DELETE = 5;
    private GoodsListAdapter adapter;
    private boolean firstLoad = true;
    /**
     * Page 1 means a refresh, so updateList clears goods and ends the pull-refresh; higher pages
     * append and end load-more instead.
     */
    int page = 1;//页码
    String lastId = "0";
    String userId;
    String businessId;
    /** The answer to the last shelf/delete request, read by SubmitTask. */
    String operationResult;
    /**
     * Holds the action of the status request in flight; it is written before the SubmitTask thread
     * starts, so the value is in place when that thread runs.
     */
    int requestAction;
    Context context;
    ResultCallback resultCallback;
    String extraText;

    /**
     * Receives an empty string after the edit screen returns RESULT_OK.
     */
    public interface ResultCallback {
        void onResult(String text);
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_store_goods, null);
        return rootView;
    }

    @Override
    public void initViews() {
        headerLayout.setVisibility(View.GONE);
        headerDivider.setVisibility(View.GONE);
        // A missing argument defaults to type "1", the type whose detail screen opens without
        // preview.
        goodsType = getArguments().getString(GOODS_TYPE_KEY, "1");
        userId = UserUtils.getUserId(context);
        goodsRecycler = rootView.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsRecycler.setLayoutManager(linearLayoutManager);
        goodsRecycler.setPullRefreshEnabled(true);
        goodsRecycler.setLoadingMoreEnabled(true);
        goodsRecycler.setLoadingListener(new PageRefreshListener(this));
        // A user who is not logged in gets shop id "0".
        if (UserUtils.isLoggedIn(getContext()))
            businessId = UserUtils.getShopId(context);
        else businessId = "0";
        goods = new ArrayList<>();
    }

    @Override
    public void loadData() {
        // Each call runs PageLoadTask on a new thread rather than on the main thread.
        new Thread(new PageLoadTask(this)).start();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new ShopMessageHandler(this);


    /**
     * Starts over from the first page: the error and loading layers are hidden, paging returns to
     * page 1 with lastId "0", and the recycler is reset before loading.
     */
    public void onRefresh() {
        hideErrorView();
        hideLoading();
        lastId = "0";
        page = 1;
        goodsRecycler.reset();
        loadData();
    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent = new Intent();
        // The clicked view's tag must be an Integer action code; a view with no tag throws on this
        // unboxing cast.
        switch ((int) view.getTag()) {
            case ACTION_OFF_SHELF:
                showConfirmDialog("确定要下架此商品吗?", ACTION_OFF_SHELF, goods.get(position).getGoodsId());
                break;
            case ACTION_EDIT:
                intent.putExtra(PublishGoodsActiivty.EXTRA_GOODS_ID, goods.get(position).getGoodsId());
                intent.setClass(context, PublishGoodsActiivty.class);
                // Using ACTION_DELETE as the request code is what lets onActivityResult recognise
                // an OK return from the edit screen.
                startActivityForResult(intent, ACTION_DELETE);
                break;
            case ACTION_ON_SHELF:
                showConfirmDialog("确定要上架此商品吗?", ACTION_ON_SHELF, goods.get(position).getGoodsId());
                break;
            case ACTION_DELETE:
                showConfirmDialog("确定要删除此商品吗?", ACTION_DELETE, goods.get(position).getGoodsId());
                break;
            case ACTION_REVOKE_AUDIT:
                showConfirmDialog("确定要撤销审核吗?", ACTION_REVOKE_AUDIT, goods.get(position).getGoodsId());
                break;
            case ACTION_VIEW_GOODS:
                intent = new Intent();
                intent.putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, goods.get(position).getGoodsId());
                // Type "1" opens the normal detail page. Every other type opens it as a preview,
                // and type "2" also shows the apply-for-sale option.
                if (goodsType.equals("1")) {
                    intent.putExtra(ShopsGoodsInfoActivity.PREVIEW_KEY, false);
                } else {
                    intent.putExtra(ShopsGoodsInfoActivity.PREVIEW_KEY, true);
                }
                if (goodsType.equals("2")) {
                    intent.putExtra(ShopsGoodsInfoActivity.SHOW_APPLY_SALE_KEY, true);
                }
                intent.setClass(context, ShopsGoodsInfoActivity.class);
                startActivity(intent);
                break;
            case ACTION_PREVIEW:
                break;
            case ACTION_SHOP_INFO:
                break;
        }
    }

    /**
     * Touches views, so it must run on the main thread. For example, page 1 with no items clears
     * goods and shows the empty view, while page 2 with no items marks no more data and leaves
     * goods as they were.
     */
    void updateList() {
        // The content view replaces the initial loading layer once, on the first result.
        if (firstLoad) {
            showContentView();
            firstLoad = false;
        }
        if (page == 1) goodsRecycler.refreshComplete();
        else goodsRecycler.loadMoreComplete();
        // A first page replaces the old items, an empty one too (after the last goods is deleted).
        if (page == 1) goods.clear();
        if (loadedGoods == null || loadedGoods.size() == 0) {
            if (page == 1) showEmptyOrError(R.drawable.no_goods, "该列表暂时还没有商品", "");
            else goodsRecycler.setNoMore(true);
        } else {
            goods.addAll(loadedGoods);
        }
        // The adapter is built once over the same goods list object, so later pages only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new GoodsListAdapter(goods, context, this, goodsType);
            goodsRecycler.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    private void showConfirmDialog(String message, int action, String goodsId) {
        Bundle args = new Bundle();
        args.putString(TipsDialogFragment.KEY_MESSAGE, message);
        args.putString(TipsDialogFragment.KEY_CANCEL_TEXT, "取消");
        args.putString(TipsDialogFragment.KEY_CONFIRM_TEXT, "确定");
        TipsDialogFragment tipsDialogFragment = (TipsDialogFragment)
                Fragment.instantiate(context, TipsDialogFragment.class.getName(), args);
        // The listener is given the action, the goods id and the dialog itself, so one confirm
        // dialog serves every action.
        tipsDialogFragment.setOnDialogButtonListener(new ConfirmSelectListener(this, action, goodsId, tipsDialogFragment));
        tipsDialogFragment.show(getChildFragmentManager(), "tipsCommonFragment");
    }

    void updateGoodsStatus(int action, String goodsId) {
        // requestAction is set before the thread starts, so SubmitTask can tell which action it is
        // sending.
        this.requestAction = action;
        DialogManager.getInstance().showProgress(context, R.string.loading, false);
        new Thread(new SubmitTask(this, goodsId)).start();
    }

    void showUpperLimitToast() {
        ToastUtils.showToast(context, "上架商品已达上限");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen is started with request code ACTION_DELETE, so this fires after a
        // successful edit.
        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_DELETE) {
            if (resultCallback != null) resultCallback.onResult("");
        }
    }
}

/*
 * Lists the user's collected goods, 30 per page, through SwipeListActivity, which calls
 * getListDataInThread for each page. Each row's swipe menu calls cancelCollect for that item on a
 * worker thread, and the outcome arrives in processHandlerMsg, which reloads from page 1 on
 * success. Returning from an item's details with RESULT_OK also reloads from page 1.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.os.Message;
import android.widget.BaseAdapter;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.ui.SwipeListActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.ItemListAdapter;
import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.api.GoodsApi2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.List;

/**
 * 收藏商品列表页面
 */
public class UserCollectGoodsListActivity extends SwipeListActivity<GoodsInfo> {

    /**
     * 删除
     *
     * @param goodsId 商品的id
     */
    private void cancelCollect(final String goodsId) {
        // The user id is read before the worker starts, not on the worker thread.
        final String userId = UserUtils.getUserId(getPageContext());
        DialogManager.getInstance().showDialog(getPageContext(), R.string.please_wait, false);
        new Thread(() -> {
            String result = GoodsApi.isGoodsCollected(userId, goodsId, "0");
            int resultCode = JsonParser.getCode(result);
            String msg = ResponseHandler.getMessageText(result);
            // Code 100 is posted as message 0 with the reply text; other codes are passed to
            // ResponseHandler.sendMessage with their text.
            if (100 == resultCode) {
                Message msgObj = getNewMessage();
                msgObj.what = 0;
                msgObj.obj = msg;
                sendHandlerMessage(msgObj);
            } else {
                ResponseHandler.sendMessage(getHandler(), resultCode, msg);
            }
        }).start();
    }

    @Override
    protected BaseAdapter instanceAdapter(List<GoodsInfo> list) {
        BaseAdapter adapter = new ItemListAdapter(getPageContext(), list);
        return adapter;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        getListView().setMenuCreator(new CollectGoodsSwipeMenuCreator(this));
        getListView().setOnMenuItemClickListener((position, menu, direction) -> {
            // The swiped row's position indexes getPageDataList to find the goods id.
            cancelCollect(getPageDataList().get(position).getGoodsId());
            return false;
        });
    }

    @Override
    protected List<GoodsInfo> getListDataInThread(int page) {
        // Fetches one page for the current user and returns the parsed goods list.
        String result = GoodsApi2.getGoodsCollectList(UserUtils.getUserId(getPageContext()), page);
        return new GoodsInfo(result).parseDataListGoods();
    }

    @Override
    protected void onListItemClick(int position) {
        Intent intent = new Intent(getPageContext(), ShopsGoodsInfoActivity.class);
        intent.putExtra("goodsId", getPageDataList().get(position).getGoodsId());
        // Request code 0 is the value onActivityResult checks before reloading.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resetting to page 1 and switching to LOADING fetches the list again, so a change made on
        // the details page shows up.
        if (resultCode == RESULT_OK && requestCode == 0) {
            setPageIndex(1);
            changeLoadState(LoadState.LOADING);
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        // The base class sees each message first; the dialog is then dismissed for all messages,
        // whether or not one was shown.
        super.processHandlerMsg(msg);
        DialogManager.getInstance().dismissDialog();
        switch (msg.what) {
            case 0:
                DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                // After a removal the list is fetched again from page 1 rather than updated in
                // place.
                setPageIndex(1);
                changeLoadState(LoadState.LOADING);
                break;
            case 100:
                // An arg1 of -1 or 100001 shows the network-error text; any other arg1 shows the
                // message text.
                if (msg.arg1 != -1 && msg.arg1 != 100001) {
                    DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.net_error);
                }
                break;
            case 1001:
                // Message 1001 swaps in the empty-collection view before switching to NODATA.
                getLoadViewManager().setDefaultView(LoadState.NODATA, R.drawable.no_content, "收藏夹空空的,快去收藏商品吧");
                changeLoadState(LoadState.NODATA);
                break;
        }
    }

    @Override
    protected int getPageSize() {
        return 30;
    }

    @Override
    protected void initPageTitle() {
        setPageTitle(R.string.shops_nav_collect);
    }
}

/*
 * Turns the numeric codes posted by the page's background tasks into UI updates on the handler's
 * thread. Codes 1 and 2 come from page loading: 1 hides the loader and refreshes the list, and 2
 * shows the error state with a toast of the server message or a default text. Codes 3 to 9 come
 * from goods operations: each dismisses the progress dialog, shows a toast, and for 3, 6 and 7
 * reports to the page's resultCallback.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.DialogManager;

import app.common.ToastUtils;

class ShopMessageHandler extends Handler {
    final GoodsListFragment3 page;
    ShopMessageHandler(GoodsListFragment3 page) {
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes with no case here, such as 5, are ignored.
        switch (msg.what) {
            case 1:
                page.hideLoading();
                page.updateList();
                break;
            case 2:
                page.hideLoading();
                page.showLoadError();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.show(page.context, msg.obj.toString());
                } else {
                    ToastUtils.show(page.context, "加载失败");
                }
                break;
            case 3:
                DialogManager.getInstance().dismissProgressDialog();
                ToastUtils.show(page.context, "操作成功");
                // After a successful delete (action 5), the list reloads instead of notifying
                // resultCallback; other actions report an empty string.
                if(page.requestAction == 5){
                    page.loadData();
                } else {
                    if (page.resultCallback != null) {
                        page.resultCallback.onResult("");
                    }
                }
                break;
            case 4:
                DialogManager.getInstance().dismissProgressDialog();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.show(page.context, msg.obj.toString());
                } else {
                    ToastUtils.show(page.context, "加载失败");
                }
                break;
            case 6:
                DialogManager.getInstance().dismissProgressDialog();
                // Only actions 4 and 2 get a success toast, but resultCallback receives "0" for
                // every action.
                if(page.requestAction == 4){
                    ToastUtils.show(page.context, "上架成功");
                } else if(page.requestAction == 2){
                    ToastUtils.show(page.context, "下架成功");
                }
                if (page.resultCallback != null) {
                    page.resultCallback.onResult("0");
                }
                break;
            case 7:
                ToastUtils.show(page.context, "提交申请成功，正在审核中");
                DialogManager.getInstance().dismissProgressDialog();
                // Code 7 reports "2" to resultCallback after the review-submission toast.
                if (page.resultCallback != null) {
                    page.resultCallback.onResult("2");
                }
                break;
            case 8:
                DialogManager.getInstance().dismissProgressDialog();
                // Code 8 leaves the toast text to the page's showUpperLimitToast.
                page.showUpperLimitToast();
                break;
            case 9:
                ToastUtils.show(page.context, "上架商品数量已达最大数量");
                DialogManager.getInstance().dismissProgressDialog();
                break;
        }
    }
}

/*
 * Receives the list request result for PagedListFragment2. It first closes the loading popup and
 * parses the body into the fragment's response field. On code 100 it lets showData fill the list,
 * and other codes show the error view with a failure toast.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import com.albetia.hhbaseutils.LogUtils;
import com.zenvirix.jiaotadian.model.user.RankingItem;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

class PageLoadCallback extends HttpCallback {
    final PagedListFragment2 fragment;

    PageLoadCallback(PagedListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result) {
        fragment.dismissLoadingPopup();
        LogUtils.log("result=", result);
        fragment.response = new RankingItem(result);

        if (fragment.response.getCode() == 100) {
            fragment.showData();
        } else {
            fragment.hideLoading();
            fragment.showErrorView();
            ToastUtils.show(fragment.context, "加载失败");
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        fragment.dismissLoadingPopup();
        LogUtils.log("msg=", msg);
        fragment.showErrorView();
        fragment.hideLoading();

        // A transport failure also empties any rows from an earlier load.
        if (fragment.records.size() != 0) {
            fragment.records.clear();
            fragment.adapter.notifyDataSetChanged();
        }
    }
}

/*
 * Handles the spec-list response for SpecSelectDialog. Code 100 stores the parsed list in
 * specItems, which PlatformClickListener later passes to the picker. Any other code toasts the
 * server message, or a fixed failure text when that message is empty, and a request failure shows
 * the same fixed text.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.shop.ApiResult;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

class SizeInfoCallback extends HttpCallback {
    final SpecSelectDialog owner;

    SizeInfoCallback(SpecSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String response) {
        ApiResult result = new ApiResult(response);
        if (result.getCode() == 100) {
            owner.specItems = result.getSpecList();
        } else if (TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.show(owner.getContext(), "获取尺寸失败");
        } else {
            ToastUtils.show(owner.getContext(), result.getMessage());
        }
    }

    @Override
    public void onFailure(int code, String message) {
        ToastUtils.show(owner.getContext(), "获取尺寸失败");
    }
}

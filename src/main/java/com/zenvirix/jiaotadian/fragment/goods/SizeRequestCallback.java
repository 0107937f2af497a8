/*
 * Stores the size list in the host's updatedItems when the response code is 100;
 * OpenSeekBarClickListener later passes that list to the seek-bar dialog. Any other code shows the
 * server message, or a fixed failure text when the message is empty.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.shop.ApiResult;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

/**
 * 获取尺寸的接口回调
 * 成功时保存返回的尺寸数据
 */
class SizeRequestCallback extends HttpCallback {
    final SkuSelectDialog host;

    SizeRequestCallback(SkuSelectDialog host) {
        this.host = host;
    }

    @Override
    public void onSuccess(String json) {
        ApiResult result = new ApiResult(json);
        if (result.getCode() == 100) {
            host.updatedItems = result.getSizeList();
        } else if (TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.show(host.getContext(), "获取尺寸失败");
        } else {
            ToastUtils.show(host.getContext(), result.getMessage());
        }
    }

    @Override
    public void onFailure(int errorCode, String json) {
        // A transport failure shows the fixed text and leaves updatedItems unchanged.
        ToastUtils.show(host.getContext(), "获取尺寸失败");
    }
}

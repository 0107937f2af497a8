/*
 * Acts only on what 4; every other message is ignored after the base Handler call. The upload code
 * must set uploadDone and uploadResult before posting.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.DialogManager;

import app.common.ToastUtils;

/**
 * Applies an upload result on the main thread to the row at selectedIndex.
 */
class GoodsImageUploadHandler extends Handler {
    final GoodsImageDialog fragment;

    GoodsImageUploadHandler(GoodsImageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 4) {
            DialogManager.getInstance().dismissLoading();
            // The loading dialog is always closed, and uploadDone decides between a failure toast
            // and using the uploaded URL.
            if (!fragment.uploadDone) {
                ToastUtils.showToast(fragment.context, "上传失败");
            } else {
                // selectedIndex must still point into goods when the message arrives. refreshGoods
                // then redraws the rows with the new image URL.
                fragment.goods.get(fragment.selectedIndex).setImage(fragment.uploadResult.getUrl());
                fragment.refreshGoods();
            }
        }
    }
}

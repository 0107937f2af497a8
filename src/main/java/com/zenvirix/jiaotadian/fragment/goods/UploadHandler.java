/*
 * Finishes an image upload for GoodsEditDialog on the handler's thread. On message 4 it dismisses
 * the shared dialog, then either shows the toast "上传失败" (upload failed) or inserts an image with
 * the URL from the owner's uploadResult. Other messages are ignored.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.DialogManager;

import app.common.ToastUtils;

class UploadHandler extends Handler {
    final GoodsEditDialog owner;

    UploadHandler(GoodsEditDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int result = msg.what;
        if (result == 4) {
            DialogManager.getInstance().dismiss();
            // uploadSuccess decides the branch, so it must be set before message 4 is sent.
            if (!owner.uploadSuccess) {
                ToastUtils.show(owner.context, "上传失败");
                return;
            }

            owner.insertImageGoods(owner.uploadResult.getUrl());
        }

    }
}

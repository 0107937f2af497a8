/*
 * Receives CategoryFragment's load result on the handler's thread. What 0 shows content and builds
 * the category list, and what 1 switches to the error state. On failure the toast shows the
 * message object's text when it is non-null and non-empty, and otherwise a fixed fallback.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class CategoryHandler extends Handler {
    final CategoryFragment owner;

    CategoryHandler(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.owner.showContentView();
                this.owner.showCategories();
                break;
            case 1:
                this.owner.showContentView();
                this.owner.showLoadError();
                if(message.obj!=null&& !TextUtils.isEmpty(message.obj.toString())){
                    ToastUtils.showToast(owner.context,message.obj.toString());
                }else{
                    ToastUtils.showToast(owner.context, "加载失败");
                }


                break;
        }
    }
}

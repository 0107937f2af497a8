/*
 * Handles load results for GoodsListFragment2 on its handler's thread. What 0 shows content and
 * refreshes the list, and what 1 shows the error state with a toast. The toast uses the message
 * text when it is non-empty and otherwise a fixed fallback text.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class CategoryFragmentHandler extends Handler {
    final GoodsListFragment2 owner;

    CategoryFragmentHandler(GoodsListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                this.owner.showContentView();
                this.owner.updateAdapter();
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

/*
 * Handles the add-to-cart result Messages that SyncTask posts for a SkuSelectDialog, where what 1
 * means success and what 2 means failure. Both cases first dismiss the shared loading dialog.
 * Success then closes the SKU dialog and broadcasts cart events through EventBus. Failure makes
 * the dialog window touchable again and shows a toast.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import com.zenvirix.jiaotadian.R;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.data.holder.AddToCartEvent;
import com.zenvirix.jiaotadian.data.holder.CartChangedEvent;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class AddToCartHandler extends Handler {
    final SkuSelectDialog fragment;

    AddToCartHandler(SkuSelectDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value falls through and has no effect.
        switch (msg.what) {
            case 1:
                //添加成功号
                DialogManager.getInstance().dismissLoading();
                //设置动画
                Animation anim = AnimationUtils.loadAnimation(fragment.context, R.anim.dialog_enter);
                fragment.rootView.setAnimation(anim);
                fragment.clearSelections();
                if (fragment.getDialog() != null) {
                    fragment.getDialog().dismiss();
                }
                //刷新购物车列表
                CartChangedEvent cartChangedEvent = new CartChangedEvent();
                // CartChangedEvent is posted first, and then an AddToCartEvent carrying status
                // "1", so subscribers receive both on every success.
                EventBus.getDefault().post(cartChangedEvent);
                AddToCartEvent addToCartEvent = new AddToCartEvent();
                addToCartEvent.setStatus("1");
                EventBus.getDefault().post(addToCartEvent);

                break;
            case 2:
                //添加失败号
                DialogManager.getInstance().dismissLoading();
                // Removes FLAG_NOT_TOUCHABLE so the window accepts touches again. Clearing a flag
                // that is not set changes nothing.
                fragment.dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // msg.obj carries the server message from SyncTask, and the cast assumes it is a
                // String. When it is null or empty, a fixed failure text is shown instead.
                if (msg.obj == null || TextUtils.isEmpty((String) msg.obj)) {
                    ToastUtils.showToast(fragment.context, "添加购物车失败");
                } else {
                    ToastUtils.showToast(fragment.context, (String) msg.obj);
                }

                break;


        }
    }

}

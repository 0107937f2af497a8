/*
 * Handles the outcome of an add-to-cart attempt for a SpecSelectDialog. Message 1 dismisses the
 * dialog and broadcasts a cart-changed event and an add-to-cart event of type "0" on the default
 * EventBus. Message 2 makes the window touchable again and shows a toast.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.AddToCartEvent;
import com.zenvirix.jiaotadian.data.holder.CartChangedEvent;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class DialogMessageHandler extends Handler {
    private static final int MESSAGE_ADD_SUCCESS = 1;
    private static final int MESSAGE_ADD_FAILED = 2;

    final SpecSelectDialog fragment;

    DialogMessageHandler(SpecSelectDialog specSelectDialog) {
        this.fragment = specSelectDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MESSAGE_ADD_SUCCESS:
                Animation hideAnimation = AnimationUtils.loadAnimation(fragment.context, R.anim.dialog_exit);
                fragment.rootView.setAnimation(hideAnimation);
                if (fragment.getDialog() != null) fragment.getDialog().dismiss();
                CartChangedEvent cartChangedEvent = new CartChangedEvent();
                EventBus.getDefault().post(cartChangedEvent);
                AddToCartEvent addToCartEvent = new AddToCartEvent();
                addToCartEvent.setType("0");
                EventBus.getDefault().post(addToCartEvent);
                break;
            case MESSAGE_ADD_FAILED:
                // Clearing FLAG_NOT_TOUCHABLE lets the window take touches again; the success
                // branch does not need this because the dialog is dismissed there.
                fragment.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // msg.obj is cast to String, so a failure message must carry a String or null. A
                // null or empty text falls back to the default failure text.
                if (msg.obj != null && !TextUtils.isEmpty((String) msg.obj))
                    ToastUtils.showToast(fragment.context, (String) msg.obj);
                else
                    ToastUtils.showToast(fragment.context, "添加失败");
                break;
        }
    }
}

/*
 * Handles the result messages of ConfirmOrderSecondStepActivity on its handler thread. Message 7
 * broadcasts cart events and starts payment, and 8 reports a failure. Messages 9 and 10 move on to
 * photo upload and submit. Message 13 shows a blocking prompt whose confirm abandons the order
 * flow. The handler reads orderInfo, payItems and context from the activity, so these must be set
 * before the messages arrive.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.AddToCartEvent;
import com.zenvirix.jiaotadian.data.holder.CartChangedEvent;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.data.holder.OrderSubmitEvent;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class ConfirmOrderSecondStepHandler extends Handler {
    final ConfirmOrderSecondStepActivity activity;

    ConfirmOrderSecondStepHandler(ConfirmOrderSecondStepActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any what value not listed below is ignored.
        super.handleMessage(msg);
        switch (msg.what) {
            // Cart-changed, add-to-cart and cart-count events go out before payment, so cart
            // screens refresh whatever the payment outcome.
            case 7:
                CartChangedEvent cartChangedEvent = new CartChangedEvent();
                EventBus.getDefault().post(cartChangedEvent);
                AddToCartEvent addToCartEvent = new AddToCartEvent();
                EventBus.getDefault().post(addToCartEvent);
                CartCountEvent cartCountEvent = new CartCountEvent();
                EventBus.getDefault().post(cartCountEvent);
                // orderInfo must be non-null here; its order number is passed separately.
                this.activity.confirmAndPay(this.activity.orderInfo, this.activity.orderInfo.getOrderNo());
                break;
            case 8:
                // The dialog is skipped once the activity is finishing.
                if (!this.activity.isFinishing()) {
                    DialogManager.getInstance().dismissDialog();
                }

                // The server text in msg.obj is shown when present; otherwise the fixed 加载失败
                // toast.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(this.activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(this.activity.context, "加载失败");
                }
                break;
            case 9:
                // With pay items, a confirm dialog comes first; a null or empty list goes straight
                // to upload and submit.
                if (this.activity.payItems != null && this.activity.payItems.size() != 0) {
                    this.activity.showPayConfirmDialog();
                } else {
                    this.activity.uploadPhotosThenSubmit();
                }
                break;
            // Skips the pay-items check and always uploads and submits.
            case 10:
                this.activity.uploadPhotosThenSubmit();
                break;
            // This last case has no break; it simply ends the switch.
            case 13:
                Bundle bundle = new Bundle();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    bundle.putString(PromptDialogFragment.promptArg, msg.obj.toString());
                } else {
                    bundle.putString(PromptDialogFragment.promptArg, "包含错误的商品数量信息，请前往购物车修改");
                }

                bundle.putString(PromptDialogFragment.confirmArg, "确定");
                ConfirmDialogFragment dialog = (ConfirmDialogFragment) Fragment.instantiate(this.activity.context,
                        ConfirmDialogFragment.class.getName(), bundle);
                // Every button is marked selected, but only confirm closes the dialog; other
                // buttons leave it open.
                dialog.setListener((view, text) -> {
                    view.setSelected(true);
                    if (view.getId() == R.id.confirm_btn) {
                        dialog.getDialog().dismiss();
                        // Sends the order's tags in OrderSubmitEvent, then closes both
                        // ConfirmOrderActivity and this screen.
                        OrderSubmitEvent submitEvent = new OrderSubmitEvent();
                        submitEvent.setTags(this.activity.orderInfo.getTags());
                        EventBus.getDefault().post(submitEvent);
                        ActivityStack.getInstance().finishActivity(ConfirmOrderActivity.class);
                        this.activity.finish();
                    }

                });
                dialog.show(this.activity.getSupportFragmentManager(), "confirmFragmentDialog");
        }

    }
}

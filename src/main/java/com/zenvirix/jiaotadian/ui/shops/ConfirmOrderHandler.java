/*
 * Turns numbered messages from the order screen's background work into UI changes on the activity.
 * The what code picks a branch, and most branches read results that the worker left on activity
 * fields (orderResult, customerResult, clipAddressResult, dialogItems) rather than the message
 * itself. A worker must therefore store its result before sending, as the submit runnable does for
 * codes 7 and 13. Codes without a case do nothing beyond the base handler.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.data.holder.AddToCartEvent;
import com.zenvirix.jiaotadian.data.holder.CartChangedEvent;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.data.holder.OrderSubmitEvent;
import com.zenvirix.jiaotadian.shop.Business;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class ConfirmOrderHandler extends Handler {
    final ConfirmOrderActivity activity;

    ConfirmOrderHandler(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Codes 0 and 1 end the main order load: success shows the data, failure shows the
            // error view and toasts obj, or "load failed" when obj is null or empty.
            case 0:
                activity.hideLoading();
                activity.showOrderData();
                break;
            case 1:
                activity.hideLoading();
                activity.showLoadError();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.context, "加载失败");
                }
                break;
            case 6:
                DialogManager.getInstance().dismiss();
                ToastUtils.showToast(activity.context, "验证网络异常");
                break;
            // Code 5 is a finished customer-phone check; "-2" toasts that the account is not a
            // salesman account and returns, leaving the phone field and order data unchanged.
            case 5:
                DialogManager.getInstance().dismiss();
                if (activity.customerResult.getSubResult().equals("-2")) {
                    ToastUtils.showToast(activity.context, "您当前登录的账号不是业务员账号");
                    return;
                }
                // "1" and "-1" turn the pre-submit prompt off; "2" and any unexpected value turn
                // it on with a matching question, so an unknown answer still asks the user.
                switch (activity.customerResult.getSubResult()) {
                    case "2":
                        activity.enableConfirmTip = true;
                        activity.confirmTipText = "您填写的客户手机号已绑定其他业务员，是否要提交订单？";
                        break;
                    case "1":
                        activity.enableConfirmTip = false;
                        break;
                    case "-1":
                        activity.enableConfirmTip = false;
                        break;
                    default:
                        activity.enableConfirmTip = true;
                        activity.confirmTipText = "获取该用户业务员绑定信息有误，您是否继续下单?";
                        break;
                }
                activity.buyerPhoneText.setText((String) msg.obj);
                // The chooser dialog is dismissed only while it exists and the activity is not
                // finishing.
                if (activity.chooseDialog != null && activity.chooseDialog.getDialog() != null && !activity.isFinishing()) {
                    activity.chooseDialog.getDialog().dismiss();
                }
                activity.refreshOrderData();
                break;
            // Code 7 follows a successful submit: three EventBus posts notify cart listeners, then
            // payment starts from the stored orderResult.
            case 7:
                CartChangedEvent cartChangedEvent = new CartChangedEvent();
                EventBus.getDefault().post(cartChangedEvent);
                EventBus.getDefault().post(new AddToCartEvent());
                CartCountEvent cartCountEvent = new CartCountEvent();
                EventBus.getDefault().post(cartCountEvent);
                activity.payWithMessage(activity.orderResult, activity.orderResult.getData());
                break;
            case 8:
                if (!activity.isFinishing()) {
                    DialogManager.getInstance().dismiss();
                }
                if (msg.obj == null || TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, "加载失败");
                } else {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                }
                break;
            // Code 14 applies only when salesmanFlag is "0". It opens the chooser for the first
            // entry with business id "0" whose description gets a positive count from
            // countEligibleCustomers, and it remembers that entry's index.
            case 14:
                if (!TextUtils.isEmpty(activity.salesmanFlag) && activity.salesmanFlag.equals("0")) {
                    for (int i = 0; i < activity.goodsList.size(); i++) {
                        Business business = activity.goodsList.get(i);
                        if (business.getBusinessId().equals("0") && activity.goodsAdapter.countEligibleCustomers(business.getDescription(), activity.couponList) > 0) {
                            activity.currentGoodsIndex = i;
                            activity.showGoodsChooser(business.getDescription());
                            break;
                        }
                    }
                }
                break;
            // Code 11 delivers one page of clip addresses; both spinners are stopped first so
            // neither keeps running on the early-return path.
            case 11:
                if (activity.smartRefreshLayout.isRefreshing()) {
                    activity.smartRefreshLayout.finishRefresh();
                }
                if (activity.smartRefreshLayout.isLoading()) {
                    activity.smartRefreshLayout.finishLoadMore();
                }
                if (activity.clipAddressResult == null || activity.clipAddressResult.getAddresses().isEmpty()) {
                    activity.clipRecyclerView.setVisibility(View.GONE);
                    activity.linearNoData.setVisibility(View.VISIBLE);
                    return;
                }
                activity.clipRecyclerView.setVisibility(View.VISIBLE);
                activity.linearNoData.setVisibility(View.GONE);
                activity.clipAddressList.addAll(activity.clipAddressResult.getAddresses());
                // Paging ends when the list size reaches the server's total, e.g. a total of 25
                // filled by pages of 10, 10 and 5.
                if (activity.clipAddressList.size() == activity.clipAddressResult.getDataCount()) {
                    activity.smartRefreshLayout.setNoMoreData(true);
                }
                activity.clipAdapter.notifyDataSetChanged();
                break;
            case 10:
                activity.showEmptyView();
                break;
            case 12:
                DeleteResponse deleteResponse = (DeleteResponse) msg.obj;
                // pendingRequest is an int, so remove deletes by position; any code other than 100
                // only toasts the server message.
                if (deleteResponse.getCode() == 100) {
                    activity.clipAddressList.remove(activity.pendingRequest);
                    if (activity.clipAddressList.isEmpty()) {
                        activity.clipRecyclerView.setVisibility(View.GONE);
                        activity.linearNoData.setVisibility(View.VISIBLE);
                    } else {
                        activity.clipAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(activity.context, deleteResponse.getMessage());
                }
                break;
            // Code 13 follows a submit answered with 131: a dialog shows the server message, or a
            // default about wrong goods quantities, with a single confirm button.
            case 13:
                Bundle tipsBundle = new Bundle();
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
                    tipsBundle.putString(TipsDialogFragment.KEY_MESSAGE, msg.obj.toString());
                } else {
                    tipsBundle.putString(TipsDialogFragment.KEY_MESSAGE, "包含错误的商品数量信息，请前往购物车修改");
                }
                tipsBundle.putString(TipsDialogFragment.KEY_BUTTON_TEXT, "确定");
                ConfirmDialogFragment confirmDialog = (ConfirmDialogFragment) Fragment.instantiate(activity.context, ConfirmDialogFragment.class.getName(), tipsBundle);
                confirmDialog.setOnDialogButtonListener((v, page) -> {
                    v.setSelected(true);
                    // Only tv_confirm posts OrderSubmitEvent with the order id and finishes the
                    // activity; other views are just marked selected.
                    if (v.getId() == R.id.tv_confirm) {
                        confirmDialog.getDialog().dismiss();
                        OrderSubmitEvent submitEvent = new OrderSubmitEvent();
                        submitEvent.setOrderId(activity.orderResult.getOrderId());
                        EventBus.getDefault().post(submitEvent);
                        activity.finish();
                    }
                });
                confirmDialog.show(activity.getSupportFragmentManager(), "confirmFragmentDialog");
                break;
            case 9:
                // An absent or empty dialogItems shows the empty view instead of the exit tips.
                if (activity.dialogItems == null || activity.dialogItems.size() == 0) {
                    activity.showEmptyView();
                } else {
                    activity.showExitTips();
                }
        }
    }
}

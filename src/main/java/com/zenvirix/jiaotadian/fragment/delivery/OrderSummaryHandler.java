package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

/**
 * 订单跟踪数据加载结果的处理
 */
class OrderSummaryHandler extends Handler {
  final OrderSummaryFragment fragment;

  OrderSummaryHandler(OrderSummaryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    // Handles the results that OrderSummaryLoadTask posts for OrderSummaryFragment. Code 1 clears
    // the loading and error views and redraws the data; code 2 shows the error view and a toast.
    // Both codes do nothing once the fragment is detached or has no activity.
    super.handleMessage(msg);

    switch (msg.what) {
      case 1:
        if (!fragment.isAdded() || fragment.getActivity() == null) {
          return;
        }

        fragment.hideLoading();
        fragment.hideErrorView();
        fragment.updateView();
        break;
      case 2:
        if (fragment.isAdded() && fragment.getActivity() != null) {
          fragment.hideLoading();
          fragment.showLoadError();
          // OrderSummaryLoadTask never sets msg.obj, so its failures always show the fixed
          // fallback text.
          if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
            ToastUtils.showToast(fragment.context, msg.obj.toString());
          } else {
            ToastUtils.showToast(fragment.context, "加载失败");
          }
        }
        break;
      default:
        break;
    }
  }
}

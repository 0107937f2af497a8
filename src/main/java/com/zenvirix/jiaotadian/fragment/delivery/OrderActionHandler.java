/*
 * Turns result codes posted from background work on the order cancel screen into UI actions on the
 * main thread. Code 1 shows the loaded reasons, 2 reports a load error, 3 reports success through
 * the fragment's callback, and 4 shows a toast. Codes 2 and 4 use the message text and fall back
 * to a fixed failure text when it is null or empty; other codes are ignored.
 */
package com.zenvirix.jiaotadian.fragment.delivery;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.common.ToastUtils;

class OrderActionHandler extends Handler {
  final OrderCancelFragment fragment;

  OrderActionHandler(OrderCancelFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 1:
        fragment.hideLoading();
        fragment.showReasons();
        break;
      case 2:
        if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
          fragment.onLoadError(msg.obj.toString());
        } else {
          fragment.onLoadError("加载失败");
        }
        break;
      case 3:
        fragment.callback.onResult("success");
        break;
      case 4:
        if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString())) {
          ToastUtils.showToast(fragment.context, msg.obj.toString());
        } else {
          ToastUtils.showToast(fragment.context, "加载失败");
        }
        break;
    }
  }
}

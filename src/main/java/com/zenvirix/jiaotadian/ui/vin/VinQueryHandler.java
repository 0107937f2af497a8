/*
 * Handles status messages for the VIN query screen: code 0 hides the loading view and calls
 * onRefresh, code 1 dismisses the dialog and shows an image-processing failure toast, and other
 * codes do nothing.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.os.Handler;
import android.os.Message;

import com.albetia.hhbaseutils.DialogManager;
import app.common.ToastUtils;

class VinQueryHandler extends Handler{
  final VinQueryActivity activity;
  VinQueryHandler(VinQueryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 0:
        //成功了
        activity.hideLoading();
        activity.onRefresh();
        break;
      case 1:
        DialogManager.getInstance().dismissDialog();
        ToastUtils.showToast(activity.context, "图片处理失败");
        break;
    }
  }
}

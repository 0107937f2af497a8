/*
 * Handles the submit response. On success it shows a toast, posts a type-0 ComplaintEvent on the
 * default EventBus, which ComplaintsActivity uses to reload its list, and closes the screen. On
 * failure it shows the server's message and leaves the form open for another try.
 */
package com.zenvirix.jiaotadian.ui.complaints;

import com.zenvirix.jiaotadian.data.holder.ComplaintEvent;
import com.zenvirix.jiaotadian.network.HttpCallback;

import org.greenrobot.eventbus.EventBus;

class AddComplaintsCallback extends HttpCallback {
  final AddComplaintsActivity activity;

  AddComplaintsCallback(AddComplaintsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(String result) {
    activity.showToastMessage("提交成功");
    EventBus.getDefault().post(new ComplaintEvent(0));
    activity.finish();
  }

  @Override
  public void onFailure(int code, String message) {
    activity.showToastMessage(message);
  }
}

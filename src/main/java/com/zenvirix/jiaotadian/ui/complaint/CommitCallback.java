/*
 * Handles the server reply to a complaint-handling submission started by
 * DealComplaintActivity.commit. Both paths first dismiss the popup. A reply code of 100 shows a
 * success toast, closes this screen and the details screen beneath it, and posts a ComplaintEvent
 * on the default EventBus. Any other code shows the load-error state.
 */
package com.zenvirix.jiaotadian.ui.complaint;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.data.DeleteResponse;
import com.zenvirix.jiaotadian.data.holder.ComplaintEvent;
import com.zenvirix.jiaotadian.network.HttpCallback;

import app.common.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class CommitCallback extends HttpCallback {

    private final DealComplaintActivity activity;

    CommitCallback(DealComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        activity.dismissPopup();
        DeleteResponse result = new DeleteResponse(response);
        if (result.getCode() == 100){
            ToastUtils.showToast(activity.context,"提交成功");
            activity.finish();
            ActivityStack.getInstance().finishActivity(ComplaintDetailsActivity.class);
            EventBus.getDefault().post(new ComplaintEvent(1));
        }else {
            activity.showLoadError();
        }

    }

    @Override
    public void onFailure(int code, String msg) {
        activity.dismissPopup();
    }
}

/*
 * Runs on the looper of the thread that created it and turns task results into UI updates.
 * Messages 0 and 1 end a detail load, 2 and 3 end a reapply submission, and 4 and 5 end a cancel
 * request.
 */
package com.zenvirix.jiaotadian.model.user;

import android.os.Handler;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

import app.common.ToastUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.data.holder.Separator;

/**
 * 退款详情消息处理类：详情加载、提交申请、撤销申请的结果
 */
class RefundHandler extends Handler {
	final RefundDetailActivity activity;

	RefundHandler(RefundDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any other what value is ignored.
		switch( msg.what ){
			case 0:
				activity.hideLoading();
				activity.updateView();
				break;
			case 1:
				activity.hideLoading();
				activity.showLoadError();
				break;
			case 2:
				DialogManager.getInstance().dismissDialog();
				ToastUtils.showToast(activity.context, "提交成功");
				// On success, a Separator event is posted on the default EventBus before the
				// screen finishes, so subscribers hear of the change first.
				EventBus.getDefault().post(new Separator());
				activity.finish();
				break;
			case 3:
				// A failure closes the progress dialog and shows a toast but keeps the activity
				// open.
				DialogManager.getInstance().dismissDialog();
				ToastUtils.showToast(activity.context, "提交失败");
				break;
			case 4:
				DialogManager.getInstance().dismissDialog();
				ToastUtils.showToast(activity.context, "撤销成功");
				EventBus.getDefault().post(new Separator());
				activity.finish();
				break;
			case 5:
				DialogManager.getInstance().dismissDialog();
				ToastUtils.showToast(activity.context, "撤销失败");
				break;
		}
	}

}

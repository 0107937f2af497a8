/*
 * Dispatches results posted by the loader runnables for VinActivity by what code: 0 shows a query
 * result, 1 and 3 toast errors, 4 offers sharing, 5 loads cached goods, 6 and 7 finish a share,
 * and 9 shows the tip board. The runnables store their data on the activity before sending, and
 * each case reads those fields back. Codes with no case are ignored.
 */
package com.zenvirix.jiaotadian.ui.vin;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.model.ImageModel;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

class VinActivityHandler extends Handler {
    final VinActivity activity;

    VinActivityHandler(VinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                try {
                    // Dismissing after the activity is gone could fail, so both checks guard the
                    // call and the try absorbs anything that still throws.
                    if (!activity.isDestroyed() && !activity.isFinishing()) {
                        DialogManager.getInstance().dismissDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The image task starts only while the tip board is hidden, that is, when case 9
                // has not shown a tip.
                if (activity.tipLayout.getVisibility() == View.GONE) {
                    activity.startVinImageTask();
                }
                activity.showQueryResult();
                break;
            case 1:
                if (!activity.isFinishing()) {
                    DialogManager.getInstance().dismissDialog();
                }
                // obj holds the server message from SubmitVinRunnable; without one, a generic
                // query-failed text is shown.
                if (msg.obj != null) {
                    ToastUtils.showToast(activity.context, (String) msg.obj);
                } else {
                    ToastUtils.showToast(activity.context, "查询失败");
                }
                break;
            case 3:
                ToastUtils.showToast(activity.context, activity.shareVinInfo.getMessage());
                break;
            case 4:
                if (!activity.isFinishing()) {
                    DialogManager.getInstance().dismissDialog();
                }
                activity.showShareDialog();
                break;
            case 5:
                activity.loadCachedGoods();
                break;
            case 6:
                // With actionType 1 the fetched text goes to shareVinResult; actionType 2, set by
                // VinDialogClickListener, builds a WeChat share card instead.
                if (activity.actionType==1){
                    activity.shareVinResult(activity.vinInfo.getResult());
                }else if(activity.actionType==2){
                    ImageModel imageModel = new ImageModel();
                    // A missing or empty result falls back to the fixed invite text, which carries
                    // the user's id.
                    if (activity.vinInfo != null && !TextUtils.isEmpty(activity.vinInfo.getResult())) {
                        imageModel.setContent(activity.vinInfo.getResult());
                    } else {
                        imageModel.setContent("查车架号，买辅料，推荐使用样例APP。\n下载地址：http://web.sample-app.example/recommendregist.html?uid=" + UserUtils.getUserId(activity.context));
                    }
                    imageModel.setTitle("");
                    imageModel.setShareType(2);
                    imageModel.setUrl("http://web.sample-app.example/apph5/index.html#/vinNumber?uid=" + UserUtils.getUserId(activity.context));
                    activity.shareToWeChat(imageModel);
                }
                break;
            case 7:
                // The fetch failed, so actionType 1 shares an empty string and actionType 2 always
                // uses the fixed invite text.
                if (activity.actionType==1){
                    activity.shareVinResult("");
                }else if(activity.actionType==2){
                    ImageModel imageModel = new ImageModel();
                    imageModel.setContent("查车架号，买辅料，推荐使用样例APP。\n下载地址：http://web.sample-app.example/recommendregist.html?uid=" + UserUtils.getUserId(activity.context));
                    imageModel.setTitle("");
                    imageModel.setShareType(2);
                    imageModel.setUrl("http://web.sample-app.example/apph5/index.html#/vinNumber?uid=" + UserUtils.getUserId(activity.context));
                    activity.shareToWeChat(imageModel);
                }
                break;
            case 9:// 提示板加载成功；
                // Only the first alert's text is shown, and a null or empty list leaves the board
                // as it was.
                if (activity.vinDetails != null) {
                    if (activity.vinDetails.size() != 0) {
                        activity.tipLayout.setVisibility(View.VISIBLE);
                        activity.tipText.setText(activity.vinDetails.get(0).getText());
                    }
                }
                break;
        }
    }
}

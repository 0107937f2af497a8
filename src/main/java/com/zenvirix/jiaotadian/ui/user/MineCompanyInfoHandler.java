/*
 * Applies the results of company-info work to MineCompanyInfoActivity on the handler's looper, by
 * message code. Code 0 loads rows into companyItems and refreshes the view, 1 shows the load
 * error, 2 and 3 handle a submit's success and failure, and 4 finishes a logo upload. Cases 2 and
 * 4 use the same test: a person-to-company switch or a company state of "0" takes the full path.
 * Other states reload the info or submit only the cover URL.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.constant.RuZhuType;
import com.zenvirix.jiaotadian.fragment.usercenter.UserCenterFragment;
import com.zenvirix.jiaotadian.model.user.CompanyInfoItem;

import app.common.ToastUtils;

import java.util.HashMap;
import java.util.List;

class MineCompanyInfoHandler extends Handler {
    final MineCompanyInfoActivity activity;

    MineCompanyInfoHandler(MineCompanyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.hideLoading();
                // The loaded rows replace the list here, on the thread whose adapter reads it.
                activity.companyItems.clear();
                // msg.obj must be a List; its element type is not checked here, so wrong elements
                // fail only when they are read.
                activity.companyItems.addAll((List<CompanyInfoItem>) msg.obj);
                activity.refreshView();
                break;
            case 1:
                activity.hideLoading();
                activity.showLoadError();
                // A non-empty obj text becomes the toast; a null obj or empty text gives the
                // default failure text.
                if (null != msg.obj && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.context, "加载失败");
                }
                break;

            case 2:
                // The KuaisuRuzhuActivity on the stack is finished and the dialog dismissed before
                // choosing where to go next.
                ActivityStack.getInstance().finishActivity(KuaisuRuzhuActivity.class);
                DialogManager.getInstance().dismissDialog();
                ToastUtils.showToast(activity.context, "提交成功");
                // && binds tighter than ||, so this means isPersonToCompany || (state non-empty &&
                // state equals "0"). With no switch, state "1" reloads the info, while state "0"
                // opens RuZhuSuccessActivity with the BUSINESS type and finishes this page.
                if (activity.isPersonToCompany || !TextUtils.isEmpty(activity.companyInfo.getCompanyState()) &&
                        activity.companyInfo.getCompanyState().equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra(UserCenterFragment.ruzhuTypeKey, RuZhuType.BUSINESS.getType());
                    intent.setClass(activity.context, RuZhuSuccessActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.loadCompanyInfo();
                }
                break;
            case 3:
                DialogManager.getInstance().dismissDialog();
                if (null != msg.obj && !TextUtils.isEmpty(msg.obj.toString())) {
                    ToastUtils.showToast(activity.context, msg.obj.toString());
                } else {
                    ToastUtils.showToast(activity.context, "提交失败");
                }
                break;
            case 4:
                DialogManager.getInstance().dismissDialog();
                // On failure, only a toast is shown. On success, the cover URL is copied from
                // uploadResult into companyInfo before submitting.
                if (!activity.uploadSucceeded) {
                    ToastUtils.showToast(activity.context, "上传logo失败");
                } else {
                    activity.companyInfo.setCoverUrl(activity.uploadResult.getCoverUrl());

                    if (activity.isPersonToCompany || !TextUtils.isEmpty(activity.companyInfo.getCompanyState()) &&
                            activity.companyInfo.getCompanyState().equals("0")) {
                        // Same grouping as in case 2: a switch or state "0" commits the whole
                        // info, and any other state submits only cover_url as a single field.
                        activity.commit();
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("cover_url", activity.companyInfo.getCoverUrl());
                        activity.submitFields(map);
                    }
                }
                break;
        }
    }
}

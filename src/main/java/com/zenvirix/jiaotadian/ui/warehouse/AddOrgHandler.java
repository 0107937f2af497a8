/*
 * Turns background results for the add-member screen into UI work on the looper of the thread that
 * created the handler. Code 1 ends loading and enables the department row, 3 reports success and
 * returns the org id to the caller, and 4 reports failure.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.common.ToastUtils;

class AddOrgHandler extends Handler {

    final AddOrgMembersActivity activity;

    AddOrgHandler(AddOrgMembersActivity owner) {
        activity = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.hideLoading();
                activity.bindDepartClick();
                break;
            case 2:

                break;
            case 3:
                ToastUtils.showToast(activity.context, "添加成功");
                Intent intent = new Intent();
                intent.putExtra(OrgStructureMainActivity.PLANT_TYPE_KEY, activity.orgId);
                intent.putExtra("IS_ADD", true);
                activity.setResult(Activity.RESULT_OK, intent);
                // Closing here means a successful add always leaves the screen, while code 4 keeps
                // it open so the form can be sent again.
                activity.finish();
                break;
            case 4:
                ToastUtils.showToast(activity.context, "添加失败");
                break;
        }
    }
}

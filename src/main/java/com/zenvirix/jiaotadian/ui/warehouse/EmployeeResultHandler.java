/*
 * Applies on the employee screen's thread the outcome codes posted by background work: 1 and 2 are
 * a save of department and job succeeding or failing, matching what SaveEmployeeTask posts, and 3
 * and 4 are a delete succeeding or failing.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.common.ToastUtils;
import com.zenvirix.jiaotadian.R;

class EmployeeResultHandler extends Handler {
    final EmployeesMangerActivity activity;

    EmployeeResultHandler(EmployeesMangerActivity employeesMangerActivity) {
        this.activity = employeesMangerActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A successful save leaves edit mode: the three right-hand images are hidden, the
                // nav text and its colour reset, and the tag returns to "1", which the pick
                // listeners check before opening their dialogs.
                activity.right01Image.setVisibility(View.INVISIBLE);
                activity.right02Image.setVisibility(View.INVISIBLE);
                activity.right03Image.setVisibility(View.INVISIBLE);
                activity.navText.setText("\u5c97\u4f4d\u8bbe\u7f6e");
                activity.navLayout.setTag("1");
                activity.navText.setTextColor(activity.context.getResources().getColor(R.color.color_car4s_choose_address_adapter_2));
                ToastUtils.showToast(activity.context, "\u4fee\u6539\u6210\u529f");
                // The department code, department id and job code just sent become the saved
                // values, and isModified records that a change went through.
                activity.savedDepartCode = activity.departCode;
                activity.savedDepartId = activity.departId;
                activity.savedJobCode = activity.jobCode;
                activity.isModified = true;
                return;
            case 2:
                // On failure only a toast is shown; the tag stays "2", so the screen remains in
                // edit mode with the unsaved picks still set.
                ToastUtils.showToast(activity.context, "\u4fee\u6539\u5931\u8d25");
                return;
            // On a successful delete, RESULT_OK is set before finish() so the caller receives
            // it.
            case 3:
                activity.isModified = true;
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                ToastUtils.showToast(activity.context, "\u5220\u9664\u6210\u529f");
                return;
            case 4:
                ToastUtils.showToast(activity.context, "\u5220\u9664\u5931\u8d25");
                return;
            // Any other code is ignored.
            default:
                return;
        }
    }
}

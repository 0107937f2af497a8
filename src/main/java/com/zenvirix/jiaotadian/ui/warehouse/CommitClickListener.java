/*
 * Toggles the employee editing bar between an edit state and a submit state, tracked by the nav
 * layout's string tag. With tag "1" it shows three image views, relabels the button and sets the
 * tag to "2". With tag "2" it compares the saved department, sub-department and job values with
 * the current ones, and calls commit only when one of them differs.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.view.View;

import app.common.ToastUtils;

import com.zenvirix.jiaotadian.R;

class CommitClickListener implements View.OnClickListener {
    final EmployeesMangerActivity activity;

    CommitClickListener(EmployeesMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.navLayout.getTag().equals("1")) { // 编辑
            activity.right01Image.setVisibility(View.VISIBLE);
            activity.right02Image.setVisibility(View.VISIBLE);
            activity.right03Image.setVisibility(View.VISIBLE);
            activity.navText.setText("提交");
            activity.navLayout.setTag("2");//设置状态  提交
            activity.navText.setTextColor(activity.context.getResources().getColor(R.color.green_text));
        } else {
            if (activity.navLayout.getTag().equals("2")) { //提交
                // equals is called on the saved values, so they must be non-null. A current
                // departId of null, which DepartmentSelectListener sets when no plant matches,
                // makes the first test false and lets commit run.
                if (activity.savedDepartId.equals(activity.departId) && activity.savedDepartCode.equals(activity.departCode) && activity.savedJobCode.equals(activity.jobCode)) {
                    ToastUtils.showToast(activity.context, "数据一致,无法提交");
                } else {
                    activity.commit();
                }
            }
        }

    }
}

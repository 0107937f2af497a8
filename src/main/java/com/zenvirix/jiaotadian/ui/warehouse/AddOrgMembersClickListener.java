/*
 * Opens the add-members screen from the organization screen with request code 10, so its result
 * comes back to the host activity under that code.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.constant.AdminRole;

class AddOrgMembersClickListener implements View.OnClickListener {
    final OrgStructureMainActivity activity;

    AddOrgMembersClickListener(OrgStructureMainActivity orgStructureMainActivity) {
        this.activity = orgStructureMainActivity;
    }

    @Override
    public void onClick(View v) {
        Intent addUserIntent = new Intent(activity.context, AddOrgMembersActivity.class);
        // The loaded org info is attached as the USER_INFO_KEY extra only when its role id differs
        // from the SYSTEM_MANGER value; for that role the new screen starts with no such extra.
        if (!activity.orgInfo.getRoleId().equals(AdminRole.SYSTEM_MANGER.getValue())) {
            addUserIntent.putExtra(AddOrgMembersActivity.USER_INFO_KEY, activity.orgInfo);
        }
        activity.startActivityForResult(addUserIntent, 10);
    }
}

/*
 * Reacts to a tap on a row of the permission list. A granted row re-requests the whole
 * PermissionNames.PERMISSIONS set, and an ungranted row requests only that row's permission, with
 * a prompt to open settings.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;

class PermissionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PermissionMangerActivity activity;

    PermissionItemClickListener(PermissionMangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The same position indexes both permissionItems and permissionNameArrays, so both lists
        // must keep the same order and length.
        if (activity.permissionItems.get(position).isGranted()) {
            PermissionUtils.requestPermissions(activity, activity, PermissionNames.PERMISSIONS);
        } else {
            activity.requestPermission(activity.permissionNameArrays.get(position), "请前往设置打开权限");
        }
    }
}

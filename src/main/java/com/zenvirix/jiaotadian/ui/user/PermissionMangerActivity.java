/*
 * Permission management screen that lists four permission groups, each with a title, a description
 * and a flag telling whether it still needs granting. initViews pairs the title, description and
 * permission-name lists by index to build the items. onResume recomputes every flag, so changes
 * made in system settings show up on return. Item clicks go to PermissionItemClickListener, and
 * requestPermission shows the library's permission dialog only when the given group is not yet
 * granted.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.PermissionListAdapter;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.bean.PermissionItem;

import java.util.ArrayList;
import java.util.List;

public class PermissionMangerActivity extends BaseActivity {

    private Context context;
    private RecyclerView recyclerView;
    List<PermissionItem> permissionItems = new ArrayList<>();
    /**
     * Titles, permissionDescriptions and permissionNameArrays are parallel by index; both loops
     * run over permissionTitles.length, so the other two must be at least as long and in the same
     * order.
     */
    private String[] permissionTitles = {"允许胶享悦访问相机", "允许胶享悦使用麦克风", "允许胶享悦访问本地文件", "允许胶享悦获取设备信息"};
    private String[] permissionDescriptions = {"实现您扫车架号、拍摄图片功能。", "为您提供语音功能。", "实现图片的上传和保存", "为您提供更好的用户体验，限制账户在陌生手机等设备登录。"};
    List<String[]> permissionNameArrays = new ArrayList<>();
    private PermissionListAdapter adapter;

    @Override
    protected View createContentView() {
        context = this;
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_permission_manager, null);
        return contentView;
    }

    @Override
    protected void initViews() {
        titleText.setText("权限管理");
        hideLoading();
        recyclerView = contentView.findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Order must match the titles (camera, microphone, storage, then phone), so index i checks
        // the group shown in row i.
        permissionNameArrays.add(PermissionNames.CAMERA);
        permissionNameArrays.add(PermissionNames.MICROPHONE);
        permissionNameArrays.add(PermissionNames.STORAGE);
        permissionNameArrays.add(PermissionNames.PHONE);

        for (int i = 0; i < permissionTitles.length; i++) {
            PermissionItem item = new PermissionItem();
            item.setTitle(permissionTitles[i]);
            item.setDescription(permissionDescriptions[i]);
            // needRequest becomes true whenever hasPermissions reports the group as not granted.
            if (PermissionUtils.hasPermissions(context, permissionNameArrays.get(i))) {
                item.setNeedRequest(false);
            } else {
                item.setNeedRequest(true);
            }
            permissionItems.add(item);
        }

        // Items are complete before the adapter is created, so the first draw already shows the
        // current flags.
        adapter = new PermissionListAdapter(context, permissionItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PermissionItemClickListener(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * 权限未开启时提示前往设置页打开
     */
    void requestPermission(String[] permissions, String message) {
        // A group that is already granted returns without showing anything.
        if (!PermissionUtils.hasPermissions(context, permissions)) {
            PermissionUtils.showPermissionDialog(this, context, message);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until initViews has filled the list; items are updated in place rather than
        // rebuilt, and one notifyDataSetChanged redraws all rows.
        if (permissionItems != null && permissionItems.size() != 0) {
            if (adapter != null) {
                for (int i = 0; i < permissionTitles.length; i++) {
                    PermissionItem item = permissionItems.get(i);
                    if (PermissionUtils.hasPermissions(context, permissionNameArrays.get(i))) {
                        item.setNeedRequest(false);
                    } else {
                        item.setNeedRequest(true);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }
}

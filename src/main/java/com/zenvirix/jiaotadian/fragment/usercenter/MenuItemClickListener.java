/*
 * Maps taps on the user-center menu to plate types: positions 0 to 3 open types 1 to 4, and any
 * other position is ignored.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.view.View;

import com.zenvirix.jiaotadian.adapter.user.UserCenterCommonAdapter;

/**
 * 菜单按钮点击事件监听器。
 */
class MenuItemClickListener implements UserCenterCommonAdapter.OnItemClickListener {
    final UserCenterFragment fragment;

    MenuItemClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The view is not used; only the position picks the type.
     */
    @Override
    public void onItemClick(View v, int position) {
        // 菜单位置 0-3 对应类型 1-4
        switch (position) {
            case 0:
                fragment.openPlateType(1);
                break;
            case 1:
                fragment.openPlateType(2);
                break;
            case 2:
                fragment.openPlateType(3);
                break;
            case 3:
                fragment.openPlateType(4);
                break;
        }
    }
}

/*
 * Applies loaded user info on the handler's thread. For message 1 it saves the info, picks the
 * selected plant by role, fills the name, phone and role labels, and adds a CategoryGoodsFragment;
 * other messages do nothing.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.AdminRole;
import com.zenvirix.jiaotadian.util.UserUtils;

class MainInfoHandler extends Handler {
  final WareHouseMainFragment fragment;

  MainInfoHandler(WareHouseMainFragment mainFragment) {
    super();
    fragment = mainFragment;
  }

  @Override
  public void handleMessage(Message message) {
    super.handleMessage(message);
    if (message.what == 1) {
      UserUtils.setPlantInfo(fragment.getContext(), fragment.userInfo);
      // System managers see the plant label set to their first plant, which also becomes the
      // selected plant, so getPlants() must hold at least one entry. Other roles use their own
      // plant id.
      if (AdminRole.SYSTEM_MANGER.getValue().equals(fragment.userInfo.getRoleId())) {
        fragment.tvPlant.setVisibility(View.VISIBLE);
        fragment.tvPlant.setText(fragment.userInfo.getPlants().get(0).getPlantName());
        UserUtils.setSelectedPlantId(fragment.context, fragment.userInfo.getPlants().get(0).getPlantId());
      } else {
        fragment.tvPlant.setVisibility(View.GONE);
        UserUtils.setSelectedPlantId(fragment.context, fragment.userInfo.getPlantId());
      }

      if (!TextUtils.isEmpty(fragment.userInfo.getRealname())) {
        fragment.nickNameTv.setText(fragment.userInfo.getRealname());
      }

      if (!TextUtils.isEmpty(fragment.userInfo.getPhone())) {
        fragment.phoneTv.setText(fragment.userInfo.getPhone());
      }

      // Non-managers, or anyone without a role name, see plant and role joined by a dash, e.g.
      // plant A and role B give "A-B".
      if (TextUtils.isEmpty(fragment.userInfo.getRoleName())
              || !AdminRole.SYSTEM_MANGER.getValue().equals(fragment.userInfo.getRoleId())) {
        fragment.roleTv.setText(fragment.userInfo.getPlantName() + "-" + fragment.userInfo.getRoleName());
      } else {
        fragment.roleTv.setText(fragment.userInfo.getRoleName());
      }

      // Each message 1 adds a new category fragment; commitAllowingStateLoss keeps the commit from
      // throwing once state has been saved.
      FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
      fragment.categoryFragment = new CategoryGoodsFragment();
      fragment.categoryFragment.setListener(fragment);
      transaction.add(R.id.categoriesFrameLayout, fragment.categoryFragment);
      transaction.commitAllowingStateLoss();
    }

  }
}

/*
 * Loads the user's plant details for the managed region and reports the outcome to the fragment's
 * uiHandler as message what 1 for success or 2 for failure.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;

class MainDataLoadRunnable implements Runnable {
  final WareHouseMainFragment fragment;

  MainDataLoadRunnable(WareHouseMainFragment mainFragment) {
    fragment = mainFragment;
  }

  @Override
  public void run() {
    Message message = Message.obtain();
    fragment.selectedId = PlantApi.getManageRegion();
    if (!TextUtils.isEmpty(fragment.selectedId)) {
      PlantUserInfo userInfo = new PlantUserInfo(fragment.selectedId);
      // A code of 100 counts as success. userInfo is parsed and stored on the fragment before the
      // message is sent, so the handler reads a complete object. An empty region id also reports
      // 2.
      if (userInfo.getCode() == 100) {
        message.what = 1;
        userInfo.parseUserInfo();
        fragment.userInfo = userInfo;
      } else {
        message.what = 2;
      }
    } else {
      message.what = 2;
    }

    fragment.uiHandler.sendMessage(message);
  }
}

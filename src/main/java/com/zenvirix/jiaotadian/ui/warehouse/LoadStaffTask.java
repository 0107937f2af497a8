/*
 * Fetches the management region data from PlantApi on whatever thread runs it. When the response
 * code is 100, it stores the parsed info in activity.userCopy and adds a PairItem to departSubList
 * for each plant whose type equals the current departCode.
 */
package com.zenvirix.jiaotadian.ui.warehouse;

import android.os.Message;
import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.PlantApi;
import com.zenvirix.jiaotadian.goods.PairItem;
import com.zenvirix.jiaotadian.goods.PlantInfo;
import com.zenvirix.jiaotadian.goods.PlantUserInfo;

import java.util.List;

class LoadStaffTask implements Runnable {
    final EmployeesMangerActivity activity;

    LoadStaffTask(EmployeesMangerActivity employeesMangerActivity) {
        this.activity = employeesMangerActivity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String result = PlantApi.getManageRegion();
        // An empty or null reply, or a code other than 100, leaves userCopy and departSubList as
        // they were.
        if (!TextUtils.isEmpty(result)) {
            PlantUserInfo info = new PlantUserInfo(result);
            if (info.getCode() == 100) {
                info.parseUserInfo();
                activity.userCopy = info;
                List<PlantInfo> list = activity.userCopy.getPlants();
                if (list != null && list.size() > 0) {
                    for (PlantInfo plantInfo : list) {
                        if (plantInfo.getPlantType().equals(activity.departCode)) {
                            PairItem pairItem = new PairItem();
                            pairItem.parse(plantInfo.getPlantId());
                            pairItem.setCode(plantInfo.getPlantName());
                            // departSubList is not cleared here, so rows are appended to what it
                            // already holds; StaffPickListener clears it and rebuilds it from
                            // userCopy before showing its dialog.
                            activity.departSubList.add(pairItem);
                        }
                    }
                }
            }
        }
    }
}

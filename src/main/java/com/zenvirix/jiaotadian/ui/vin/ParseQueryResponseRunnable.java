package com.zenvirix.jiaotadian.ui.vin;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.bean.VinInfo;
import com.zenvirix.jiaotadian.model.user.BrandItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a response for a VIN. With no "result" it deletes the stored VIN and falls through to a fresh
 * query. With a result it stores the JSON under currentVin and shows the result.
 */
class ParseQueryResponseRunnable implements Runnable {
    final VinActivity activity;
    final VinInfo vinInfo;

    ParseQueryResponseRunnable(VinActivity activity, VinInfo vinInfo) {
        this.activity = activity;
        this.vinInfo = vinInfo;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(vinInfo.getJson());
            JSONObject resultObject = jsonObject.optJSONObject("result");
            if (resultObject == null) {// 当前查询的车架号无查询结果；
                activity.vinRecordDao.deleteByVinNo(vinInfo.getVin());
                // A missing result is not final here, because the VIN is queried again.
                activity.startVinQueryTask();
            } else {// 当前车架号有查询结果；
                if (!activity.isFinishing()) {
                    DialogManager.getInstance().dismissDialog();
                }
                activity.vinQueryResult = new BrandItem(vinInfo.getJson());
                activity.vinQueryResult.parseCredit();
                // The save uses currentVin, not vinInfo.getVin(), so currentVin must already be
                // set for the record to be keyed correctly.
                activity.vinRecordDao.saveVinInfo(activity.currentVin,vinInfo.getJson(),"");
                activity.showQueryResult();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

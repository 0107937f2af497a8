package com.zenvirix.jiaotadian.ui.vin;

import android.os.Message;

import com.zenvirix.jiaotadian.model.user.BrandItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a stored VIN record. With no "result" object, the stored VIN is deleted and what=5 is sent.
 * Otherwise the parsed result is kept and what=0 is sent.
 */
class ParseQueryResultRunnable implements Runnable {
    final VinActivity activity;

    ParseQueryResultRunnable(VinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            Message message = Message.obtain();
            JSONObject jsonObject = new JSONObject(activity.vinRecord.getJson());
            JSONObject resultObject = jsonObject.optJSONObject("result");
            if (resultObject == null) {// 当前查询的车架号无查询结果；
                activity.vinRecordDao.deleteByVinNo(activity.vinRecord.getVin());
                message.what = 5;
                activity.uiHandler.sendMessage(message);
            } else {// 当前车架号有查询结果；
                // currentVin and vinQueryResult are set before the message is sent, because the
                // handler reads both.
                activity.currentVin = activity.vinRecord.getVin();
                activity.vinQueryResult = new BrandItem(activity.vinRecord.getJson());
                message.what = 0;
                activity.vinQueryResult.parseCredit();
                activity.uiHandler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.vinRecordDao.deleteByVinNo(activity.vinRecord.getVin());
        }
    }
}

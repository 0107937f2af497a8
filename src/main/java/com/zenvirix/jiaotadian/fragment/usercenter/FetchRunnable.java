/*
 * Fetches the marquee list with a blocking API call and reports back through the fragment's
 * sendHandlerMessage. On code 100 the parsed model is stored in marqueeData and id 6 is sent; any
 * other code sends id 7.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.MarqueeModel;

class FetchRunnable implements Runnable {
    final UserCenterFragment outer;

    FetchRunnable(UserCenterFragment fragment) {
        outer = fragment;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        String result = ApiClient2.getMarqueeList();
        MarqueeModel marqueeModel = new MarqueeModel(result);
        if (marqueeModel.getCode() == 100) {
            msg.what = 6;
            // Parsing happens before the model is stored, so marqueeData already holds parsed
            // content when message 6 is handled.
            marqueeModel.parseData();
            outer.marqueeData = marqueeModel;
        } else {
            msg.what = 7;
        }
        outer.sendHandlerMessage(msg);
    }
}

/*
 * Worker job that sends the give-up request for the fragment reached through the confirm listener,
 * then posts 3 on code 100 or 4 with the reply's msg field.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.os.Message;

import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.model.user.ReasonData;

class SubmitCancelRunnable implements Runnable {
    final ConfirmClickListener listener;

    SubmitCancelRunnable(ConfirmClickListener clickListener) {
        listener = clickListener;
    }

    @Override
    public void run() {
        Message msg = Message.obtain();
        // selectedIndex picks the element of items, which is cast to ReasonData. A type of "0"
        // sends that element's free text, and any other type sends an empty string.
        ReasonData reason = (ReasonData) listener.owner.items.get(Integer.valueOf(listener.owner.selectedIndex));
        String json = ApiClient2.cancelOrder(listener.owner.customerId, reason.getType(),
            reason.getType().equals("0") ? reason.getOtherText() : "");
        int code = JsonParser.getCode(json);
        if (100 == code) {
            msg.what = 3;
        } else {
            msg.what = 4;
            msg.obj = JsonParser.optStringField(json, "msg");
        }
        listener.owner.handler.sendMessage(msg);
    }
}

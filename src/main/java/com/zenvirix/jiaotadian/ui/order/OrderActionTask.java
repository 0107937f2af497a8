/*
 * Performs one order request selected by type, extracts the code and message text from the JSON
 * reply and posts them to the activity's handler. Code 100 goes out through sendMessageWithArgs
 * with 1 first; any other code goes out through sendMessage carrying that code.
 */
package com.zenvirix.jiaotadian.ui.order;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.api.OrderApi;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;

class OrderActionTask implements Runnable {
    final OrderDetailActivity activity;
    final int type;
    final String content;

    OrderActionTask(OrderDetailActivity activity, int type, String content) {
        this.activity = activity;
        this.type = type;
        this.content = content;
    }

    @Override
    public void run() {
        String result;
        // Type 1 calls abolishOrder and type 2 calls affirmCollectCargo with the user id; any
        // other value, such as 0 or 3, calls deleteOrder.
        if (type == 1) {
            result = OrderApi.abolishOrder(content);
        } else if (type == 2) {
            result = OrderApi.affirmCollectCargo(content, UserUtils.getUserId(activity.getPageContext()));
        } else {
            result = OrderApi.deleteOrder(content);
        }
        int responseCode = JsonParser.getCode(result);
        String responseDesc = ResponseHandler.getMessageText(result);
        switch (responseCode) {
            case 100:
                // Third value sent: 1 for types other than 2, and the code 100 for type 2.
                if (2 != type) {
                    //取消订单和删除订单成功时固定传 1
                    ResponseHandler.sendMessageWithArgs(activity.getHandler(), 1, 1,
                            responseDesc);
                } else {
                    ResponseHandler.sendMessageWithArgs(activity.getHandler(), 1, responseCode, responseDesc);
                }
                break;
            default:
                ResponseHandler.sendMessage(activity.getHandler(), responseCode, responseDesc);
                break;
        }

    }
}

/*
 * Fetches the default address and forwards the result code and message to the address list
 * screen's handler. The data string is passed to the API unchanged.
 */
package com.zenvirix.module.address.ui;

import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.util.ResponseHandler;

import d.e.a.user.UserAddressApi;

/**
 * api结果任务
 * @params data 发送的数据
 */

class ApiResultTask implements Runnable {
    final UserAddressListActivity activity;
    final String data;
    ApiResultTask(UserAddressListActivity activity, String data) {
            this.activity = activity;
            this.data = data;
        }

        @Override
        public void run() {
            String jsonString= UserAddressApi.getDefault(data);
            int resultCode= JsonParser.getCode(jsonString);
            String resultMessage=ResponseHandler.getMessageText(jsonString);

            // Code 100 goes out with 1 as the second argument, which sets it apart from the list
            // load (0) and delete (2) results. Other codes go through sendMessage as they are.
            if(100==resultCode){
                ResponseHandler.sendMessageWithArgs(activity.getHandler(),1,resultCode,resultMessage);
            }else {
                ResponseHandler.sendMessage(activity.getHandler(),resultCode,resultMessage);
            }

        }
    }

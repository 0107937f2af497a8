package com.zenvirix.jiaotadian.ui;

import android.os.Message;

import com.zenvirix.jiaotadian.api.JsonParser;

import app.shop.main.system.UserApi;

/**
 * Fetches the page URL of a help id on a worker thread and posts the response code as arg1 with
 * what=0.
 */
class WebViewLinkTask implements Runnable {
    final WebViewHelperActivity activity;
    final String url;

    WebViewLinkTask(WebViewHelperActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        String result = UserApi.getExplainSettingUrl(url);
        int code = JsonParser.getCode(result);
        // url is only replaced on code 100; on other codes it keeps its earlier value, and the
        // handler must check arg1.
        if (code == 100) {
            activity.url = JsonParser.getDecodedField(result, "result", "link_url");
        }
        Message message = activity.obtainMessage();
        message.what = 0;
        message.arg1 = code;
        activity.sendHandlerMessage(message);
    }
}

/*
 * Fetches the user's news on a background thread and stores the parsed response on MainActivity,
 * asking it to update the news state with MSG_NEWS when the code is 100.
 */
package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.ResponseParser;
import com.zenvirix.jiaotadian.util.UserUtils;

class LoadMainDataTask implements Runnable {
    final MainActivity activity;

    LoadMainDataTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.userId = UserUtils.getUserId(activity.getPageContext());
        // The request is skipped when no user id is stored or the id is "0", and nothing is
        // updated then.
        if (!TextUtils.isEmpty(activity.userId) && !activity.userId.equals("0")) {
            String resultData = HomeApi.getUserNews(activity.userId);
            ResponseParser responseParser = new ResponseParser(resultData);
            responseParser.parse();
            activity.userNews = responseParser;
            if (100 == activity.userNews.getCode()) {
                activity.updateNewsState(MainActivity.MSG_NEWS);
            }
        }
    }
}

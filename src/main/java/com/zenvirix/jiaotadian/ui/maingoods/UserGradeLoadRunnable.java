/*
 * Fetches and parses the current user's grade info off the main thread. It stores the result on
 * UserGradeInfoActivity and then signals the activity with message 0 to render it.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.shop.UserLevel;
import com.zenvirix.jiaotadian.util.UserUtils;

class UserGradeLoadRunnable implements Runnable {
    final UserGradeInfoActivity activity;

    UserGradeLoadRunnable(UserGradeInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String result = HomeApi.getUserGradeInfo(UserUtils.getUserId(activity.getPageContext()));
        UserLevel level = new UserLevel(result);
        level.parse();
        // The assignment must come before the message, because processHandlerMsg reads gradeInfo
        // as soon as message 0 is handled.
        activity.gradeInfo = level;
        activity.sendHandlerMessage(0);
    }
}

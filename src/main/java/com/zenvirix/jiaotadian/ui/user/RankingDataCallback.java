/*
 * Receives the year-end prize pool reply for the platform ranking screen. It hides loading first
 * in every outcome. If a total amount is present, it fills the two amount views, sets the year
 * titles and countdown, and three seconds later posts HideRefreshLayoutTask to show the main
 * content. An empty amount or a failed request hides the refresh and top areas and shows the main
 * content at once.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.network.HttpCallback;
import com.zenvirix.jiaotadian.model.user.FinalMoneyModel;

import java.util.ArrayList;
import java.util.List;

class RankingDataCallback extends HttpCallback {
    final RankingByPlatFormActivity activity;

    RankingDataCallback(RankingByPlatFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        activity.hideLoading();
        FinalMoneyModel finalMoneyResult = new FinalMoneyModel(result);
        finalMoneyResult.parseData();
        if (!TextUtils.isEmpty(finalMoneyResult.getTotalAmount())) {
            //显示金额
            List<String> listStr = new ArrayList<>();
            // One entry is made per character. For a total of "12345" the list is
            // ["1","2","3","4","5"], and any separator in the text also becomes its own entry.
            for (int i = 0; i < finalMoneyResult.getTotalAmount().length(); i++) {
                listStr.add(String.valueOf(finalMoneyResult.getTotalAmount().charAt(i)));
            }
            activity.bgAmountView.setItems(activity.context, listStr, 1);
            activity.topAmountView.setItems(activity.context, listStr, 2);
            //设置年份标题
            activity.topTitleTv.setText(finalMoneyResult.getYear() + "年终奖池已累计");
            activity.bgTvTitle.setText(finalMoneyResult.getYear() + "年终奖池已累计");
            if (finalMoneyResult.getShowCountdown() == 1) {
                activity.countdownDayTv.setVisibility(View.VISIBLE);
                // With a day or more left, both parts are shown, for example 2 days 5 hours. Under
                // a day, the day count reads 0, and an hour count of 0 is shown as 1 hour, so the
                // countdown never reads 0 days 0 hours.
                if (finalMoneyResult.getRemainDays() >= 1) {
                    activity.countdownDayTv.setText("奖池剩余累计时间：" + finalMoneyResult
                            .getRemainDays() + "天" + finalMoneyResult.getRemainHours() + "小时");
                } else {
                    if (finalMoneyResult.getRemainHours() == 0) {
                        activity.countdownDayTv.setText("奖池剩余累计时间：0天1小时");
                    } else {
                        activity.countdownDayTv.setText("奖池剩余累计时间：0天" + finalMoneyResult.getRemainHours
                                () + "小时");
                    }
                }
            } else {
                activity.countdownDayTv.setVisibility(View.GONE);
            }
            //延迟三秒后，让封面列表展示在页面下方
            new Handler().postDelayed(new HideRefreshLayoutTask(this), 3000);
        } else {
            activity.smartRefreshLayout.setVisibility(View.GONE);
            activity.topRelative.setVisibility(View.GONE);
            activity.mainRelative.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.smartRefreshLayout.setVisibility(View.GONE);
        activity.topRelative.setVisibility(View.GONE);
        activity.mainRelative.setVisibility(View.VISIBLE);
    }
}

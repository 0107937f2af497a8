/*
 * Applies background results to the market main screen on the handler's thread, choosing the UI
 * update by message code. Codes 0 and 1 end the category load with content or an error, and 2 and
 * 5 show the sub-categories with false or true. Codes 3 and 4 only toast, and 88 and 89 choose the
 * list or the empty view. Codes 101 and 102 set up or hide the banner area.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.R;

import app.common.ToastUtils;

class MarketMessageHandler extends Handler {
    final MarketMainActivity activity;

    MarketMessageHandler(MarketMainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 0:
                activity.hideLoading();
                activity.showCategories();
                break;
            case 1:
                activity.hideLoading();
                activity.showLoadError();
                // The message text is used when present; a null or empty obj falls back to a fixed
                // failure text.
                if ((null == message.obj) || TextUtils.isEmpty(message.obj.toString())) {
                    ToastUtils.showToast(activity.context, "加载失败");
                } else {
                    ToastUtils.showToast(activity.context, message.obj.toString());
                }
                break;
            case 2:
                activity.showSmallCategories(false);
                break;
            case 5:
                activity.showSmallCategories(true);
                break;
            case 3:
                // Unlike code 1, only a null obj gets the fixed text; an empty string is shown as
                // it is.
                if ((null == message.obj)) {
                    ToastUtils.showToast(activity.context, "加载失败");
                } else {
                    ToastUtils.showToast(activity.context, message.obj.toString());
                }
                break;
            case 4:
                ToastUtils.showToast(activity.context, "暂时无法获取厂商信息");
                break;
            case 88:
                activity.showList();
                break;
            case 89:
                activity.showEmptyView2();
                break;
            case 101:
                // With no banner data, the whole banner container is hidden instead of showing an
                // empty carousel.
                if ((null == activity.bannerItems) || (activity.bannerItems.size() == 0)) {
                    activity.footPadMainLinear.setVisibility(View.GONE);
                } else {
                    activity.topBanner.setIndicatorVisible(true);
                    activity.topBanner.setmIsCanLoop(true);
                    activity.topBanner.setDuration(500);
                    // Keeps at most three pages, e.g. five items become the first three. subList
                    // returns a view backed by the original list.
                    if (activity.bannerItems.size() > 3) {
                        activity.bannerItems = activity.bannerItems.subList(0, 3);
                    }
                    activity.topBanner.setIndicatorRes(R.drawable.market_indidcator_selected,
                            R.drawable.market_indicator_unselected);
                    // Page setup and start run 200 ms later through the activity's handler, after
                    // the configuration above has been applied.
                    activity.handler.postDelayed(new BannerInitTask(this), 200);
                }
                break;
            case 102:
                activity.footPadMainLinear.setVisibility(View.GONE);
                break;
        }
    }
}

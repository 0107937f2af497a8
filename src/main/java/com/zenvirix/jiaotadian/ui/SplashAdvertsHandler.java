/*
 * Drives the splash screen from message codes, sharing state through activity fields
 * (countdownSeconds, isBannerShown, retryCount, userInfo). Code 13 applies the loaded config, then
 * either shows the user agreement or continues to initData. Code 1 either shows an update dialog
 * and stops the countdown, or shows the banner and starts adverts plus a 3-second countdown. Ticks
 * (10000000) from SplashCountdownTask update the skip label until zero, then call requestAdverts.
 * Code 14 retries loadConfig until retryCount reaches 3 and then shows the network error layout.
 */
package com.zenvirix.jiaotadian.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.data.AppConfigResult;
import com.zenvirix.jiaotadian.model.user.ValueHolder;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.vector.update_app.UpdateAppBean;

/**
 * 处理启动页的配置、更新、广告和倒计时消息
 */
class SplashAdvertsHandler extends Handler {
    final SplashAdvertsActivity activity;
    SplashAdvertsHandler(SplashAdvertsActivity a) {
      this.activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.banner.setVisibility(View.VISIBLE);
                // mutate() gives this banner its own drawable state, so setting alpha 120 of 255
                // does not change other views sharing the same background.
                activity.banner.getBackground().mutate().setAlpha(120);
                activity.isBannerShown = true;
                // Resets the countdown to 3 before startCountdown, so every tick counts down from
                // a fresh value.
                activity.countdownSeconds = 3;
                activity.retryLayout.setVisibility(View.GONE);
                activity.networkErrorLayout.setVisibility(View.GONE);
                activity.loadAdvertList();
                activity.startCountdown();
                break;
            case 10:
                activity.initData();
                break;
            case 13: {
                AppConfigResult config = activity.configResult;
                config.parse();
                // Only a non-empty image URL replaces ImageConfig.baseUrl, with a trailing slash
                // added when missing; for example "img" becomes "img/" and "img/" is kept.
                if (!TextUtils.isEmpty(config.getImageUrl())) {
                    String imageUrl = config.getImageUrl();
                    // 保证地址以 / 结尾
                    ImageConfig.baseUrl = !imageUrl.endsWith("/") ? imageUrl + "/" : imageUrl;
                }
                // Until the agreement is accepted, the agreement.txt asset is parsed into userInfo
                // and the dialog is shown only if the activity is still alive. The break then
                // skips initData, so initData does not run in this branch.
                if (!UserUtils.isAgreementAccepted(activity)) {
                    String agreementFileStr = activity.readAssetFile(activity, "agreement.txt");
                    if (!TextUtils.isEmpty(agreementFileStr)) {
                        activity.userInfo = new ValueHolder();
                        activity.userInfo.parse(agreementFileStr);
                        if (!activity.isFinishing() && !activity.isDestroyed()) {
                            activity.showUserAgreementDialog();
                        }
                    }
                    break;
                }
                activity.initData();
                break;
            }
            case 18:
                if(!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.showUserAgreementDialog();
                }
                break;
            case 19:
                // Shows the agreement as in case 13 but without touching the config; an empty
                // asset file shows nothing.
                String agreementStr = activity.readAssetFile(activity, "agreement.txt");
                if(!TextUtils.isEmpty(agreementStr)) {
                    activity.userInfo = new ValueHolder();
                    activity.userInfo.parse(agreementStr);
                    if(!activity.isFinishing() && !activity.isDestroyed()) {
                        activity.showUserAgreementDialog();
                    }
                }
                break;
            case 10000000:
                // Starting from 3, ticks bring countdownSeconds to 2 and 1, labelled "跳过2秒" and
                // "跳过1秒" while the banner is shown. The tick that reaches 0 calls requestAdverts.
                if(activity.countdownSeconds == 0)
                    activity.requestAdverts();
                else if(activity.isBannerShown){
                    activity.skipText.setText("跳过"+activity.countdownSeconds+"秒");
                }
                break;
            case 1:
                // Appending the current time makes each download URL different, for example
                // "...apk?timestamp=" followed by the milliseconds.
                String apkUrl = activity.advertDataHolder.getApkUrl() + "?timestamp=" + System.currentTimeMillis();
                UpdateAppBean update = new UpdateAppBean();
                update.setApkFileUrl(apkUrl);
                update.setConstraint("1".equals(activity.advertDataHolder.getForceUpdate()));
                update.setDelta(false);
                update.setUpdate("Yes");
                update.setUpdateLog(activity.advertDataHolder.getUpdateContent());
                update.setNewVersion(activity.advertDataHolder.getVersionName());
                int versionCode = activity.channelHelper.getVersionCode(activity.context);
                int newVersionCode = 0;
                // An empty remote version code counts as 0; a non-numeric one makes
                // Integer.parseInt throw NumberFormatException.
                if (!TextUtils.isEmpty(activity.advertDataHolder.getVersionCode()))
                  newVersionCode = Integer.parseInt(activity.advertDataHolder.getVersionCode());
                // With a local version code of 5, a remote "6" shows the dialog, and a remote "5"
                // with force flag "0" goes on to the adverts. Any update dialog shown here is
                // marked as constrained.
                if (update.isConstraint() || newVersionCode > versionCode) {
                    update.setConstraint(true);
                    activity.channelHelper.showUpdateDialog(update, activity.advertDataHolder, activity.updateListener);
                    // Cancelling both the timer and its task keeps the countdown from reaching
                    // requestAdverts while the update dialog is open.
                    if (activity.countdownTimer != null && activity.countdownTask != null) {
                        activity.countdownTimer.cancel();
                        activity.countdownTask.cancel();
                    }
                } else {
                    activity.banner.setVisibility(View.VISIBLE);
                    activity.banner.getBackground().mutate().setAlpha(120);
                    activity.isBannerShown = true;
                    activity.countdownSeconds = 3;
                    activity.retryLayout.setVisibility(View.GONE);
                    activity.networkErrorLayout.setVisibility(View.GONE);
                    activity.loadAdvertList();
                    activity.startCountdown();
                }
                break;
            case 11:
                // An empty or null advert list leaves the screen unchanged.
                if (activity.adList != null && activity.adList.size() != 0)
                    activity.showAdvert();
                break;
            case 12:
                activity.advertLayout.setVisibility(View.GONE);
                activity.adImage.setVisibility(View.VISIBLE);
                break;
            case 14:
                // The hint shows retryCount before the increment. Starting from 0, the first three
                // failures retry with counts 0, 1 and 2, and the fourth shows the network error
                // layout.
                if(activity.retryCount < 3) {
                    activity.retryHint.setText(String.format("当前网络环境不佳,正在进行第%s次重试,请稍后...", activity.retryCount));
                    activity.retryLayout.setVisibility(View.VISIBLE);
                    activity.networkErrorLayout.setVisibility(View.GONE);
                    activity.loadConfig();
                } else {
                    activity.retryLayout.setVisibility(View.GONE);
                    activity.networkErrorLayout.setVisibility(View.VISIBLE);
                }
                activity.retryCount ++;
                break;
        }
    }
  }

/*
 * Runs the update flow: it asks the server whether a newer version exists, and shows the update
 * dialog or starts a download through UpdateAppManager. The helper is a lazily created singleton
 * whose context and activity come from bind, so bind must run before showUpdateDialog or
 * startUpdate. Both dialogs download through UpdateDownloader and take the market address from
 * UpdateInfo.getItunesUrl.
 */
package com.zenvirix.jiaotadian.update;

import android.app.Activity;
import android.content.Context;

import com.albetia.hhbaseutils.AppUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.listener.UpdateDialogListener;

import java.util.HashMap;
import java.util.Map;

/**
 * APP 更新助手
 */
public class AppUpdateHelper {

    /**
     * Created on the first getInstance call and kept for the process; bind replaces its context
     * and activity.
     */
    private static AppUpdateHelper instance;

    public static AppUpdateHelper getInstance() {
        if (instance == null) {
            instance = new AppUpdateHelper();
        }
        return instance;
    }

    public String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }

    //绑定环境
    public void bind(Context context, Activity activity) {
        // Both references are kept until the next bind and are used by the dialog builders below.
        this.context = context;
        this.activity = activity;
    }


    /**
     * 检查版本更新
     */
    public String requestVersionCheck(String userId, String deviceId, String version, int versionNum, int globalVersion) {
        // All values are sent as strings, and category is fixed.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("category", "1");
        params.put("device_id", deviceId);
        params.put("version", version);
        // Example: a versionNum of 23 is sent as the text "23".
        params.put("version_num", String.valueOf(versionNum));
        params.put("global_version", String.valueOf(globalVersion));
        // Returns whatever ApiClient.postToApi returns for the checksoftversion endpoint.
        return ApiClient.postToApi("app.system/checksoftversion", params);
    }

    /**
     * 启动页取更新配置（版本检查）
     */
    public String requestConfig(String userId, String deviceId, String version, int versionNum, int globalVersion) {
        // Sends exactly the same request as requestVersionCheck.
        return requestVersionCheck(userId, deviceId, version, versionNum, globalVersion);
    }

    /**
     * 弹出更新对话框；不更新关闭时告诉 listener
     */
    public void showUpdateDialog(UpdateAppBean updateApp, UpdateInfo updateInfo, IUpdateDialogFragmentListener listener) {
        // The cancel listener is a method reference, so only onUpdateNotifyDialogCancel of the
        // given listener is called.
        new UpdateAppManager.Builder().setActivity(activity)
                .setMarketUrl(updateInfo.getItunesUrl())
                .setHttpManager(new UpdateDownloader())
                .setUpdateDialogListener(listener::onUpdateNotifyDialogCancel)
                .build()
                .checkNewApp("", updateApp, new UpdateCallback());
    }

    public void startUpdate(UpdateCallback updateApp, UpdateInfo updateInfo, UpdateDialogListener callback) {
        UpdateAppManager.Builder builder = new UpdateAppManager.Builder();
        // Unlike showUpdateDialog, this passes an empty UpdateAppBean and lets the given
        // UpdateCallback drive the check. It also sets compression, the primary theme color and
        // the stack-trace logger. The theme color is read through context, so bind must have run.
        builder.setActivity(activity)
                .hideDialogOnDownloading()
                .setPost(false)
                .hideDialogOnDownloading()
                .handleException(new StackTraceLogger(this))
                .setMarketUrl(updateInfo.getItunesUrl())
                .setCompress(true)
                .setThemeColor(context.getResources().getColor(R.color.colorPrimary))
                .setHttpManager(new UpdateDownloader())
                .setUpdateDialogListener(callback)
                .build()
                .checkNewApp("", new UpdateAppBean(), updateApp);
    }

    private Context context;
    private Activity activity;
}

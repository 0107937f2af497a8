/*
 * Shows the app's about page: the installed version, a share entry, a help link, a developer-mode
 * tap counter and, for logged-in users, an invite QR code. initValues calls initUpdateHelper,
 * which binds the update helper and calls checkUpdate. checkUpdate asks the server for version
 * info on a worker thread, stores the parsed updateInfo and posts newVersionMsg or
 * latestVersionMsg. processHandlerMessage handles those messages on the UI thread: it sets
 * hasNewVersion and redraws the version label. onClick then uses hasNewVersion and updateInfo to
 * build the update dialog. initValues relies on initView having already bound currentVersionText
 * and the other views.
 */
package com.zenvirix.module.setting.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.SystemInfoUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.model.SaveModel;
import com.albetia.hhbaseutils.ui.BaseLoadStateActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.ui.WebViewHelperActivity;
import com.zenvirix.jiaotadian.ui.user.AppraiseActivity;
import com.zenvirix.jiaotadian.util.ResponseHandler;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.update.AppUpdateHelper;
import com.zenvirix.jiaotadian.update.UpdateInfo;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;
import com.vector.update_app.UpdateAppBean;
import app.system.model.ShareData;
import app.common.ActivityNavigator;
import app.common.QrCodeUtils;
import app.common.ToastUtils;

import java.util.ArrayList;

/**
 * 设置-关于我们
 */

public class SettingAboutUsActivity extends BaseLoadStateActivity implements
        View.OnClickListener {

    /**
     * View fields bound in initView. Only the clickable ones get listeners, in initListeners.
     */
    private TextView versionText, appraiseText, shareText, helperText, currentVersionText,
            updateButton, devModeText, newVersionHint;
    private LinearLayout updateLayout;
    private ImageView qrCodeImage;
    private Bitmap qrCodeBitmap, logoBitmap;
    private Activity activity;
    private Context context;
    /**
     * lastClickTime and devClickCount together track a run of quick taps on the developer-mode
     * label.
     */
    private long lastClickTime = 0L;
    private int devClickCount = 0;
    AppUpdateHelper updateHelper;
    /**
     * Private message codes that checkUpdate sets in what for processHandlerMessage. They differ
     * from 1, which opens sharing, and 100, which shows a toast.
     */
    private final int newVersionMsg = 2;
    private final int latestVersionMsg = 3;
    /**
     * updateInfo is written on the worker thread in checkUpdate and read on the UI thread.
     * hasNewVersion is changed only in processHandlerMessage, so it stays false until a check
     * result has arrived.
     */
    private UpdateInfo updateInfo;
    private boolean hasNewVersion = false;

    /**
     * 初始化更新帮助类
     */
    private void initUpdateHelper() {
        // context and activity are set here, and checkUpdate and the toasts in onClick read
        // context. That is why this method must run before either of them is used.
        context = this;
        activity = this;
        updateHelper = AppUpdateHelper.getInstance();
        // The helper is bound before checkUpdate because checkUpdate calls
        // updateHelper.requestVersionCheck.
        updateHelper.bind(context, activity);
        checkUpdate();
    }

    @Override
    public void initValues() {
        currentVersionText.setText("当前版本号: " + AppUpdateHelper.getInstance().getVersionName(getPageContext()));
        initUpdateHelper();
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_setting_about_us,
                null);
        versionText = (TextView) getViewByID(view, R.id.tv_aau_version);
        newVersionHint = (TextView) getViewByID(view, R.id.tv_aau_has_new_hint);
        updateLayout = (LinearLayout) getViewByID(view, R.id.ll_aau_update);
        appraiseText = (TextView) getViewByID(view, R.id.tv_aau_mark_us);
        shareText = (TextView) getViewByID(view, R.id.tv_aau_share_us);
        helperText = (TextView) getViewByID(view, R.id.tv_aau_help);
        qrCodeImage = (ImageView) getViewByID(view, R.id.iv_aau_qrcodeimg);
        currentVersionText = (TextView) getViewByID(view, R.id.tv_user_version);
        updateButton = (TextView) getViewByID(view, R.id.tv_user_version_update);
        devModeText = (TextView) getViewByID(view, R.id.tv_dev_mode);
        // The QR code is built only when a user is logged in. It encodes an invite link that
        // carries the user id, with the app logo passed in as well. Guests keep whatever image the
        // layout defines.
        if (UserUtils.isLogin(getPageContext())) {
            String url_invite = "http://web.example/recommendregist.html?uid=" + UserUtils.getUserId(this);
            Bitmap logo = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon_logo);
            Bitmap qrcodeBitmap = QrCodeUtils.createQrCode(this, url_invite, logo, 0);
            qrCodeImage.setImageBitmap(qrcodeBitmap);
        }
        return view;
    }

    @Override
    public void loadPageData() {
    }

    @Override
    public void initListeners() {
        updateLayout.setOnClickListener(this);
        appraiseText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        helperText.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        devModeText.setOnClickListener(this);
    }

    @Override
    public boolean initPageState() {
        setPageTitle(R.string.about_us);
        // The page is marked loaded at once because it needs no remote data to show. loadPageData
        // is empty.
        changeLoadState(LoadState.SUCCESS);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_aau_update:
            case R.id.tv_user_version_update:
                // Until a newVersionMsg has been handled, a tap here only shows the no-new-version
                // toast.
                if (hasNewVersion) {
                    // The current time is appended as a query parameter, so every download request
                    // uses a different URL.
                    String apkUrl = updateInfo.getApkUrl() + "?timestamp=" + System.currentTimeMillis();
                    UpdateAppBean updateAppBean = new UpdateAppBean();
                    updateAppBean.setApkFileUrl(apkUrl);
                    // The update is forced when mustUpdate is the string "1". The check below can
                    // force it as well.
                    updateAppBean.setConstraint("1".equals(updateInfo.getMustUpdate()));
                    updateAppBean.setDelta(false);
                    updateAppBean.setUpdate("Yes");
                    updateAppBean.setNewVersion(updateInfo.getVersionName());
                    updateAppBean.setUpdateLog(updateInfo.getUpdateContent());
                    // lowId is the installed version code, and versionId is the server's lowest
                    // allowed version. For example, installed 20 and lowVersion "25" gives 25 >
                    // 20, which forces the update. An empty lowVersion makes versionId equal
                    // lowId, so the constraint keeps the mustUpdate value.
                    int lowId = updateHelper.getVersionCode(getPageActivity());
                    int versionId = TextUtils.isEmpty(updateInfo.getLowVersion()) ? lowId : Integer.parseInt(updateInfo.getLowVersion());
                    if (versionId > lowId) {
                        updateAppBean.setConstraint(true);
                    }
                    updateHelper.showUpdateDialog(updateAppBean, updateInfo, updateListener);
                } else {
                    ToastUtils.show(context, "无新版本");
                }
                break;
            case R.id.tv_aau_mark_us:
                ActivityNavigator.startActivity(this, AppraiseActivity.class);
                break;
            case R.id.tv_aau_share_us:
                // Once shareData has been set, taps share straight away. Otherwise the data is
                // loaded first.
                if (null != shareData) {
                    shareApp();
                } else {
                    loadShareData();
                }
                break;
            case R.id.tv_aau_help:
                Intent helperIntent = new Intent(getPageContext(), WebViewHelperActivity.class);
                helperIntent.putExtra("title", getString(R.string.app_helper));
                helperIntent.putExtra("helper_id", "1");
                startActivity(helperIntent);
                break;
            case R.id.tv_dev_mode:
                // A gap of more than one second since the last counted tap starts the count again
                // from zero. Seven taps, each within a second of the one before, bring the count
                // to 7, and the eighth tap shows the toast. Toast taps do not refresh
                // lastClickTime, so one second after the seventh tap the sequence starts over.
                if ((System.currentTimeMillis() - lastClickTime) > 1000L) {
                    devClickCount = 0;
                }
                if (devClickCount == 7) {
                    ToastUtils.show(context, "您已进入开发者模式");
                } else {
                    devClickCount++;
                    lastClickTime = System.currentTimeMillis();
                }
                break;
        }
    }

    @Override
    protected void onRequestResult(int requestCode, int resultCode) {
        // The progress dialog is dismissed whatever the request and result codes are.
        DialogManager.getInstance().dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each bitmap field is recycled and set to null only if it is non-null.
        if (qrCodeBitmap != null) {
            qrCodeBitmap.recycle();
            qrCodeBitmap = null;
        }
        if (logoBitmap != null) {
            logoBitmap.recycle();
            logoBitmap = null;
        }

    }

    @Override
    protected void onImagesSelected(ArrayList<String> requestList) {

    }

    public void checkUpdate() {
        new Thread(() -> {
            // The device id stays "0" when the phone-state permission is missing. An empty id from
            // SystemInfoUtils is replaced by fifteen zeros on the next line.
            String deviceId = "0";
            if (!PermissionUtils.lacksPermission(SettingAboutUsActivity.this,
                    PermissionNames.PHONE_STATE)) {
                deviceId = SystemInfoUtils.getDeviceId(AlbetiaApplication.getInstance());
            }
            String deviceIds = TextUtils.isEmpty(deviceId) ? "000000000000000" : deviceId;
            String result = updateHelper.requestVersionCheck(
                    UserUtils.getUserId(context),
                    deviceIds,
                    AppUpdateHelper.getInstance().getVersionName(context),
                    AppUpdateHelper.getInstance().getVersionCode(context), ImageConfig.APP_TYPE);
            // The message carries the server code in arg1 and the server's message text in obj,
            // for every outcome.
            int code = JsonParser.getCode(result);
            Message msg = new Message();
            msg.obj = ResponseHandler.getMessage(result);
            msg.arg1 = code;
            // Code 100 means the server returned version data. The server's version code is
            // compared with the installed one. When versionCode is empty, no message is sent and
            // the label keeps its current state.
            if (100 == code) {
                updateInfo = UpdateInfo.parseUpdateInfo(result);
                if (!TextUtils.isEmpty(updateInfo.getVersionCode())) {
                    int versionId = SystemInfoUtils.getVersionCode(context, null);
                    if (Integer.valueOf(updateInfo.getVersionCode()) > versionId) {
                        msg.what = newVersionMsg;
                        sendHandlerMessage(msg);
                    } else {
                        msg.what = latestVersionMsg;
                        sendHandlerMessage(msg);
                    }
                }

            } else {
                // Any code other than 100 is treated the same as "already on the latest version".
                msg.what = latestVersionMsg;
                sendHandlerMessage(msg);
            }
        }).start();
    }

    /**
     * 加载分享数据
     */
    private void loadShareData() {
        // The share data is loaded on a separate thread by ShareDataLoadTask, which is handed this
        // activity.
        new Thread(new ShareDataLoadTask(this)).start();
    }

    /**
     * shareData stays null until it is assigned. onClick checks it to choose between sharing now
     * and loading first.
     */
    ShareData shareData;

    /**
     * 分享应用
     */
    private void shareApp() {
        // The title, content and link are copied from shareData into an ImageModel, which is
        // passed to the share screen in the intent.
        ImageModel model = new ImageModel();
        model.setTitle(shareData.getTitle());
        model.setContent(shareData.getContent());
        model.setLinkUrl(shareData.getLinkUrl());
        Intent intent = new Intent(getPageContext(), BaseShareActivity.class);
        intent.putExtra("model", model);
        intent.putExtra("save_model", new SaveModel("7", "", "", ""));
        startActivity(intent);
    }

    /**
     * This listener is created with the activity and passed to every update dialog shown from
     * onClick.
     */
    private IUpdateDialogFragmentListener updateListener = new UpdateListener(this);

    @Override
    public void processHandlerMessage(Message msg) {
        super.processHandlerMessage(msg);
        // The progress dialog is dismissed for every message, before the switch.
        DialogManager.getInstance().dismissProgressDialog();
        switch (msg.what) {
            // arg1 == -1 shows the generic error string. Any other value shows the text carried in
            // obj.
            case 100:
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.error);
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
            // The text shrinks to 12 so that the label can hold two lines: the current version and
            // the latest version.
            case newVersionMsg:
                hasNewVersion = true;
                newVersionHint.setVisibility(View.VISIBLE);
                versionText.setTextSize(12.0f);
                versionText.setText("当前版本: " + AppUpdateHelper.getInstance().getVersionName(getPageContext())
                        + "\n最新版本: " + updateInfo.getVersionName());
                break;
            // The new-version hint is hidden, and the label goes back to one line at size 14.
            case latestVersionMsg:
                hasNewVersion = false;
                newVersionHint.setVisibility(View.GONE);
                versionText.setTextSize(14.0f);
                versionText.setText("当前版本: " + AppUpdateHelper.getInstance().getVersionName(getPageContext()));
                break;
            // what == 1 opens the share screen. shareApp reads shareData, so shareData must be set
            // before this message arrives.
            case 1:
                shareApp();
                break;
        }
    }
}

/*
 * Shows a QR code built from a shared ImageModel and lets the user save it to external storage or
 * send it to WeChat. initData reads the model, draws the code with a center icon, loads the WeChat
 * app id from assets/share.json, registers with WeChat and subscribes to local share-result
 * broadcasts; onDestroy unsubscribes. Sharing runs WeChatShareTask on a background thread with
 * shareHandler. ShareResultReceiver turns the result broadcasts into flags 0, 1 and 2, and
 * handleShareResult shows them as toasts.
 */
package com.zenvirix.jiaotadian.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;

import app.common.QrCodeUtils;
import app.common.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albetia.hhbaseutils.AppUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.LogUtils;
import com.albetia.hhbaseutils.StreamUtils;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.PhotoExtras;
import com.albetia.hhbaseutils.share.WeChatShareTask;
import com.zenvirix.jiaotadian.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class QrcodShareActivity extends BaseTitleBarActivity implements View.OnClickListener, IWXAPIEventHandler {


    @BindView(R.id.iv_qrcode_two_share_prs)
    ImageView qrcodeImage;

    @BindView(R.id.ll_qrcode_two_save_prs)
    ImageView dowaloadImage;

    @BindView(R.id.ll_qrcode_two_share_wxfriend_prs)
    ImageView shareWeixinImage;

    @BindView(R.id.ll_qrcode_two_share_weixin_prs)
    ImageView shareWxfriendImage;


    /**
     * Read from the EXTRA_MODEL extra; its share content becomes the QR text, and its thumbnail is
     * replaced by the QR bitmap.
     */
    private ImageModel shareModel;
    private Bitmap qrcodeBitmap;
    public static String EXTRA_MODEL = "model";
    /**
     * Set only after a successful write, so a failed save can be retried but a second save on the
     * same screen is refused.
     */
    private boolean qrcodeSaved;
    private String qrcodeContent;

    private IWXAPI wxApi;
    private ShareResultReceiver shareResultReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private static final String TAG = BaseShareActivity.class.getSimpleName();
    /**
     * Holds the keys from share.json: weixin as first, qq as second, sina as third and qq_name as
     * fourth; null when the file cannot be read or parsed.
     */
    private PhotoExtras shareConfig;

    /**
     * Registered on LocalBroadcastManager, so only in-process broadcasts with these three actions
     * reach the receiver.
     */
    private void registerShareReceiver() {
        shareResultReceiver = new ShareResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_share_cancel");
        intentFilter.addAction("action_share_failed");
        intentFilter.addAction("action_share_success");
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        localBroadcastManager.registerReceiver(shareResultReceiver, intentFilter);
    }

    private class ShareResultReceiver extends BroadcastReceiver {
        /**
         * Maps success to flag 0, failed to 1 and cancel to 2, always passing 0 as the share type;
         * any other action is ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("action_share_success".equals(action)) {
                handleShareResult(0, 0);
            } else if ("action_share_failed".equals(action)) {
                handleShareResult(0, 1);
            } else if ("action_share_cancel".equals(action)) {
                handleShareResult(0, 2);
            }
        }
    }

    private void unregisterShareReceiver() {
        // Both checks cover the case where initData returned early and never registered the
        // receiver.
        if (shareResultReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(shareResultReceiver);
        }
    }

    private void saveQrcodeToAlbum(Bitmap qrcodeBitmap) {
        if (!qrcodeSaved) {
            // Files go into a qrcode folder at the external storage root, each named by the
            // current time in milliseconds with a .jpg suffix.
            File qrcodeDir = new File(Environment.getExternalStorageDirectory(), "qrcode");
            if (!qrcodeDir.exists()) {
                qrcodeDir.mkdir();
            }
            String qrcodeName = System.currentTimeMillis() + ".jpg";
            File qrcodeFile = new File(qrcodeDir, qrcodeName);
            try {
                FileOutputStream out = new FileOutputStream(qrcodeFile);
                // Compressed as JPEG at quality 100.
                qrcodeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // 发送广播重新扫描文件
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(qrcodeFile.getPath()));
                intent.setData(uri);
                sendBroadcast(intent);
                qrcodeSaved = true;
                ToastUtils.showToast(this, "二维码已保存到系统相册");
            } catch (FileNotFoundException e) {
                // On failure the error is only printed, no toast is shown and qrcodeSaved stays
                // false.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(this, "二维码已经保存,请勿重复操作");
        }
    }

    private void registerWeChat(Context context) {
        // Reads the weixin id from shareConfig, so loadShareConfig must have run first.
        wxApi = WXAPIFactory.createWXAPI(context, shareConfig.getFirst(), false);
        wxApi.registerApp(shareConfig.getFirst());
    }

    @Override
    protected void initData() {
        shareModel = (ImageModel) getIntent().getSerializableExtra(EXTRA_MODEL);
        // Without a model the screen stays open with an empty image and with no click listeners or
        // receiver.
        if (shareModel == null) {
            ToastUtils.showToast(this, "分享失败");
            return;
        }
        qrcodeContent = shareModel.getShareContent();
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qrcod_share_activity);
        qrcodeBitmap = QrCodeUtils.createQrCode(this, qrcodeContent, iconBitmap, 0);
        qrcodeImage.setImageBitmap(qrcodeBitmap);
        dowaloadImage.setOnClickListener(this);
        shareWeixinImage.setOnClickListener(this);
        shareWxfriendImage.setOnClickListener(this);
        loadShareConfig(this);
        registerWeChat(this);
        // The QR bitmap becomes the thumbnail and share type 1 is set before any share button can
        // be used.
        shareModel.setThumbBitmap(qrcodeBitmap);
        shareModel.setShareType(1);
        // The receiver is registered last and only on this path, which is why
        // unregisterShareReceiver checks for null.
        registerShareReceiver();
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("二维码分享");
    }

    @Override
    public void onClick(View v) {
        // The save id saves the image, the weixin id shares with isCircle false and the wxfriend
        // id shares with isCircle true.
        switch (v.getId()) {
            case R.id.ll_qrcode_two_save_prs:
                saveQrcodeToAlbum(qrcodeBitmap);
                break;
            case R.id.ll_qrcode_two_share_weixin_prs:
                shareToWeChat(shareModel, false);
                break;
            case R.id.ll_qrcode_two_share_wxfriend_prs:
                shareToWeChat(shareModel, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected View createContentView() {
        contentView = View.inflate(this, R.layout.layout_qrcod_share_activity, null);
        // Binding here fills the @BindView fields, which initData uses afterwards.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterShareReceiver();
    }

    @SuppressLint("HandlerLeak")
    Handler shareHandler = new QrcodShareHandler(this);

    /**
     * resultFlag picks the toast; any flag other than 0, 1 or 2 only closes the dialog.
     */
    protected void handleShareResult(int shareType, int resultFlag) {
        DialogManager.getInstance().dismissDialog();
        switch (resultFlag) {
            case 0:
                DialogManager.getInstance().showToast(QrcodShareActivity.this, R.string.hh_share_success);
                break;
            case 1:
                DialogManager.getInstance().showToast(QrcodShareActivity.this, R.string.hh_share_failed);
                break;
            case 2:
                DialogManager.getInstance().showToast(QrcodShareActivity.this, R.string.hh_share_cancel);
                break;
            default:
                break;
        }
    }

    private void shareToWeChat(ImageModel imageModel, boolean isCircle) {
        // Without WeChat a toast is shown, and no dialog or thread is started.
        if (!AppUtils.isWeChatInstalled(QrcodShareActivity.this)) {
            DialogManager.getInstance().showToast(QrcodShareActivity.this, getString(R.string.hh_wechat_uninstalled));
            return;
        }
        // This dialog stays up until handleShareResult dismisses it.
        DialogManager.getInstance().showDialog(this, R.string.hh_send_request_ing);
        WeChatShareTask shareRun = new WeChatShareTask(imageModel, isCircle, wxApi, shareHandler);
        Thread shareThread = new Thread(shareRun);
        shareThread.start();
    }

    /**
     * Any failure, including a missing asset or bad JSON, is logged and leaves shareConfig null;
     * missing keys become empty strings through optString.
     */
    private void loadShareConfig(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open("share.json");
            String jsonString = StreamUtils.readString(inputStream);
            JSONObject jsonObject = new JSONObject(jsonString);
            shareConfig = new PhotoExtras();
            shareConfig.setSecond(jsonObject.optString("qq"));
            shareConfig.setThird(jsonObject.optString("sina"));
            shareConfig.setFirst(jsonObject.optString("weixin"));
            shareConfig.setFourth(jsonObject.optString("qq_name"));
        } catch (Exception e) {
            LogUtils.logError(TAG, "getShareID", e);
            shareConfig = null;
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }
}

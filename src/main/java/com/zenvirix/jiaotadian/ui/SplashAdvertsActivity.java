/*
 * Runs the full-screen launch screen. It picks a default image by screen size, waits one second,
 * locks portrait and fetches the app configuration. The worker threads for the configuration and
 * the advert list post their outcome to messageHandler as Message what codes. Accepting the
 * user-agreement dialogs saves a flag, creates storage directories and starts initData. The screen
 * also drives a one-second countdown Timer and the advert banner. goToNextScreen opens the guide
 * on first launch and the main screen otherwise.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.adapter.ImageHolder;
import app.image.loader.ImageLoader;

import com.albetia.hhbaseutils.FileUtils;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ConfigApi;
import com.zenvirix.jiaotadian.api.HomeApi;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.data.AppConfigResult;
import com.zenvirix.jiaotadian.fragment.usercenter.ConfirmDialog;
import com.zenvirix.jiaotadian.fragment.usercenter.WebViewDialog;
import com.zenvirix.jiaotadian.model.user.ValueHolder;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.shop.Advert;
import com.zenvirix.jiaotadian.update.AppUpdateHelper;
import com.zenvirix.jiaotadian.update.UpdateInfo;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.user.WelcomeGuideActivity;
import com.wildma.idcardcamera.utils.ScreenUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 启动页（Splash）：展示广告、检查配置与用户协议，
 * 根据首次启动状态跳转「新手引导」或「主界面」
 */
public class SplashAdvertsActivity extends AppCompatActivity {
    /** 版本更新回调实例 */
    com.vector.update_app.listener.IUpdateDialogFragmentListener updateListener = new SplashUpdateCallback(this);

    /** 版本更新信息 */
    UpdateInfo advertDataHolder;
    /** Activity引用 */
    private Activity activity;
    /** 上下文引用 */
    Context context;
    /** 应用帮助类，用于获取请求配置所需的版本信息 */
    AppUpdateHelper channelHelper;
    /** 广告图片视图 */
    ImageView adImage;
    /** 跳过文字按钮 */
    TextView skipText;
    /** 跳过布局容器 */
    RelativeLayout skipLayout;
    /** 广告轮播图控件 */
    BannerView banner;

    /** 广告UI层 */
    RelativeLayout advertLayout;
    /** 重试布局容器 */
    LinearLayout retryLayout;
    /** 重试提示文字 */
    TextView retryHint;
    /** 网络错误重试布局容器 */
    LinearLayout networkErrorLayout;
    /** 网络错误重试按钮 */
    private TextView retryButton;
    /** 后台配置请求结果 */
    AppConfigResult configResult;
    /** 协议内容数据 */
    ValueHolder userInfo;

    /** 倒计时定时器 */
    Timer countdownTimer;
    /** 倒计时任务 */
    TimerTask countdownTask;
    /** 所有广告基础数据 */
    List<Advert> adList;
    /** 主线程处理器 */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new SplashAdvertsHandler(this);

    /** 消息常量 */
    private final int whatNone = 0;
    /** 消息常量 */
    private final int whatStart = 1;
    /** 消息常量 */
    private final int whatRetry = 10;
    /** 消息常量：广告列表加载成功 */
    private final int advertLoadedWhat = 11;
    /** 消息常量：广告列表加载失败 */
    private final int advertFailedWhat = 12;
    /** 消息常量：配置加载成功 */
    private final int configLoadedWhat = 13;
    /** 消息常量：配置加载失败 */
    private final int configFailedWhat = 14;
    /** 消息常量 */
    private final int whatTimeout = 18;
    /** 消息常量 */
    private final int whatReconnect = 19;
    /** 消息常量 */
    private final int whatMax = 10000000;
    /**
     * 是否已显示广告
     */
    boolean isBannerShown;
    /** 倒计时总秒数，默认5 */
    int countdownSeconds = 5;
    /** 重试计数器，默认1 */
    int retryCount = 1;

    /**
     * 用户同意协议，写入 SharedPreferences，创建所需目录并执行初始化
     */
    private void acceptAgreement() {
        // apply() saves the flag asynchronously. The ImageConfig directories are created before
        // initData starts the startup task.
        SharedPreferences.Editor editor = UserUtils.getEditor(this);
        editor.putString("is_agree_agreement", "1");
        editor.apply();
        FileUtils.createDirectory(ImageConfig.rootDir);
        FileUtils.createDirectory(ImageConfig.imageDir);
        FileUtils.createDirectory(ImageConfig.logDir);
        FileUtils.createDirectory(ImageConfig.fileDir);
        initData();
    }

    /** 用户协议弹窗实例 */
    WebViewDialog agreementDialog;

    /**
     * 展示用户协议对话框，内容取自 {@link #userInfo}，
     * 点击确认则写入同意状态并执行 {@link #initData()}，否则关闭对话框并弹出协议提示对话框。
     */
    final void showUserAgreementDialog() {
        // userInfo must already hold the agreement text, because getValue() is read when the
        // dialog is built.
        Bundle bundle = new Bundle();
        bundle.putString(WebViewDialog.ARG_TITLE, "温馨提示");
        bundle.putString(WebViewDialog.ARG_CANCEL, "不同意");
        bundle.putString(WebViewDialog.ARG_CONFIRM, "同意");
        bundle.putString(WebViewDialog.ARG_CONTENT, userInfo.getValue());
        agreementDialog = (WebViewDialog) Fragment.instantiate(this, WebViewDialog.class.getName(), bundle);
        agreementDialog.setOnButtonClickListener((view, value) -> {
            view.setSelected(true);
            // Only the confirm button id counts as agreeing. Any other button dismisses the dialog
            // and, unless the activity is finishing or destroyed, opens the tips dialog.
            if (view.getId() == R.id.btn_dialog_confirm) {
                AlbetiaApplication.getInstance().initAfterAgreement();
                //表示同意用户协议
                acceptAgreement();
                agreementDialog.getDialog().dismiss();
            } else {
                agreementDialog.getDialog().dismiss();
                if (!isFinishing() && !isDestroyed()) {
                    showAgreementTipsDialog();
                }
            }
        });
        agreementDialog.showDialog(getSupportFragmentManager(), "userAgreementFragment");
    }

    /**
     * 展示协议提示对话框（不同意时弹出），用户选择同意并进入商城或不同意并退出。
     */
    private void showAgreementTipsDialog() {
        Bundle bundle = new Bundle();
        bundle.putString(ConfirmDialog.ARG_TITLE, "您需要同意服务协议和隐私政策方可使用本软件");
        bundle.putString(ConfirmDialog.ARG_CANCEL, "不同意并退出");
        bundle.putString(ConfirmDialog.ARG_CONFIRM, "同意并进入商城");
        ConfirmDialog confirmDialog = (ConfirmDialog) Fragment.instantiate(this, ConfirmDialog.class.getName(), bundle);
        // Confirming here takes the same path as confirming the agreement dialog; declining closes
        // the splash activity.
        confirmDialog.setOnButtonClickListener((view, value) -> {
            view.setSelected(true);
            if (view.getId() == R.id.btn_dialog_confirm) {
                AlbetiaApplication.getInstance().initAfterAgreement();
                //表示同意用户协议
                acceptAgreement();
                confirmDialog.getDialog().dismiss();
            } else {
                confirmDialog.getDialog().dismiss();
                finish();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "userAgreementTipsFragment");
    }

    /**
     * 拉取广告列表，加载到 {@link #adList}，由广告页面轮播。
     */
    final void loadAdvertList() {
        new Thread(() -> {
            // Every path sends exactly one message: advertFailedWhat for a missing body or any
            // code other than 100, and advertLoadedWhat once adList is filled.
            Message message = Message.obtain();
            String data = HomeApi.getAdverts("9");
            if (data == null) {
                message.what = advertFailedWhat;
            } else {
                Advert advert = new Advert(data);
                if (advert.getCode() == 100) {
                    // adList is written on the worker thread before the message is sent, so it is
                    // already set when advertLoadedWhat is handled.
                    adList = advert.fetchAdverts();
                    message.what = advertLoadedWhat;
                } else {
                    message.what = advertFailedWhat;
                }
            }
            messageHandler.sendMessage(message);
        }).start();
    }

    /**
     * 启动时获取配置信息。
     */
    final void loadConfig() {
        new Thread(() -> {
            Message message = Message.obtain();
            // The request carries the version name from AppUpdateHelper. configResult is stored
            // whatever the code; only a null body leaves it unchanged.
            String data = ConfigApi.getAppConfig(channelHelper.getVersionName(context), "0");
            if (data == null) {
                message.what = configFailedWhat;
            } else {
                AppConfigResult result = new AppConfigResult(data);
                configResult = result;
                if (result.getCode() == 100) {
                    message.what = configLoadedWhat;
                } else {
                    message.what = configFailedWhat;
                }
            }
            messageHandler.sendMessage(message);
        }).start();
    }

    /**
     * 取消倒计时，并发起网络请求，结果由 {@link AdvertCallback} 处理。
     */
    final void requestAdverts() {
        // startCountdown sets the timer and task together, so a non-null timer means there is a
        // task to cancel. The countdown stops before the request is sent.
        if (null != countdownTimer) {
            countdownTimer.cancel();
            countdownTask.cancel();
        }
        // The reply goes to AdvertCallback, which is given this activity.
        new ApiRequest().enqueue(ApiClient.createService(ApiService.class)
                .getPermission(RequestBuilder.buildStubBody()), new AdvertCallback(this));
    }

    /** 开启倒计时任务，每秒触发一次更新UI */
    final void startCountdown() {
        countdownTimer = new Timer();
        countdownTask = new SplashCountdownTask(this);
        // The first tick comes after one second, then one every second. A TimerTask runs on the
        // Timer's own thread, not the UI thread, so view changes from it must go through a Handler
        // or a post.
        countdownTimer.schedule(countdownTask, 1000, 1000);
    }

    /** 隐藏默认图片并显示广告轮播 */
    final void showAdvert() {
        // The banner shows at once, while the default image is removed 400 ms later and stays
        // behind it until then.
        adImage.postDelayed(() -> adImage.setVisibility(View.GONE), 400);
        banner.setVisibility(View.VISIBLE);
        // Each banner page uses a holder with a rectangular shape and default_adver as its image
        // resource.
        banner.setData(adList, () ->
                new ImageHolder(ImageLoader.ShapeType.RECTANGLE, R.drawable.default_adver));
    }

    /** 跳转至主屏或引导页，根据首次启动状态决定 */
    final void goToNextScreen() {
        // finish() takes the splash off the back stack, so Back from the next screen does not
        // return here.
        if (UserUtils.isFirstOpen(context)) {
            startActivity(new Intent(context, WelcomeGuideActivity.class));
        } else {
            startActivity(new Intent(context, MainActivity.class));
        }
        finish();
    }

    /**
     * 在子线程中执行启动初始化任务
     */
    public void initData() {
        new Thread(new SplashStartupTask(this)).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        UserUtils.isAgreementAccepted(this);
        // requestWindowFeature must come before any content is set, so the no-title and fullscreen
        // settings are applied ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT an existing task is being brought forward, so the
        // activity finishes at once instead of repeating the launch flow.
        if (((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash_activity2);
        initViews();
        // Configuration loading starts one second after creation, with portrait fixed first. The
        // delay is posted on adImage, so it runs on the UI thread.
        adImage.postDelayed(() -> {
            //保证请求时界面设置为竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            loadConfig();
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        adImage = findViewById(R.id.iv_container);
        skipText = findViewById(R.id.tv_skip_text);
        skipLayout = findViewById(R.id.rl_skip_content);
        banner = findViewById(R.id.banner);
        advertLayout = findViewById(R.id.rl_adner_content);

        retryLayout = findViewById(R.id.ll_load_hint_content);
        retryHint = findViewById(R.id.tv_load_layout_hint);
        networkErrorLayout = findViewById(R.id.ll_no_network);
        retryButton = findViewById(R.id.tv_no_network_retry_button);
        context = this;
        activity = this;
        channelHelper = AppUpdateHelper.getInstance();
        // loadConfig reads the version name from this shared AppUpdateHelper, so it must be bound
        // here before that request.
        channelHelper.bind(context, activity);

        skipLayout.setOnClickListener(new SplashSkipListener(this));

        // Retry hides the error layout and shows the hint with attempt 1. It then raises
        // retryCount to 2 and asks for the configuration again.
        retryButton.setOnClickListener((v) -> {
            networkErrorLayout.setVisibility(View.GONE);
            retryCount = 1;
            retryHint.setText(String.format("当前网络环境不佳,"
                    + "正在进行第%s次重试,请稍后...", retryCount));
            retryLayout.setVisibility(View.VISIBLE);
            retryCount++;
            loadConfig();
        });

        advertLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.GONE);

        int w = ScreenUtils.getScreenWidth(this);
        int h = ScreenUtils.getScreenHeight(this);
        // default_welcome is used when the width is exactly 1080, or wider than 1080 with a height
        // under 1920. For example, 1080x2340 and 1440x1800 get default_welcome, while 720x1280 and
        // 1440x2560 get default_adver.
        if (w >= 1080 && (w <= 1080 || h < 1920)) {
            adImage.setBackgroundResource(R.drawable.default_welcome);
        } else {
            adImage.setBackgroundResource(R.drawable.default_adver);
        }
    }


    /**
     * 读取Assets中指定文件的文本内容
     *
     * @param context
     *            上下文
     * @param fileName
     *            文件名
     * @return 文件内容，读取失败时返回空字符串
     */
    String readAssetFile(Context context, String fileName) {
        try {
            // Bad arguments throw IllegalArgumentException, which the IOException catch does not
            // handle, so it reaches the caller. Read errors return an empty string instead.
            if (context == null || TextUtils.isEmpty(fileName)) {
                throw new IllegalArgumentException("bad arguments!");
            }
            InputStream is = context.getAssets().open(fileName);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // Copies the asset in 1 KB chunks, and toString decodes the bytes with the platform
            // default charset.
            while ((len = is.read(buffer)) != -1) {
                outStream.write(buffer, 0, len);
            }
            outStream.close();
            is.close();
            return outStream.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}

/*
 * Application entry point that keeps a static reference to itself, installs MultiDex before
 * anything else runs and starts the session holder on every launch. Third-party SDK setup (Umeng
 * analytics and push, vendor push channels, Getui push, the X5 web core, MMKV) and the shared
 * top-bar style are deferred to initAfterAgreement. onCreate runs that method only when the stored
 * agreement flag is set; otherwise other code can call it once the user accepts. Two static
 * factories hand out fresh WealthApi request objects.
 */
package com.zenvirix.jiaotadian.base;

import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.common.DeviceInfo;

import com.albetia.hhbaseutils.topbar.TopBarController;
import com.albetia.hhbaseutils.ui.BaseApplication;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.WealthApi;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.config.SdkKeys;
import com.zenvirix.jiaotadian.network.SessionHolder;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.utils.getui.GetuiIntentService;
import com.zenvirix.jiaotadian.utils.getui.GetuiPushService;
import com.igexin.sdk.PushManager;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class AlbetiaApplication extends BaseApplication {
    /**
     * Assigned in onCreate; until then getInstance returns null and getAppContext throws a
     * NullPointerException.
     */
    static AlbetiaApplication instance;
    public ChatDataStore sharedConfig;
    public static AlbetiaApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Starts X5 web core setup with the application context and reports the outcome to a
     * QbInitCallback bound to this application.
     */
    private void initX5WebView() {
        QbSdk.PreInitCallback cb = new QbInitCallback(this);
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    @Override
    protected int getProviderValue() {
        return ContextCompat.getColor(getApplicationContext(), R.color.color_albetia_application);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Every step shares one try block, so the first exception skips all later steps and is only
     * printed; for example, a failing vendor push registration leaves MMKV uninitialized.
     */
    public void initAfterAgreement() {
        try {
            //1. 友盟 BEGIN
            UMConfigure.init(this, SdkKeys.umengAppKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, SdkKeys.umengMessageSecret);
            /*初始化开启友盟LOG*/
            UMConfigure.setLogEnabled(true);
            UMConfigure.setProcessEvent(true);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMConfigure.setProcessEvent(true);
            // These four calls run in order, so AUTO page collection, set last, is the mode left
            // in effect.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

            //2.友盟PUSH 推送
            //获取消息推送代理示例
            PushAgent pushAgent = PushAgent.getInstance(this);
            pushAgent.setNotificationOnForeground(true);
            //注册推送服务
            pushAgent.register(new UmengRegisterCallback(this));
            //1. 小米推送
            MiPushRegistar.register(this, SdkKeys.xiaomiAppId, SdkKeys.xiaomiAppKey);
            //2. 华为推送
            HuaWeiRegister.register(this);
            //3. OPPo推送
            OppoRegister.register(this, SdkKeys.oppoAppKey, SdkKeys.oppoAppSecret);
            //4. VIVO推送
            VivoRegister.register(this);

            //3.华汉通用基础模块设置
            //配置标题文字字体大小
            TopBarController.styleConfig.textSize = 18;
            //配置标题文字颜色
            TopBarController.styleConfig.textColor = ContextCompat.getColor(getApplicationContext(), R.color.color_albetia_application_2);

            // 配置返回按钮
            TopBarController.styleConfig.paddingTop = R.drawable.ic_albetia_application;
            //配置导航栏背景颜色
            TopBarController.styleConfig.maxLines = ContextCompat.getColor(this, R.color.color_customer_list_adapter2);

            // Getui push is set up with its own service and intent service, separately from the
            // Umeng PushAgent registered above.
            PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
            // 注册个推自定义IntentService
            PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
            String brand = DeviceInfo.getBrand();
            if (!TextUtils.isEmpty(brand)) {
            }

            //处理通知的点击事件
            pushAgent.setNotificationClickHandler(new UmengClickHandler(this));
            pushAgent.setMessageHandler(new UmengNotificationHandler(this));

            initX5WebView();
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            //初始化MMKV
            MMKV.initialize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // instance is assigned before SessionHolder.init and the agreement check, so anything they
        // trigger can already use getInstance.
        instance = this;
        SessionHolder.init(this);
        // SDKs start at launch only once the agreement flag is stored; otherwise
        // initAfterAgreement has to be called explicitly.
        if (UserUtils.isAgreementAccepted(this)) {
            initAfterAgreement();
        }

    }

    /** The wealth page's requests (MineWealthFragment). */
    public static WealthApi getRequestManager() {
        // Returns a new WealthApi on every call; nothing is cached here.
        return new WealthApi();
    }

    /** The same requests under the name MyCustomerActivity uses. */
    public static WealthApi getApiService() {
        // Delegates to getRequestManager, so each call through either name gets its own new
        // instance.
        return getRequestManager();
    }
}

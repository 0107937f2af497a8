/*
 * Full-screen start-up guide that pages through three inflated layouts in a ViewPager, picked by
 * screen size. Only the last page's start button leaves the guide: it clears the handler, marks
 * the guide as shown, opens MainActivity and finishes. The agreement dialogs save the user's
 * choice as the string preference is_agree_agreement. Agreeing writes "1". Declining first shows a
 * tips dialog, whose refusal writes "0" and closes the activity.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.GuidePagerAdapter;
import com.zenvirix.jiaotadian.fragment.usercenter.ConfirmDialog;
import com.zenvirix.jiaotadian.fragment.usercenter.WebViewDialog;
import com.zenvirix.jiaotadian.model.user.AgreementInfo;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.wildma.idcardcamera.utils.ScreenUtils;

import app.common.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 程序启动引导页
 */
public class WelcomeGuideActivity extends AppCompatActivity implements View.OnClickListener {

    private final int TYPE_START = 18;
    private final int TYPE_ERROR = 19;

    /**
     * 其他分辨率使用的引导页界面
     */
    private int[] fallbackGuideLayouts = new int[]{//
            R.layout.view_guide_fallback_1, //
            R.layout.view_guide_fallback_2, //
            R.layout.view_guide_fallback_3//
    };
    /**
     * 引导页界面
     */
    private int[] guideLayouts = new int[]{//
            R.layout.view_guide_1, //
            R.layout.view_guide_2, //
            R.layout.view_guide_3//
    };
    /**
     * viewpager
     */
    ViewPager viewPager;
    /**
     * 开始浏览
     */
    TextView startButton;

    String statusText;
    /** 已显示的用户协议版本 */
    String agreementVersion;
    /**
     * 装分页显示的view的List
     */
    private List pageViews;
    /**
     * viewpager的显示适配器
     */
    private GuidePagerAdapter guideAdapter;
    /**
     * 配置文件
     */
    SharedPreferences preferences;

    /**
     * Its pending callbacks and messages are cleared both when the start button is pressed and in
     * onDestroy, so queued work does not run after the guide is left.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new WelcomeGuideHandler(this);

    /**
     * 用户协议
     */
    private AgreementInfo agreement;
    /**
     * Kept in a field so the button lambda can dismiss the same dialog instance it was registered
     * on.
     */
    WebViewDialog userAgreementFragment;

    /**
     * 初始化页面
     */
    private void initGuidePages() {
        // Screen size decides the layout set; worked cases for the check below are given at the
        // first loop.
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        // 根据屏幕分辨率选择引导页布局
        if (width < 1080 || (width > 1080 && height > 1920)) {
            // Fallback layouts are used when width is under 1080, or when width is over 1080 and
            // height over 1920. So 720x1280 and 1440x2560 get fallback pages. 1080x1920 and
            // 1080x2340 use the standard set, because a width of exactly 1080 fails both tests.
            for (int i = 0; i < fallbackGuideLayouts.length; i++) {
                View view = LayoutInflater.from(this).inflate(fallbackGuideLayouts[i], null);
                // Only the last page's tv_start gets the start tag and this listener, and
                // startButton ends up pointing at that view.
                if (i == fallbackGuideLayouts.length - 1) {//最后一页
                    startButton = view.findViewById(R.id.tv_start);
                    startButton.setTag("start");
                    startButton.setOnClickListener(this);
                }
                // pageViews must already exist; onCreate creates it just before calling this
                // method.
                pageViews.add(view);
            }
        } else {
            // 向ArrayList<View>里填充view
            for (int i = 0; i < guideLayouts.length; i++) {
                View view = LayoutInflater.from(this).inflate(guideLayouts[i], null);
                if (i == guideLayouts.length - 1) {//最后一页
                    startButton = view.findViewById(R.id.tv_start);
                    startButton.setTag("start");
                    startButton.setOnClickListener(this);
                }
                pageViews.add(view);
            }
        }
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        // The adapter takes the list filled by initGuidePages, so this must run after it, as
        // onCreate does.
        guideAdapter = new GuidePagerAdapter(pageViews);
        viewPager.setAdapter(guideAdapter);
    }

    /**
     * 引导页点击事件
     *
     * @param v 点击对象
     */
    @Override
    public void onClick(View v) {
        // Only the start button is registered with this listener, and it always carries the start
        // tag, so getTag is not null here.
        if (v.getTag().equals("start")) {
            if (handler != null) {
                // A null token removes every pending callback and message on the handler.
                handler.removeCallbacksAndMessages(null);
            }
            UserUtils.setGuideShown(this);
            startActivity(new Intent(this, com.zenvirix.jiaotadian.ui.MainActivity.class));
            // Finishing removes the guide from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    }

    /**
     * Shows the agreement text in a WebViewDialog. agreement must be non-null before this is
     * called, because its content is read straight into the arguments.
     */
    final void showUserAgreement() {
        Bundle mBundle = new Bundle();
        mBundle.putString(WebViewDialog.ARG_TITLE, "服务协议和隐私政策");
        mBundle.putString(WebViewDialog.ARG_CANCEL, "不同意");
        mBundle.putString(WebViewDialog.ARG_CONFIRM, "同意");
        mBundle.putString(WebViewDialog.ARG_CONTENT, agreement.getContent());
        userAgreementFragment = (WebViewDialog) Fragment.instantiate(this, WebViewDialog.class.getName(), mBundle);
        // The confirm button saves the string "1" with apply(), which updates the in-memory
        // preferences at once and writes to disk in the background. Any other button dismisses the
        // dialog and moves on to the tips dialog.
        userAgreementFragment.setOnButtonClickListener((v, content) -> {
            v.setSelected(true);
            if (v.getId() == R.id.btn_dialog_confirm) {
                SharedPreferences.Editor editor = UserUtils.getEditor(this);
                editor.putString("is_agree_agreement", "1");
                editor.apply();
                userAgreementFragment.getDialog().dismiss();
            } else {
                userAgreementFragment.getDialog().dismiss();
                // The tips dialog is only shown while the activity is still alive, so no fragment
                // is shown on a finishing or destroyed activity.
                if (!this.isFinishing() && !this.isDestroyed()) {
                    showAgreementTipsDialog();
                }
            }
        });
        userAgreementFragment.showDialog(getSupportFragmentManager(), "userAgreementFragment");
    }

    /**
     * Second chance after the first dialog is declined. Confirm stores "1" and leaves the user on
     * the guide. Cancel stores "0" and closes the activity.
     */
    private void showAgreementTipsDialog() {
        Bundle mBundle = new Bundle();
        mBundle.putString(ConfirmDialog.ARG_TITLE, "您需要同意服务协议和隐私政策方可使用本软件");
        mBundle.putString(ConfirmDialog.ARG_CANCEL, "不同意并退出");
        mBundle.putString(ConfirmDialog.ARG_CONFIRM, "同意并进入商场");
        final ConfirmDialog confirmDialog = (ConfirmDialog) Fragment.instantiate(this, ConfirmDialog.class.getName(), mBundle);
        confirmDialog.setOnButtonClickListener((v, content) -> {
            v.setSelected(true);
            if (v.getId() == R.id.btn_dialog_confirm) {
                SharedPreferences.Editor editor = UserUtils.getEditor(this);
                editor.putString("is_agree_agreement", "1");
                editor.apply();
                confirmDialog.getDialog().dismiss();
            } else {
                SharedPreferences.Editor editor = UserUtils.getEditor(this);
                editor.putString("is_agree_agreement", "0");
                editor.apply();
                confirmDialog.getDialog().dismiss();
                // finish() runs after the refusal is saved; apply() has already updated the
                // in-memory value, so the "0" is in place when the activity closes.
                this.finish();
            }
        });
        confirmDialog.show(getSupportFragmentManager(), "userAgreementTipsFragment");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is why it sits ahead of the
        // content inflation.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(View.inflate(this, R.layout.activity_welcome_guide, null));
        preferences = SpUtils.getPreferences(this);
        viewPager = findViewById(R.id.vp_guide);
        // 初始化引导页面
        pageViews = new ArrayList<View>();
        initGuidePages();
        initViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the cleanup in onClick, for exits that do not go through the start button.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

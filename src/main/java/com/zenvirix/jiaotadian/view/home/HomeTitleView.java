/*
 * Home-page title bar with an update-notice marquee, a version label and three entry buttons for
 * sign-in, sales and complaints. Taps on the title, the marquee and the sales entry are forwarded
 * to an OnTitleClickListener set through setOnViewClick. The sign-in and complaints entries check
 * login state and stored user flags read through UserUtils before choosing a screen. The refresh
 * methods re-read the same flags to show or hide entries, so callers re-run them after login state
 * changes. setLogoVersionRelativeAlpha fades the bar and the entries together.
 */
package com.zenvirix.jiaotadian.view.home;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.ui.complaints.ComplaintsActivity;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.ui.user.UserCenterSignInActivity;
import com.zenvirix.jiaotadian.util.AppIdHelper;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.marqueeview.MarqueeView;

import common.base.utils.IntentUtils;

import java.util.ArrayList;
import java.util.List;

// 主页标题
public class HomeTitleView extends FrameLayout {
    private RelativeLayout titleBar;

    private TextView hintText;
    private TextView versionText;
    private ImageView logoImage;
    private MarqueeView marqueeView;


    private LinearLayout signInEntry;
    private LinearLayout salesEntry;
    private LinearLayout complaintsEntry;

    public HomeTitleView(Context context) {
        this(context, null);
    }

    public HomeTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_home_title, this);

        titleBar = findViewById(R.id.rl_title_bar);
        versionText = findViewById(R.id.tv_version);
        logoImage = findViewById(R.id.iv_logo);
        hintText = findViewById(R.id.tv_hint);
        marqueeView = findViewById(R.id.marqueeView);


        signInEntry = findViewById(R.id.ll_sign_in_entry);
        salesEntry = findViewById(R.id.ll_sales_entry);
        complaintsEntry = findViewById(R.id.ll_complaints_entry);
        // The sales entry starts hidden and no method in this class shows it again, though its
        // alpha still follows setLogoVersionRelativeAlpha.
        salesEntry.setVisibility(View.GONE);

        // Title bar and marquee taps both go to onTitleClick and are ignored while no listener is
        // set.
        titleBar.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onTitleClick();
            }
        });

        marqueeView.setOnItemClickListener((position, textView) -> {
            if (clickListener != null) {
                clickListener.onTitleClick();
            }
        });

        signInEntry.setOnClickListener(v -> {
            if (!UserUtils.isLoggedIn(getContext())) {
                IntentUtils.startActivity(getContext(), LoginActivity.class);
            }else {
                IntentUtils.startActivity(getContext(), UserCenterSignInActivity.class);
            }
        });

        salesEntry.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onSalesClick();
            }
        });

        // Three outcomes: a logged-out user goes to login; a user whose stored "isSelfSalesman" is
        // anything other than "1" opens ComplaintsActivity; a self salesman gets a web page titled
        // 使用说明 with sharing hidden and the title shown.
        complaintsEntry.setOnClickListener(v -> {
            if (!UserUtils.isLoggedIn(getContext())) {
                IntentUtils.startActivity(getContext(), LoginActivity.class);
            }else if (!"1".equals(UserUtils.getStoredValue(getContext(), "isSelfSalesman"))){
                IntentUtils.startActivity(getContext(), ComplaintsActivity.class);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString(BaseWebViewActivity.EXTRA_TITLE, "使用说明");
                bundle.putString(BaseWebViewActivity.EXTRA_URL, "http://web.app.example/h5/index.html#/share?id=52");
                bundle.putBoolean(BaseWebViewActivity.EXTRA_SHOW_SHARE, false);
                bundle.putBoolean(BaseWebViewActivity.EXTRA_SHOW_TITLE, true);
                IntentUtils.startActivity(context, BaseWebViewActivity.class, bundle);
            }
        });

        // Sets the sign-in entry for the login state at inflation time; later changes need another
        // refreshSignInVisibility call.
        refreshSignInVisibility();
    }

    /**
     * The logo and marquee replace the hint text, and the marquee cycles through two fixed lines;
     * hideUpdateNotice reverses these three visibilities.
     */
    public void showUpdateNotice() {
        logoImage.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.GONE);
        marqueeView.setVisibility(View.VISIBLE);
        List<String> infos = new ArrayList<>();
        infos.add("有新版本");
        infos.add("点击下载");
        marqueeView.startWithList(infos);
    }

    public void hideUpdateNotice() {
        hintText.setVisibility(View.VISIBLE);
        logoImage.setVisibility(View.GONE);
        marqueeView.setVisibility(View.GONE);
    }

    public void refreshSignInVisibility() {
        // Visible only for a logged-in user whose stored "isSalesman" or "isPurchaser" flag is the
        // string "1".
        if (UserUtils.isLoggedIn(getContext())
                && ("1".equals(UserUtils.getStoredValue(getContext(), "isSalesman"))
                || "1".equals(UserUtils.getStoredValue(getContext(), "isPurchaser")))){
            signInEntry.setVisibility(View.VISIBLE);
        }else {
            signInEntry.setVisibility(View.GONE);
        }
    }

    public void setLogoVersionRelativeAlpha(float alpha) {
        titleBar.setAlpha(alpha);
        signInEntry.setAlpha(alpha);
        salesEntry.setAlpha(alpha);
        complaintsEntry.setAlpha(alpha);
    }

    public interface OnTitleClickListener {
        void onTitleClick();

        void onSalesClick();
    }

    private OnTitleClickListener clickListener;

    public void setOnViewClick(OnTitleClickListener listener) {
        clickListener = listener;
    }

    /**
     * The version text comes from AppIdHelper.getAppKey(); the logo is hidden here, but
     * showUpdateNotice makes it visible again.
     */
    public void showVersion() {
        String version = AppIdHelper.getAppKey();
        versionText.setText(String.format("版本号: %s", version));
        logoImage.setVisibility(GONE);
    }


   public void refreshComplaintsVisibility() {
       // Hidden only for a logged-in self salesman, the same case in which the click handler opens
       // the instructions page instead of ComplaintsActivity; logged-out users see the entry, and
       // their taps lead to login.
       if (!UserUtils.isLoggedIn(getContext())) {
           complaintsEntry.setVisibility(View.VISIBLE);
       }else if (!"1".equals(UserUtils.getStoredValue(getContext(), "isSelfSalesman"))){
           complaintsEntry.setVisibility(View.VISIBLE);
       }else {
           complaintsEntry.setVisibility(View.GONE);
       }
    }

    /**
     * Shows the entry without checking login state or flags, unlike refreshComplaintsVisibility.
     */
    public void showComplaintsEntry() {
        complaintsEntry.setVisibility(VISIBLE);
    }
}

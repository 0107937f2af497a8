/*
 * Shows the in-progress withdrawal page with an endless loading animation, filled from the extras
 * that WithdrawalActivity sends. With a change-log id it starts a Timer that runs
 * WithdrawalPollTask at once and then every 2000 ms. Without an id it sends the same extras on to
 * WithdrawalResultActivity as a failure and finishes. onDestroy stops the timer.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;

import app.common.ActivityNavigator;

import java.util.Timer;
import java.util.TimerTask;

public class WithdrawalIngActivity extends BaseActivity {
    ImageView ivStatus;
    TextView tvStatus;
    TextView tvStatusMsg;
    TextView tvBalance;
    TextView tvToName;
    TextView tvBtn;
    RelativeLayout chargeRelative;
    private Context context;

    Bundle extras;

    /**
     * Defaults to empty, so the no-id branch in initViews is taken when the intent lacks the
     * extra.
     */
    String logId = "";

    /**
     * 每2秒轮询一次
     */
    Timer pollTimer;
    TimerTask pollTask;
    int retryCount = 0;

    /**
     * 开启轮询
     */
    private void startPolling() {
        // Each call creates a new Timer thread; pollTimer and pollTask are kept so that onDestroy
        // can cancel both.
        pollTimer = new Timer();
        pollTask = new WithdrawalPollTask(this);
        pollTimer.schedule(pollTask, 0, 2000);
    }


    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_charge, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Created on the main thread together with the activity, so the messages it handles run there.
     */
    Handler handler = new WithdrawalIngHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both are null when initViews took the no-id path, because startPolling never ran.
        if (pollTimer != null && pollTask != null) {
            pollTask.cancel();
            pollTimer.cancel();
        }
    }

    @Override
    protected void initViews() {
        hideLoading();
        ActivityStack.getInstance().addActivity(this);

        titleText.setText(context.getResources().getString(R.string.withdrawal));
        rightIcon.setVisibility(View.GONE);
        //加载动画
        Glide.with(this).load(R.drawable.anim_loading).into(new GlideDrawableImageViewTarget(ivStatus, -1));
        tvStatus.setText("提现中,请稍后...");
        tvStatusMsg.setVisibility(View.GONE);
        tvBtn.setText("完成");
        String balance = "";
        String name = "";

        extras = getIntent().getExtras();

        if (extras != null) {
            balance = extras.getString("withdrawal_balance", "");
            name = extras.getString("withdrawal_name", "");
            logId = extras.getString("withdrawal_log_id", "");
        }

        tvBalance.setText("¥ " + balance);
        tvToName.setText("微信账户  " + name);
        // The bottom row is hidden on this page; WithdrawalResultActivity, which uses the same
        // layout, binds its click.
        chargeRelative.setVisibility(View.GONE);

        // Without a log id there is nothing to poll, so the page goes straight to the failure
        // result. An empty bundle is created when the intent carried no extras.
        if (logId == null || "".equals(logId)) {
            if (extras == null) {
                extras = new Bundle();
            }
            // Reusing the incoming extras keeps withdrawal_balance and withdrawal_name in the
            // bundle, so the result page shows the same amount and name; status 2 selects its
            // failure view.
            extras.putInt("withdrawal_status", 2);
            extras.putString("withdrawal_msg", "提现失败");
            ActivityNavigator.navigate(this, WithdrawalResultActivity.class, extras);
            finish();
        } else {
            startPolling();
        }

    }

    @Override
    protected void initData() {

    }

}

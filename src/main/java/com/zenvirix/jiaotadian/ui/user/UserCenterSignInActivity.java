/*
 * Shows the sign-in calendar for one month and a list of tips. initData sets the month to the
 * current one and starts the tips load, and every onResume reloads that month's sign-in days. Both
 * loads run on plain threads and report back through SignInHandler with message codes 1 (success),
 * 2 (failure) and 3 (tips). A sequence number lets only the latest month load update the calendar.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.NumberedStringAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.data.TextListResult;
import com.zenvirix.jiaotadian.model.user.ShareDay;
import com.zenvirix.jiaotadian.view.date.CalendarUtils;
import com.zenvirix.jiaotadian.view.date.DatePickerView;

import app.common.ActivityNavigator;
import app.common.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class UserCenterSignInActivity extends BaseActivity {

    //年
    int year;
    //月
    int month;
    DatePickerView datePickerView;
    RecyclerView recyclerView;
    TextView tvSignInNow;
    TextView tvTitle;
    LinearLayout linearTips;
    ImageView newYearActivityImage;
    private Context context;
    private SignInHandler handler;
    /**
     * Holds the reply of the latest month load; the handler sets it.
     */
    private ShareDay signInInfo;
    /**
     * Written by the tips thread and read by the handler when message 3 arrives.
     */
    private TextListResult tipsInfo;
    /**
     * Counts month loads; each load takes the next value, and the handler ignores any result whose
     * number is no longer the latest.
     */
    private int loadSeq;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSignInData();
    }

    @Override
    protected View createContentView() {
        View view = layoutInflater.inflate(R.layout.activity_user_sign_in_center, null);
        // Fills the view fields through the generated binding; none of them can be read before
        // this runs.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void initViews() {
        context = this;
        // the page shows its own loading dialog while the month loads
        hideLoading();
        anchorLayout.setBackgroundColor(Color.parseColor("#FDB228"));
        titleText.setText(R.string.sign_in_center);
        titleText.setTextColor(getResources().getColor(R.color.white));
        rightIcon.setImageResource(R.drawable.signin);
        leftIcon.setVisibility(View.GONE);


        initTitleBar();

        handler = new SignInHandler(this);
        LinearLayoutManager manager = new SignInLayoutManager(this, context);
        newYearActivityImage.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putString(BaseWebViewActivity.TITLE_KEY, "享悦优选");
            bundle.putString(BaseWebViewActivity.URL_KEY, "http://web.shop.example/h5/index.html#/investment");
            ActivityNavigator.startActivity(context, BaseWebViewActivity.class, bundle);
        });
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        initDatePicker();
    }


    /**
     * The title bar's sign-in icon opens the share screen, as 立即签到 does.
     */
    private void initTitleBar() {
        navLayout.setOnClickListener(v -> ActivityNavigator.startActivity(context, SignInNowActivity.class));
    }

    /**
     * 加载签到数据
     */
    final void loadSignInData() {
        DialogManager.getInstance().showDialog(context, "正在获取数据...");
        // For example, loads numbered 3 and then 4 are started: if 3 answers last, loadSeq is
        // already 4, so its result is dropped and the calendar keeps the data from load 4; the
        // dialog stays up until 4 answers.
        final int seq = ++loadSeq;
        // year and month are copied now, so a change to the fields while the request runs does not
        // alter it.
        final String loadYear = String.valueOf(year);
        final String loadMonth = String.valueOf(month);
        // The result travels in the message and is stored in signInInfo by the handler, which
        // drops results from loads older than the latest one.
        new Thread(()->{
            String result = ApiClient2.getSignInList(loadYear, loadMonth);
            ShareDay info = new ShareDay(result);
            Message message = Message.obtain();
            message.obj = info;
            message.arg1 = seq;
            // Code 100 marks success (message 1); any other code is a failure (message 2).
            if (info.getCode() == 100) {
                message.what = 1;
            } else {
                message.what = 2;
            }
            handler.sendMessage(message);
        }).start();
    }

    private void loadTips() {
        new Thread(()->{
            // Asks for text list "1"; the thread only stores the parsed result and signals message
            // 3, and all parsing of texts and view updates happen in the handler.
            String result = com.zenvirix.jiaotadian.api.TextSanitizer.getTextList("1");
            tipsInfo = new TextListResult(result);
            Message message = Message.obtain();
            message.what = 3;
            handler.sendMessage(message);
        }).start();
    }

    /**
     * 初始化日期选择器
     */
    private void initDatePicker() {
        datePickerView.setOnDateChangeListener(new UserCenterSignInDatePickerListener(this));
    }

    @Override
    protected void initData() {
        // Starts on the current year and month, which every load reads.
        year = CalendarUtils.getCurrentYear();
        month = CalendarUtils.getCurrentMonth();

        loadTips();
    }

    public void onClick(View v) {
        // Only the sign-in-now button is handled here; clicks from other views are ignored.
        if (v.getId() == R.id.tv_sign_in_now) {
            ActivityNavigator.startActivity(context, SignInNowActivity.class);
        }
    }

    private class SignInHandler extends Handler {
        private WeakReference<UserCenterSignInActivity> activityRef;

        public SignInHandler(UserCenterSignInActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UserCenterSignInActivity activity = activityRef.get();
            // Only month results are checked against loadSeq; a stale one returns before it
            // touches signInInfo or the views.
            if (msg.what == 1 || msg.what == 2) {
                if (msg.arg1 != loadSeq) {
                    return;
                }
                signInInfo = (ShareDay) msg.obj;
            }
            switch (msg.what) {
                case 1:
                    // The dialog is dismissed only while the activity is still open.
                    if (!activity.isFinishing()) {
                        DialogManager.getInstance().dismissDialog();
                    }
                    List<ShareDay> signInDataList = signInInfo.parseShareDays();
                    datePickerView.setSignInData(signInDataList);
                    break;
                case 2:
                    if (!activity.isFinishing()) {
                        DialogManager.getInstance().dismissDialog();
                    }
                    ToastUtils.showToast(activity, signInInfo.getMsg());
                    // On failure the calendar is given an empty list rather than the failed reply.
                    datePickerView.setSignInData(new ArrayList<>());
                    break;
                case 3:
                    // The tips block is hidden when the reply is missing or has no texts; the
                    // title is replaced only when it is non-empty, otherwise the layout's own
                    // title stays.
                    if (tipsInfo != null) {
                        tipsInfo.parse();
                        List<String> tips = tipsInfo.getTexts();
                        if (tips == null || tips.isEmpty()) {
                            linearTips.setVisibility(View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(tipsInfo.getTitle())) {
                                tvTitle.setText(tipsInfo.getTitle());
                            }
                            NumberedStringAdapter tipsAdapter = new NumberedStringAdapter(context, tips);
                            recyclerView.setAdapter(tipsAdapter);
                            linearTips.setVisibility(View.VISIBLE);
                        }
                    } else {
                        linearTips.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}

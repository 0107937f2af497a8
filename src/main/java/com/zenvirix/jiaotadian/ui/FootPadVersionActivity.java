/*
 * Screen for requesting a pad version. It sets up a request box limited to 200 characters and the
 * submit and back listeners, then a background thread asks the server for the user's free count
 * and posts a message to the handler. Submitting shows a loading dialog and runs VersionCheckTask
 * on a new thread. The handler, built in the constructor, receives results from these threads, and
 * onDestroy removes its four message types.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.FootPadApi;
import com.zenvirix.jiaotadian.api.JsonParser;
import com.zenvirix.jiaotadian.base.BaseActivity;

public class FootPadVersionActivity extends BaseActivity {
    EditText contentEdit;
    TextView tipsView, commitView;
    /**
     * Free count from the last status query; written on the background thread in initData.
     */
    String resultCode;

    private TextView backView;
    private RecyclerView versionList;

    @SuppressLint("HandlerLeak")
    Handler handler;
    /**
     * Set in createContentView and read by initViews and commit.
     */
    Context context;

    /**
     * Message types for the handler; only MSG_START and MSG_OK are sent in this class, and all
     * four are removed in onDestroy.
     */
    private final int MSG_START = 0;
    private final int MSG_OK = 1;
    private final int MSG_EXTRA = 2;
    private final int MSG_LAST = 3;

    public FootPadVersionActivity() {
        handler = new FootPadVersionHandler(this);
    }

    private String[] tipStrings = new String[]{
            "新用户注册后可获得一次免费获取版型的资格，注:免费资格不包含稀缺版型；",
            "每月首次下单(订单金额满200元)可获得一次免费获取版型的资格；",
            "免费次数用完时，获取版型需支付一定费用；",
            "稀缺版型不保证绝对能够提供;",
            "提交需求但未拿到所需版型时，不消耗免费次数。"
    };

    @Override
    protected void initViews() {
        ActivityStack.getInstance().addActivity(this);
        titleText.setText("要版型");
        commitView = contentView.findViewById(R.id.tv_commit_foot_pad_version);
        backView = contentView.findViewById(R.id.tv_title_back);
        contentEdit = contentView.findViewById(R.id.et_new_foot_pad_version);
        versionList = contentView.findViewById(R.id.rv_pad_version_info);
        tipsView = contentView.findViewById(R.id.tv_pad_version_tips);

        LinearLayoutManager linearLayoutManager = new NonScrollLinearLayoutManager(this, context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        versionList.setLayoutManager(linearLayoutManager);

        backView.setOnClickListener(new FootPadVersionWelfareListener(this));
        commitView.setOnClickListener(new FootPadVersionSubmitListener(this));

        // 限制输入长度
        contentEdit.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(200)
        });

        contentEdit.addTextChangedListener(new FootPadVersionTextWatcher(this));

        contentEdit.setOnFocusChangeListener(new FootPadVersionFocusListener(this));

    }

    /**
     * Shows the loading dialog before starting VersionCheckTask on a new thread, so the wait is
     * visible while the request runs.
     */
    final void commit() {
        DialogManager.getInstance().showLoadingDialog(context, "正在提交,请稍后", false);
        new Thread(new VersionCheckTask(this)).start();
    }

    @Override
    protected void initData() {
        // 查询状态
        new Thread(() -> {
            // Message.obtain takes a pooled message, and each path below sets its what and sends
            // it.
            Message message = Message.obtain();
            String resultData = FootPadApi.getVersionState();
            // An empty response, or one with no free count, is treated the same as a count of "0".
            // Only a non-empty count other than "0" sends MSG_START.
            if (!TextUtils.isEmpty(resultData)) {
                // Example: a free_count of "3" sets resultCode to "3" and sends MSG_START, while
                // "0" sends MSG_OK.
                resultCode = JsonParser.getNestedField(resultData, "result", "free_count");
                if (TextUtils.isEmpty(resultCode)) {
                    message.what = MSG_OK;
                } else if (resultCode.equals("0")) {
                    // 返回代码为0
                    message.what = MSG_OK;
                } else {
                    message.what = MSG_START;
                }
            } else {
                message.what = MSG_OK;
            }
            handler.sendMessage(message);
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so the handler does not act on them after the screen is
        // destroyed.
        handler.removeMessages(MSG_START);
        handler.removeMessages(MSG_OK);
        handler.removeMessages(MSG_EXTRA);
        handler.removeMessages(MSG_LAST);
    }

    @Override
    protected View createContentView() {
        // The context is stored before inflating because initViews and commit read the same field
        // later.
        context = this;
        contentView = View.inflate(context, R.layout.layout_foot_pad_version, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }
}

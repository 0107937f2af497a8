/*
 * Shows the review state of an identity application received by intent, and offers a reapply
 * action when the application was rejected. initViews reads the CompanyInfoResponse extra and maps
 * status "0", "1" and "2" to pending, passed and rejected. That status chooses the icon, headline
 * and tip, which time rows appear, and the operate button's label and visibility.
 * resubmitIfRejected starts ZiZhiStatusTask on a new thread only for status "2". initViews relies
 * on the views bound by ButterKnife in createContentView.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;

public class ZiZhiStatusActivity extends BaseActivity {

    /**
     * Set to this activity in createContentView and used there to inflate the layout.
     */
    Context context;

    ImageView statusImage;
    TextView statusTv;
    TextView statusTipsTv;
    TextView applyTimeTv;
    TextView overTimeTv;
    LinearLayout overTimeLinear;
    TextView startTimeTv;
    LinearLayout startTimeLinear;
    TextView endTimeTv;
    LinearLayout endTimeLinear;
    TextView operateTv;

    // 状态下标： 0-审核中 1-审核通过 2-审核未通过
    private final int pendingIndex = 0;
    private final int passedIndex = 1;
    /**
     * The three arrays below share the same 0, 1, 2 status index. Entry 2 of statusTips is used
     * only when the server sends no reject reason.
     */
    private int[] statusIcons = {
            R.drawable.ic_group_approving,
            R.drawable.ic_group_approved,
            R.drawable.ic_group_rejected};
    private String[] statusTexts = {
            "审核中，请耐心等待…",
            "恭喜您，审核通过",
            "抱歉，审核未通过"};
    private String[] statusTips = {
            "身份信息提交成功，请等待管理员审核！审核通过后，您将不能修改身份信息。",
            "身份信息审核通过，您可发布更多商品。",
            "抱歉，您的资料信息存在不符，请您核实后再次申请。"};

    private CompanyInfoResponse authInfo;

    @SuppressLint("HandlerLeak")
    Handler handler = new ZiZhiStatusHandler(this);

    /**
     * 审批未通过的状态下重新申请
     */
    final void resubmitIfRejected() {
        // Requires initViews to have loaded authInfo from the intent first.
        String authStatus = authInfo.getStatus();
        // Only "2" (rejected) starts a resubmission; "0", "1" and any other status do nothing.
        switch (authStatus) {
            case "0":
                break;
            case "1":
                break;
            case "2":
                startSubmitThread();
                break;
        }
    }

    /**
     * 启动后台线程
     */
    private void startSubmitThread() {
        // Each call starts a new thread of its own.
        Thread mThread = new Thread(new ZiZhiStatusTask(this));
        mThread.start();
    }

    /**
     * 初始化主体界面
     */
    @Override
    protected void initViews() {
        titleText.setText("完善身份信息");
        hideLoading();

        authInfo = (CompanyInfoResponse) getIntent().getSerializableExtra(ZiZhiShenHeAcitivity.COMPANY_MODEL_TAG);
        // Without the model nothing else is set up, including the operate button's listener, so
        // the screen keeps its layout defaults.
        if (authInfo == null) {
            showToastMessage("请稍后重试...");
            return;
        }

        // 用于选择状态的图标，文案等
        int itemIndex = -1;
        String authStatus = authInfo.getStatus();
        // itemIndex stays -1 for any other status, so the next switch matches no case and leaves
        // the texts and icon unset.
        switch (authStatus) {
            case "0":
                itemIndex = pendingIndex;
                break;
            case "1":
                itemIndex = passedIndex;
                break;
            case "2":
                itemIndex = 2;
                break;
        }
        switch (itemIndex) {
            // pendingIndex and passedIndex can serve as case labels because they are final ints
            // with constant initializers, which makes them compile-time constants.
            case pendingIndex:
                statusTv.setText(statusTexts[0]);
                statusTipsTv.setText(statusTips[0]);
                statusImage.setBackgroundResource(statusIcons[0]);
                break;
            case passedIndex:
                statusTv.setText(statusTexts[1]);
                statusTipsTv.setText(statusTips[1]);
                statusImage.setBackgroundResource(statusIcons[1]);
                break;
            case 2:
                statusTv.setText(statusTexts[2]);
                // A non-empty reject reason from the server replaces the default rejected tip.
                if (!TextUtils.isEmpty(authInfo.getRejectReason())) {
                    statusTipsTv.setText(authInfo.getRejectReason());
                } else {
                    statusTipsTv.setText(statusTips[2]);
                }
                statusImage.setBackgroundResource(statusIcons[2]);
                break;
        }

        // A null or empty apply time clears the text rather than leaving whatever the layout
        // holds.
        if (!TextUtils.isEmpty(authInfo.getApplyTime()))
            applyTimeTv.setText(authInfo.getApplyTime());
        else applyTimeTv.setText("");

        String status = authInfo.getStatus();
        // "0" hides all three time rows, "1" fills all three, and "2" keeps only the over-time
        // row. Rows are only hidden here and never made visible, so "1" and "2" depend on the
        // layout's default visibility.
        switch (status) {
            case "0":
                overTimeLinear.setVisibility(View.GONE);
                startTimeLinear.setVisibility(View.GONE);
                endTimeLinear.setVisibility(View.GONE);
                break;
            case "1":
                if (!TextUtils.isEmpty(authInfo.getOverTime())) {
                    overTimeTv.setText(authInfo.getOverTime());
                } else {
                    overTimeTv.setText("");
                }
                if (!TextUtils.isEmpty(authInfo.getStartTime())) {
                    startTimeTv.setText(authInfo.getStartTime());
                } else {
                    startTimeTv.setText("");
                }
                if (!TextUtils.isEmpty(authInfo.getEndTime())) {
                    endTimeTv.setText(authInfo.getEndTime());
                } else {
                    endTimeTv.setText("");
                }
                break;
            case "2":
                if (!TextUtils.isEmpty(authInfo.getOverTime())) {
                    overTimeTv.setText(authInfo.getOverTime());
                } else {
                    overTimeTv.setText("");
                }

                startTimeLinear.setVisibility(View.GONE);
                endTimeLinear.setVisibility(View.GONE);
                break;
        }

        // The same status mapping is computed again, this time for the operate button.
        int statusIndex = -1;
        switch (authInfo.getStatus()) {
            case "0":
                statusIndex = pendingIndex;
                break;
            case "1":
                statusIndex = passedIndex;
                break;
            case "2":
                statusIndex = 2;
                break;
            default:
                break;
        }
        switch (statusIndex) {
            case pendingIndex:
                operateTv.setVisibility(View.GONE);
                break;
            // A passed status sets the label but still hides the button. Of the known statuses,
            // only a rejected one leaves it visible, with the text "重新申请".
            case passedIndex:
                operateTv.setText("发布商品");
                operateTv.setVisibility(View.GONE);
                break;
            case 2:
                operateTv.setText("重新申请");
                break;
        }
        // The listener is attached whenever a model was loaded, even when the button is hidden.
        operateTv.setOnClickListener(new ZiZhiStatusClickListener(this));
    }

    @Override
    protected View createContentView() {
        // context must be set before inflating, and the views bound here are the ones initViews
        // fills in.
        context = this;
        contentView = View.inflate(context, R.layout.activity_zizhi_status, null);
        ButterKnife.bind(this, contentView);

        return contentView;
    }

    @Override
    protected void initData() {

    }
}

/*
 * Shows the final withdrawal outcome in the same layout as WithdrawalIngActivity, choosing the
 * image, texts and button label from the withdrawal_status extra. A tap on the bottom row closes
 * pages registered in ActivityStack according to that status, and then this page finishes itself.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;

public class WithdrawalResultActivity extends BaseActivity  {
    ImageView ivStatus;
    TextView tvStatus;
    TextView tvStatusMsg;
    TextView tvBalance;
    TextView tvToName;
    TextView tvBtn;
    RelativeLayout chargeRelative;
    private Context context;

    /**
     * Read in initViews and reused by onViewClicked; 0 or any value other than 1, 2 or 3 leaves
     * the layout's default views, and a tap then only finishes this page.
     */
    private int status = 0;


    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_charge, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        hideLoading();
        ActivityStack.getInstance().addActivity(this);
        titleText.setText(context.getResources().getString(R.string.withdrawal));

        Bundle data = getIntent().getExtras();
        status = data.getInt("withdrawal_status", 0);
        // The default text is used only when the extra is absent, and the message is displayed
        // only for status 2.
        String msg = data.getString("withdrawal_msg", "未知错误");
        String balance = data.getString("withdrawal_balance", "");
        String name = data.getString("withdrawal_name", "");

        tvBalance.setText("¥ " + balance);
        tvToName.setText("微信账户  " + name);

        switch (status) {
            //成功
            case 1:
                ivStatus.setImageResource(R.drawable.charge_status_ok);
                tvStatus.setText("提现成功");
                tvStatusMsg.setVisibility(View.GONE);
                tvBtn.setText("完成");
                break;
            //失败
            case 2:
                ivStatus.setImageResource(R.drawable.charge_status_err);
                tvStatus.setText("提现失败");
                tvStatusMsg.setVisibility(View.VISIBLE);
                tvStatusMsg.setText(msg);
                tvBtn.setText("重新提现");
                break;
            //已提交
            case 3:
                ivStatus.setImageResource(R.mipmap.ic_withdrawal_result_activity);
                tvStatus.setText("您的提现申请已提交");
                tvStatusMsg.setVisibility(View.VISIBLE);
                tvStatusMsg.setText("提现结果可在账单中查看");
                tvBtn.setText("完成");
                break;
        }
    }

    /**
     * Statuses 1 and 3 close both the form and the in-progress page so the user leaves the flow;
     * status 2 closes only the in-progress page and leaves WithdrawalActivity open for the retry
     * that the button label offers.
     */
    public void onViewClicked() {

        switch (status){
            case 1:
                ActivityStack.getInstance().finishActivity(WithdrawalActivity.class);
                ActivityStack.getInstance().finishActivity(WithdrawalIngActivity.class);
                break;
            case 2:
                ActivityStack.getInstance().finishActivity(WithdrawalIngActivity.class);
                break;
            case 3:
                ActivityStack.getInstance().finishActivity(WithdrawalActivity.class);
                ActivityStack.getInstance().finishActivity(WithdrawalIngActivity.class);
                break;
        }
        finish();
    }


}

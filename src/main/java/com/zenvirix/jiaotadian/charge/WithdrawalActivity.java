/*
 * Collects a withdrawal amount and a real name, checks them against the balance passed in the
 * starting intent, and sends the request from a background thread. Network work runs in task
 * objects started on new threads. WithdrawalHandler acts on message codes 1 to 3 on the main
 * thread and updates the views. ButterKnife.bind in createContentView fills the view fields
 * through WithdrawalActivity_ViewBinding. A tap on the commit button runs checkAndWithdraw, which
 * ends in a confirmation dialog with a WithdrawalDialogListener. Handler code 1 with result code
 * 100 opens WithdrawalIngActivity with the amount, name and change-log id as extras.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.wallet.WithdrawalApiResult;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ActionSheetDialog2;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.model.user.UserInfo2;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.login.callback.LoginCallback;
import app.login.model.ThirdLoginModel;
import app.common.ActivityNavigator;
import app.common.ToastUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

public class WithdrawalActivity extends BaseActivity implements LoginCallback {


    LinearLayout linearSelectType;
    ImageView ivAvatar;
    TextView tvXianE;
    LinearLayout linearWxBind;
    TextView tvAuthorName;
    LinearLayout linearAuthor;
    EditText editText;
    TextView tvCanWithdrawal;
    TextView tvAllWithdrawal;
    TextView commitTv;
    private int selectType = 0;
    /**
     * Set to the activity in createContentView; showNameInputDialog, initViews and
     * NameEditListener read it, so they need createContentView to have run before them or they see
     * null.
     */
    Context context;

    /**
     * Withdrawable amount as text, taken from the intent extra balance in initViews;
     * checkAndWithdraw parses it with Double.parseDouble, and the all-withdraw button copies it
     * into editText.
     */
    private String balance;

    /**
     * checkAndWithdraw and handler case 2 both treat a null value here as not bound to WeChat.
     */
    UserInfo2 userInfo;

    /**
     * Opens EditDialogFragment prefilled with the current name and limited to 10 characters; the
     * fragment is created first so that NameEditListener can hold it and dismiss its dialog on
     * either button.
     */
    final void showNameInputDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "请输入实名认证姓名");
        bundle.putString("content", tvAuthorName.getText().toString());
        bundle.putString("hint", "请输入实名认证姓名");
        bundle.putInt("input_type", InputType.TYPE_CLASS_TEXT);
        bundle.putInt("max_length", 10);
        EditDialogFragment fragment = (EditDialogFragment) EditDialogFragment.instantiate(context, EditDialogFragment.class.getName(), bundle);
        fragment.init(context, new NameEditListener(this, fragment));
        fragment.show(this.getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * Reads the amount and name from the views at call time and starts WithdrawalRequestTask on a
     * new thread after showing the progress dialog; it does no validation of its own.
     */
    final void submitWithdrawal() {
        DialogManager.getInstance().showDialog(this, R.string.dealing, false);

        String moneyStr = editText.getText().toString();
        String nameStr = tvAuthorName.getText().toString();
        // 元转分，用十进制计算避免浮点误差
        int amount = BigDecimal.valueOf(Double.valueOf(moneyStr)).multiply(BigDecimal.valueOf(100)).intValue();

        new Thread(new WithdrawalRequestTask(this, amount, nameStr)).start();

    }


    /**
     * 提现前检测
     */
    private void checkAndWithdraw() {
        // The checks run in a fixed order and the first failure stops the flow: WeChat binding,
        // real name, non-empty amount, literal zero, above balance, below 1, above 5000; only when
        // all of them pass is the confirmation dialog shown.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getWxOpenId())) {
            showTipsDialog("您还未绑定微信，绑定微信之后将可提现到微信，是否绑定微信？", 1);
        } else {
            String realName = tvAuthorName.getText().toString().trim();
            if (realName.trim().isEmpty()) {
                showTipsDialog("还没有输入实名认证姓名,点击确定输入", 2);
                return;
            }
            String balance = editText.getText().toString();
            if (!TextUtils.isEmpty(balance)) {
                // Only these three spellings are caught here; "0.000" or "00" pass this test and
                // are then rejected by the below-1 check.
                if (balance.equals("0") || balance.equals("0.0") || balance.equals("0.00")) {
                    ToastUtils.showToast(this, "提现金额不能为0");
                } else {
                    double bal = Double.parseDouble(balance);
                    double walletMoney = Double.parseDouble(this.balance);
                    // Example: with balance "3.50", entering "4" gives 4.0 > 3.5 and this toast;
                    // entering "0.5" passes here but fails the next check.
                    if (bal > walletMoney) {
                        ToastUtils.showToast(this, "最大提现金额不能超过可提现金额");
                        return;
                    }
                    if (bal < 1) {
                        ToastUtils.showToast(this, "提现金额不得小于1");
                        return;
                    }
                    if (bal > 5000) {
                        ToastUtils.showToast(this, "单次最大可提现金额为5000");
                        return;
                    }


                    Bundle bundle = new Bundle();
                    bundle.putString(PromptDialogFragment.promptArg, "确定提现到微信账户: " + realName + " 吗?");
                    bundle.putString(PromptDialogFragment.cancelArg, "取消");
                    bundle.putString(PromptDialogFragment.confirmArg, "确定");
                    PromptDialogFragment fragment = (PromptDialogFragment) PromptDialogFragment.instantiate(this, PromptDialogFragment.class.getName(),
                            bundle);
                    // WithdrawalDialogListener receives the fragment so it can dismiss it; this
                    // dialog and showTipsDialog share the tag tipsCommonFragment.
                    fragment.setListener(new WithdrawalDialogListener(this, fragment));
                    fragment.show(this.getSupportFragmentManager(), "tipsCommonFragment");

                }
            } else {
                ToastUtils.showToast(this, "请输入提现金额");
            }
        }
    }

    /**
     * 后台获取信息
     *
     * @param userId userId
     */
    private void fetchWithdrawalInfo(String userId) {
        // WithdrawalInfoRunnable runs on a new thread so the request stays off the main thread;
        // handler case 3 calls this method again to reload.
        DialogManager.getInstance().showDialog(this, "正在获取信息...");
        new Thread(
                new WithdrawalInfoRunnable(this, userId))
                .start();
    }

    @Override
    protected void initData() {
        // Loads account info for the stored user id when the page starts.
        fetchWithdrawalInfo(UserUtils.getUserId(getBaseContext()));
    }

    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.activity_withdrawal, null);
        // Fills the view fields and connects the five clickable rows to onViewClicked; every bound
        // field is null until this has run.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * Created together with the activity on the main thread, so handleMessage runs there and may
     * touch views.
     */
    WithdrawalHandler handler = new WithdrawalHandler(this);

    /**
     * Static, with a WeakReference, so a queued message does not keep a closed activity in memory;
     * a message that arrives after the activity has been collected is dropped. Code 1 carries a
     * WithdrawalApiResult in obj, code 2 carries nothing, and code 3 carries a status in arg1 and
     * a text in obj.
     */
    static class WithdrawalHandler extends Handler {
        WeakReference<WithdrawalActivity> activityRef;

        public WithdrawalHandler(WithdrawalActivity activity) {
            activityRef = new WeakReference<WithdrawalActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            WithdrawalActivity activity = activityRef.get();
            super.handleMessage(msg);
            // 页面已被回收
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                //成功则进入提现中页面
                case 1:
                    WithdrawalApiResult result = (WithdrawalApiResult) msg.obj;
                    // Code 100 opens WithdrawalIngActivity with the amount and name read from the
                    // views at this moment, trimmed, plus the change-log id; WithdrawalIngActivity
                    // reads these keys and forwards them to WithdrawalResultActivity. Any other
                    // code shows the result's message and leaves the form as it is.
                    if (result.getCode() == 100) {
                        if (!activity.isFinishing()) {
                            DialogManager.getInstance().dismissDialog();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("withdrawal_balance", activity.editText.getText().toString().trim());
                        bundle.putString("withdrawal_name", activity.tvAuthorName.getText().toString().trim());
                        bundle.putString("withdrawal_log_id", result.getChangeLogId());
                        ActivityNavigator.navigate(activity, WithdrawalIngActivity.class, bundle);
                    } else {
                        if (!activity.isFinishing()) {
                            DialogManager.getInstance().dismissDialog();
                        }
                        ToastUtils.showToast(activity, result.getMessage());
                    }
                    break;

                //根据微信绑定状态刷新界面
                case 2:
                    if (!activity.isFinishing()) {
                        DialogManager.getInstance().dismissDialog();
                    }
                    // A null user or an empty open id shows the select-type row and hides the
                    // bound-account row; otherwise the reverse.
                    if (activity.userInfo == null || "".equals(activity.userInfo.getWxOpenId())) {
                        activity.linearSelectType.setVisibility(View.VISIBLE);
                        activity.linearWxBind.setVisibility(View.GONE);
                    } else {
                        activity.linearSelectType.setVisibility(View.GONE);
                        activity.linearWxBind.setVisibility(View.VISIBLE);
                    }
                    break;

                //成功则重新获取信息，否则提示错误
                case 3:
                    if (!activity.isFinishing()) {
                        DialogManager.getInstance().dismissDialog();
                    }
                    // An arg1 of 100 reloads the account info, which shows the progress dialog
                    // again; any other value shows msg.obj as text, so obj must then be a String.
                    if (msg.arg1 == 100) {
                        activity.fetchWithdrawalInfo(UserUtils.getUserId(activity.getBaseContext()));
                    } else {
                        DialogManager.getInstance().showToast(activity.getBaseContext(), (String) msg.obj);
                    }
                    break;
            }
        }
    }


    /*======================授权回调 start====================*/
    private void runWithdrawTask(ThirdLoginModel model) {
        // WithdrawalStatusTask receives the authorized login model and runs on a new thread.
        new Thread(new WithdrawalStatusTask(this, model)).start();
    }

    @Override
    public void onLoginSuccess(ThirdLoginModel model) {
        runWithdrawTask(model);
    }

    /**
     * Cancel and error both close any progress dialog and show a toast; neither starts a request.
     */
    @Override
    public void onLoginCancel() {
        DialogManager.getInstance().dismissDialog();
        DialogManager.getInstance().showToast(getBaseContext(), "授权取消");
    }

    @Override
    public void onLoginError(String errMsg) {
        DialogManager.getInstance().dismissDialog();
        DialogManager.getInstance().showToast(getBaseContext(), errMsg);
    }
    /*======================授权回调 end====================*/

    @Override
    protected void initViews() {
        // Registers with ActivityStack so that WithdrawalResultActivity can later finish this page
        // by its class. The bound-account row stays hidden until handler case 2 decides which row
        // to show.
        hideLoading();
        ActivityStack.getInstance().addActivity(this);
        titleText.setText(context.getResources().getString(R.string.withdrawal));
        linearWxBind.setVisibility(View.GONE);
        String truename = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing extra falls back to "0.00"; truename is applied only when it is non-empty,
            // and otherwise the layout's own text stays.
            balance = extras.getString("balance", "0.00");
            truename = extras.getString("truename", "");
        } else {
            balance = "0.00";
        }
        if (!TextUtils.isEmpty(truename)) {
            tvAuthorName.setText(truename);
        }
        tvCanWithdrawal.setText("可提现金额 " + this.balance + " 元");
        editText.addTextChangedListener(new WithdrawalAmountWatcher(this));
    }

    /**
     * The select-type row and the bound-account row open the same WeChat action sheet, whose
     * result goes to WithdrawalWxBindCallback; the all-withdraw button copies the full balance
     * string into the amount field.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_select_type:
            case R.id.linear_wx_bind:
                ActionSheetDialog2 dialog = new ActionSheetDialog2(new WithdrawalWxBindCallback(this));
                dialog.showDialog(this.getSupportFragmentManager(), "selectWithdrawalDialog");
                break;
            case R.id.linear_author:
                showNameInputDialog();
                break;
            case R.id.tv_allWithdrawal:
                editText.setText(this.balance);
                break;
            case R.id.commit_tv:
                checkAndWithdraw();
                break;
        }
    }


    /**
     * 显示dialog
     *
     * @param content   内容
     * @param bindWxReq 是否去绑定微信1，去绑定微信，2去设置实名
     */

    void showTipsDialog(String content, int bindWxReq) {

        // bindWxReq is passed unchanged to WithdrawalConfirmListener, along with the fragment so
        // that the listener can close it.
        Bundle bundle = new Bundle();
        bundle.putString(PromptDialogFragment.promptArg, content);
        bundle.putString(PromptDialogFragment.cancelArg, "取消");
        bundle.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment fragment = (PromptDialogFragment) PromptDialogFragment.instantiate(this, PromptDialogFragment.class.getName(), bundle);
        fragment.setListener(new WithdrawalConfirmListener(this, fragment,bindWxReq));
        fragment.show(this.getSupportFragmentManager(), "tipsCommonFragment");
    }


}

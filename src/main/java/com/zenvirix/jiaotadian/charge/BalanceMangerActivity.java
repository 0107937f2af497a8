/*
 * Lets an operator look up a customer by phone number and then recharge or deduct money from that
 * customer's balance. Clicks on the phone row, the two operation tabs and the confirm button drive
 * the flow: queryCustomer fetches the customer for the shown phone number on a worker thread,
 * checkInput validates the amount and asks for confirmation, and submitCharge sends the change
 * through ChargeRequestTask. Worker threads report back by sending Message objects with the MSG_
 * codes to handler. They share results through the customerInfo and resultData fields, and a
 * charge needs customerInfo from an earlier successful query.
 */
package com.zenvirix.jiaotadian.charge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.model.user.BalanceInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 客户资金管理.
 */
public class BalanceMangerActivity extends BaseActivity {
    RelativeLayout customerPhoneRelative;
    TextView customerPhoneTv;
    RelativeLayout balanceShowRelative;
    TextView balanceTv;
    LinearLayout operateMethodLinear;
    RelativeLayout rechargeRelative;
    TextView rechargeTv;
    RelativeLayout deductionsRelative;
    TextView deductionsTv;
    EditText editInputMoney;
    TextView confirmTv;
    Context context;

    private DecimalFormat moneyFormat;

    /**
     * Balance parsed from balanceTv during a deduction check, rounded to two decimals.
     */
    private BigDecimal balance;


    /**
     * Selected operation: "1" for recharge, "0" for deduction. It stays null until a tab is tapped
     * and is sent to the server unchanged as the operation type.
     */
    String operateType;

    /**
     * Set by queryCustomer's worker thread only when the query returns code 100; ChargeRequestTask
     * reads the customer's user ID from it.
     */
    BalanceInfo customerInfo;
    /**
     * Filled by ChargeRequestTask with the server result after a successful charge.
     */
    String resultData;
    String pendingValue;

    /**
     * Codes sent to handler. ChargeRequestTask uses the literal values 2 and 3 for the charge
     * codes, so these numbers must stay in step with it.
     */
    private final int MSG_QUERY_OK = 0;
    private final int MSG_QUERY_FAIL = 1;
    private final int MSG_CHARGE_OK = 2;
    private final int MSG_CHARGE_FAIL = 3;

    /**
     * Receives the results of the worker threads; lint's handler-leak warning is suppressed for
     * this field.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new BalanceHandler(this);


    @Override
    protected View createContentView() {
        // context is set before inflating because inflate and every later toast and dialog use it;
        // ButterKnife.bind then fills the view fields through BalanceMangerActivity_ViewBinding.
        context = this;
        contentView = View.inflate(context, R.layout.activity_balance_manager, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        // Locale.US keeps the decimal separator a period, so the strings this format produces in
        // checkInput can be parsed by BigDecimal; for example 12.5 becomes "12.50".
        moneyFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        titleText.setText("客户资金管理");
        customerPhoneRelative.setOnClickListener(view -> showPhoneDialog());
        confirmTv.setOnClickListener(v -> checkInput());
        // Each tab sets operateType before restyling, so updateTabStyle never sees a null type.
        rechargeRelative.setOnClickListener(v -> {
            operateType = "1";
            updateTabStyle();
        });
        deductionsRelative.setOnClickListener(v -> {
            operateType = "0";
            updateTabStyle();
        });
        editInputMoney.addTextChangedListener(new AmountTextWatcher(this));
    }

    @Override
    protected void initData() {

    }

    /**
     * Highlights the tab that matches operateType and dims the other; any value other than "0" or
     * "1" leaves both styles unchanged.
     */
    private void updateTabStyle() {
        if (operateType.equals("0")) {
            deductionsRelative.setBackgroundResource(R.drawable.settle_tab_left_selected);
            deductionsTv.setTextColor(context.getResources().getColor(R.color.center_bg));
            rechargeRelative.setBackgroundResource(R.drawable.pay_tab_right_normal);
            rechargeTv.setTextColor(context.getResources().getColor(R.color.red_pressed));
        } else if (operateType.equals("1")) {
            deductionsRelative.setBackgroundResource(R.drawable.pay_tab_right_normal);
            deductionsTv.setTextColor(context.getResources().getColor(R.color.red_pressed));
            rechargeRelative.setBackgroundResource(R.drawable.settle_tab_left_selected);
            rechargeTv.setTextColor(context.getResources().getColor(R.color.center_bg));
        }
    }

    final void submitCharge() {

        // The loading dialog cannot be cancelled, and the network call runs on a new thread; the
        // result comes back through handler as code 2 or 3.
        DialogManager.getInstance().showDialog(context, R.string.data_loading, false);
        new Thread(new ChargeRequestTask(this)).start();

    }

    /**
     * Checks the phone, then the operation type, then the amount, and stops with a toast at the
     * first blank one. It then applies the amount rule for the chosen operation and asks for
     * confirmation.
     */
    private void checkInput() {
        if (TextUtils.isEmpty(customerPhoneTv.getText().toString())) {
            ToastUtils.showToast(context, "请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(operateType)) {
            ToastUtils.showToast(context, "请选择操作类型");
            return;
        }

        if (TextUtils.isEmpty(editInputMoney.getText().toString())) {
            ToastUtils.showToast(context, "请输入金额");
            return;
        }
        if (operateType.equals("0")) {
            // Both sides are rounded to two decimals before comparing, so a balance of 12.5 and an
            // amount of 20 compare as 12.50 < 20.00 and the deduction is refused.
            balance = new BigDecimal(moneyFormat.format(Double.parseDouble(balanceTv.getText().toString())));
            BigDecimal editNumber = new BigDecimal(moneyFormat.format(Double.parseDouble(editInputMoney.getText().toString())));
            if (balance.compareTo(editNumber) < 0) {
                ToastUtils.showToast(context, "余额不足");
                return;
            }
        } else if (operateType.equals("1")) {
            double payChargeNumber = Double.valueOf(editInputMoney.getText().toString());
            // Recharge amounts must lie between 1 and 1,000,000 inclusive; 0.5 or 1000000.01 opens
            // the amount error dialog.
            if (payChargeNumber < 1 || payChargeNumber > (1000 * 1000)) {
                showAmountError();
                return;
            }
        }


        if (operateType.equals("1")) {
            showConfirmDialog("确认要向客户(" + customerPhoneTv.getText().toString() + ")充值" + editInputMoney.getText().toString() + "元吗？");
        } else if (operateType.equals("0")) {
            showConfirmDialog("确认要扣除客户(" + customerPhoneTv.getText().toString() + ")" + editInputMoney.getText().toString() + "元吗？");
        }

    }

    /**
     * Queries the balance for the shown phone number on a new thread, behind a loading dialog that
     * cannot be cancelled. On code 100 the parsed info is stored before MSG_QUERY_OK is sent, so
     * the receiver can read it. Otherwise the server message travels in msg.obj with
     * MSG_QUERY_FAIL.
     */
    final void queryCustomer() {
        DialogManager.getInstance().showDialog(context, R.string.data_loading, false);
        new Thread(() -> {
            Message msg = Message.obtain();
            String resultStr = ApiClient2.getCustomerBalanceInfo(customerPhoneTv.getText().toString(), UserUtils.getUserId(context));
            BalanceInfo info = new BalanceInfo(resultStr);
            if (info.getCode() == 100) {
                info.parse();
                customerInfo = info;
                msg.what = MSG_QUERY_OK;
            } else {
                msg.obj = info.getMessage();
                msg.what = MSG_QUERY_FAIL;
            }
            handler.sendMessage(msg);
        }).start();

    }


    private void showAmountError() {
        Bundle args = new Bundle();
        args.putString(PromptDialogFragment.promptArg, "请输入1-1000000金额");
        args.putString(PromptDialogFragment.confirmArg, "确定");
        ConfirmDialogFragment confirmFragment = (ConfirmDialogFragment) Fragment.instantiate(context, ConfirmDialogFragment.class.getName(), args);
        // Both buttons only dismiss the dialog, which leaves the entered amount for the user to
        // correct.
        confirmFragment.setListener((v, result) -> {
            v.setSelected(true);
            if (v.getId() == R.id.btn_confirm) {
                confirmFragment.getDialog().dismiss();
            } else {
                confirmFragment.getDialog().dismiss();
            }
        });
        confirmFragment.showDialog(getSupportFragmentManager(), "confirmFragmentDialog");
    }

    /**
     * Opens a number-only edit dialog prefilled with the current phone text, so reopening it lets
     * the user edit the earlier number.
     */
    private void showPhoneDialog() {
        Bundle args = new Bundle();
        args.putString("title", "请填写客户手机号");
        args.putString("content", customerPhoneTv.getText().toString());
        args.putString("hint", "请填写手机号");
        args.putInt("input_type", InputType.TYPE_CLASS_NUMBER);
        EditDialogFragment phoneDialog = (EditDialogFragment) Fragment.instantiate(context, EditDialogFragment.class.getName(), args);
        phoneDialog.init(context, new PhoneInputListener(this, phoneDialog));
        phoneDialog.showDialog(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * Shows a cancel/confirm prompt with the given message and hands its button events to
     * BalanceDialogListener, which holds both this activity and the dialog.
     */
    private void showConfirmDialog(String message) {
        Bundle args = new Bundle();
        args.putString(PromptDialogFragment.promptArg, message);
        args.putString(PromptDialogFragment.cancelArg, "取消");
        args.putString(PromptDialogFragment.confirmArg, "确定");
        PromptDialogFragment confirmFragment = (PromptDialogFragment) Fragment.instantiate(context, PromptDialogFragment.class.getName(), args);
        confirmFragment.setListener(new BalanceDialogListener(this, confirmFragment));
        confirmFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
    }
}

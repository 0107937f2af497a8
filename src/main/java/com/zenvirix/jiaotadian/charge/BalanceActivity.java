/*
 * Balance screen that shows the wallet total and four sub-amounts as "0.00" until a query fills
 * them in. onResume starts that query each time, showing a dialog and running BalanceFetchTask on
 * a new thread. ButterKnife binding fills most view fields in createContentView, and initViews
 * then wires the title bar, the charge and withdrawal rows and a two-column grid. Tapping an info
 * icon or a grid item opens a TitlePopup explaining one of four amount kinds. Withdrawal goes
 * through only when the account info is loaded and its freeze state is 0. Otherwise a prompt
 * dialog offers contact with support.
 */
package com.zenvirix.jiaotadian.charge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.fragment.DialogFragment.PromptDialogFragment;
import com.zenvirix.jiaotadian.wallet.BalanceResponse;
import com.zenvirix.jiaotadian.view.GridDividerItemDecoration;
import com.zenvirix.jiaotadian.window.TitlePopup;

import app.common.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class BalanceActivity extends BaseActivity {

    TextView tvWithdrawalFrozenT;
    RelativeLayout balanceRelative01;
    ImageView ivWithdrawalFrozen;
    TextView tvWithdrawalFrozen;
    RelativeLayout relativeWithdrawalFrozen;
    TextView tvCanWithdrawalT;
    ImageView ivCanWithdrawal;
    TextView tvCanWithdrawal;
    RelativeLayout relativeCanWithdrawal;
    TextView tvFrozenGoodsT;
    ImageView ivFrozenGoodss;
    TextView tvFrozenGoods;
    RelativeLayout relativeFrozenGoods;
    TextView tvFrozenBlendT;
    ImageView ivFrozenBlend;
    TextView tvFrozenBlend;
    RelativeLayout relativeFrozenBlend;
    RecyclerView recyclerView;
    private RelativeLayout chargeRelative;
    Context context;
    TextView balanceTv;
    RelativeLayout withdrawalRelative;
    BaseQuickAdapter adapter;
    /**
     * Backing list for the grid adapter; the adapter is built over this same instance.
     */
    List<BalanceItem> itemList;
    /**
     * Account data used to decide whether withdrawal is allowed; null until a query result is
     * stored, and while null the frozen prompt is shown.
     */
    BalanceResponse accountInfo;
    /**
     * Created with this activity so results from the background query can come back to the UI
     * thread.
     */
    Handler handler = new BalanceUpdateHandler(this);

    /**
     * 拨打电话
     */
    final void callPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"10000000000"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Called from onResume, so the balance is fetched again each time the screen comes to the
     * foreground.
     */
    private void queryBalance() {
        DialogManager.getInstance().showDialog(this, "查询中...", false);
        // The query runs on a new thread so the UI thread is not blocked while it waits.
        new Thread(new BalanceFetchTask(this)).start();
    }

    private void openCharge() {
        ActivityNavigator.startActivity(context, ChargeActivity.class);
    }

    private void openWithdrawal() {
        // A null accountInfo falls to the else branch, so withdrawal is refused until the query
        // has stored a result.
        if (accountInfo != null && accountInfo.getFreezeState().intValue() == 0) {
            Bundle extras = new Bundle();
            // The withdrawable amount is passed as the text currently shown, not as a number
            // parsed from it.
            extras.putString("balance", tvCanWithdrawal.getText().toString());
            extras.putString("truename", accountInfo.getTrueName());
            ActivityNavigator.startActivity(context, WithdrawalActivity.class, extras);
        } else {
            Bundle extras = new Bundle();
            extras.putString(PromptDialogFragment.promptArg, "您的享悦钱包已被冻结,请您联系客服方解冻方可使用!");
            extras.putString(PromptDialogFragment.cancelArg, "取消");
            extras.putString(PromptDialogFragment.confirmArg, "联系客服");
            PromptDialogFragment promptDialogFragment = (PromptDialogFragment) Fragment.instantiate(this, PromptDialogFragment.class.getName(), extras);
            // The listener gets the dialog instance so its handler can act on the dialog it
            // belongs to.
            promptDialogFragment.setListener(new BalanceDialogClickListener(this, promptDialogFragment));
            promptDialogFragment.show(getSupportFragmentManager(), "tipsCommonFragment");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        queryBalance();
    }

    /**
     * Maps the four info icons to their explanation popups; any other id leaves titlePopup null
     * and nothing is shown.
     */
    public void onViewClicked(View view) {
        TitlePopup titlePopup = null;
        switch (view.getId()) {
            case R.id.iv_withdrawal_frozen:
                titlePopup = new TitlePopup(this, "提现申请已提交，交易处于处理中的金额。");
                break;
            case R.id.iv_can_withdrawal:
                titlePopup = new TitlePopup(this, "入驻商家销售的商品在客户确认收货后，相关订单货款可提现。");
                break;
            case R.id.iv_frozen_goodss:
                titlePopup = new TitlePopup(this, "入驻商家货款冻结金额，买家确认收货后，该订单金额会自动转化为可用余额和可提现余额。");
                break;
            case R.id.iv_frozen_blend:
                titlePopup = new TitlePopup(this, "购买商品使用混合支付时的冻结金额，支付成功或取消订单后会解冻该金额。");
                break;
        }
        if (titlePopup != null) {
            titlePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected View createContentView() {
        // context is set here, and initViews reads it, so this method has to run before initViews.
        context = this;
        contentView = View.inflate(context, R.layout.layout_balance_activity, null);
        // Fills the bound view fields and click handlers through BalanceActivity_ViewBinding.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        ActivityStack.getInstance().addActivity(this);
        titleText.setText(context.getResources().getString(R.string.order_pay_method_balance));
        anchorLayout.setBackgroundColor(getResources().getColor(R.color.color_car4s_choose_address_adapter));
        balanceRelative01.setBackgroundColor(getResources().getColor(R.color.color_car4s_choose_address_adapter));
        leftIcon.setVisibility(View.GONE);
        titleText.setTextColor(getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
        rightIcon.setBackgroundResource(R.drawable.ic_balance_activity);
        // These three views are not covered by the binding and are looked up by hand from the
        // inflated layout.
        balanceTv = contentView.findViewById(R.id.balance_tv);
        chargeRelative = contentView.findViewById(R.id.charge_relative);
        withdrawalRelative = contentView.findViewById(R.id.withdrawal_relative);

        navText.setText("账单");
        navText.setTextColor(getResources().getColor(R.color.color_car4s_choose_address_adapter_3));
        navLayout.setOnClickListener(new BalanceRecordClickListener(this));
        chargeRelative.setOnClickListener(view -> openCharge());
        withdrawalRelative.setOnClickListener(v -> openWithdrawal());

        // Placeholder amounts shown until a query result replaces them.
        balanceTv.setText("0.00");
        tvCanWithdrawal.setText("0.00");
        tvWithdrawalFrozen.setText("0.00");
        tvFrozenBlend.setText("0.00");
        tvFrozenGoods.setText("0.00");

        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);

        GridDividerItemDecoration gridDividerItemDecoration = new GridDividerItemDecoration(context, false);
        // One 1x1 grey drawable serves as both the vertical and the horizontal divider between
        // grid cells.
        GradientDrawable drawable = new GradientDrawable();
        int colorDivide = Color.parseColor("#BBBBBB");
        drawable.setColor(colorDivide);
        drawable.setSize(1, 1);
        gridDividerItemDecoration.setVerticalDivider(drawable);
        gridDividerItemDecoration.setHorizontalDivider(drawable);
        recyclerView.addItemDecoration(gridDividerItemDecoration);

        itemList = new ArrayList<>();
        // The adapter keeps a reference to itemList, so items later added to that list are the
        // ones it shows.
        adapter = new BalanceItemAdapter(this, R.layout.layout_balance_activity_2, itemList);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            PopupWindow titlePopup = null;
            // Item type codes 1 to 4 reuse the icon texts in a different order: 1 is the
            // withdrawable text and 2 is the withdrawal-in-progress text. Any other type shows no
            // popup.
            switch (itemList.get(position).getType()) {
                case 1:
                    titlePopup = new TitlePopup(this, "入驻商家销售的商品在客户确认收货后，相关订单货款可提现。");
                    break;
                case 2:
                    titlePopup = new TitlePopup(this, "提现申请已提交，交易处于处理中的金额。");
                    break;
                case 3:
                    titlePopup = new TitlePopup(this, "入驻商家货款冻结金额，买家确认收货后，该订单金额会自动转化为可用余额和可提现余额。");
                    break;
                case 4:
                    titlePopup = new TitlePopup(this, "购买商品使用混合支付时的冻结金额，支付成功或取消订单后会解冻该金额。");
                    break;
            }
            if (titlePopup != null) {
                titlePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            }
        });
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {

    }

    /**
     * Grid cell value: title and desc are shown, and type picks which explanation popup a tap
     * opens.
     */
    class BalanceItem {
        private String title;
        private String desc;
        private int type;

        public BalanceItem(String title, String desc, int type) {
            this.title = title;
            this.desc = desc;
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public int getType() {
            return type;
        }
    }
}

/*
 * Runs on the balance screen's handler and applies what BalanceFetchTask reports. On success it
 * stores the response in the activity and writes five formatted amounts into their text views. It
 * then rebuilds the shared itemList behind the adapter and redraws the grid. On failure it closes
 * the progress dialog and shows a toast. It reads and writes fields of BalanceActivity directly,
 * so it needs balanceTv, the other amount views, itemList, adapter, recyclerView and
 * withdrawalRelative to be set up before any message arrives.
 */
package com.zenvirix.jiaotadian.charge;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.zenvirix.jiaotadian.wallet.BalanceResponse;
import com.zenvirix.jiaotadian.util.MoneyFormatter;

import java.util.List;

import app.common.ToastUtils;

class BalanceUpdateHandler extends Handler {
    final BalanceActivity activity;

    BalanceUpdateHandler(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // The progress dialog is closed only while the activity is not finishing.
                if (!this.activity.isFinishing()) {
                    DialogManager.getInstance().dismiss();
                }

                // The response is kept in accountInfo, so later code on the screen can read the
                // last fetched balance.
                this.activity.accountInfo = (BalanceResponse) msg.obj;
                TextView balanceView = this.activity.balanceTv;
                double amount = this.activity.accountInfo.getBalance();
                String formatted = MoneyFormatter.format(Double.valueOf(amount));
                balanceView.setText(formatted);
                TextView canWithdrawalView = this.activity.tvCanWithdrawal;
                amount = this.activity.accountInfo.getBalanceActive();
                formatted = MoneyFormatter.format(Double.valueOf(amount));
                canWithdrawalView.setText(formatted);
                TextView withdrawalFrozenView = this.activity.tvWithdrawalFrozen;
                amount = this.activity.accountInfo.getBalanceLockCash();
                formatted = MoneyFormatter.format(Double.valueOf(amount));
                withdrawalFrozenView.setText(formatted);
                TextView blendFrozenView = this.activity.tvFrozenBlend;
                amount = this.activity.accountInfo.getBalanceLockPay();
                formatted = MoneyFormatter.format(Double.valueOf(amount));
                blendFrozenView.setText(formatted);
                TextView goodsFrozenView = this.activity.tvFrozenGoods;
                amount = this.activity.accountInfo.getBalanceLockOrder();
                formatted = MoneyFormatter.format(Double.valueOf(amount));
                goodsFrozenView.setText(formatted);
                // Old entries are cleared and the adapter is told at once, so the rows are never
                // added on top of a previous fetch.
                if (this.activity.itemList != null && !this.activity.itemList.isEmpty()) {
                    this.activity.itemList.clear();
                    this.activity.adapter.notifyDataSetChanged();
                }

                List<BalanceActivity.BalanceItem> itemList;
                formatted = MoneyFormatter.format(this.activity.accountInfo.getBalanceActive());
                // The withdrawable entry, type 1, is added, and the withdrawal area is shown, only
                // when the formatted value is anything other than "0.00". Otherwise the area is
                // hidden.
                if (!"0.00".equals(formatted)) {
                    itemList = this.activity.itemList;
                    String value = MoneyFormatter.format(Double.valueOf(this.activity.accountInfo.getBalanceActive()));
                    byte type = 1;
                    String label = "可提现余额(元)";
                    itemList.add(this.activity.new BalanceItem(value, label, type));
                    this.activity.withdrawalRelative.setVisibility(View.VISIBLE);
                } else {
                    this.activity.withdrawalRelative.setVisibility(View.GONE);
                }

                formatted = MoneyFormatter.format(this.activity.accountInfo.getBalanceLockCash());
                // The withdrawal-frozen entry, type 2, follows the same rule: it is skipped when
                // its formatted value is "0.00".
                if (!"0.00".equals(formatted)) {
                    itemList = this.activity.itemList;
                    formatted = MoneyFormatter.format(Double.valueOf(this.activity.accountInfo.getBalanceLockCash()));
                    itemList.add(this.activity.new BalanceItem(formatted, "提现冻结金额(元)", 2));
                }

                // The mixed-payment frozen entry (type 3) and the pending entry (type 4) are
                // always added, even when zero, so the list ends with 2, 3 or 4 items.
                itemList = this.activity.itemList;
                formatted = MoneyFormatter.format(Double.valueOf(this.activity.accountInfo.getBalanceLockPay()));
                itemList.add(this.activity.new BalanceItem(formatted, "混合支付冻结金额(元)", 3));
                itemList = this.activity.itemList;
                formatted = MoneyFormatter.format(Double.valueOf(this.activity.accountInfo.getBalanceLockOrder()));
                itemList.add(this.activity.new BalanceItem(formatted, "待到账金额(元)", 4));
                // A three-column grid is set only when exactly one of the two optional entries was
                // added. For example, active 10 and lock cash 0 gives items 1, 3 and 4, so the
                // size is 3. With 2 or 4 items the existing layout manager stays in place.
                if (this.activity.itemList.size() == 3) {
                    GridLayoutManager layoutManager = new GridLayoutManager(this.activity.context, 3);
                    this.activity.recyclerView.setLayoutManager(layoutManager);
                }

                this.activity.adapter.notifyDataSetChanged();
                break;
            // Failure path: the progress dialog is dismissed unconditionally, then an error toast
            // is shown.
            case 2:
                DialogManager.getInstance().dismiss();
                ToastUtils.show(this.activity.context, "获取余额失败");
            default:
        }
    }
}

/*
 * Exercises the wallet screens against the stub server: the balance and its records, a withdrawal
 * from form through waiting screen to result, and a salesman crediting or debiting a customer.
 * Each step drives real activities under Robolectric, hands recorded intents on to the next
 * screen, and then checks the stored user row in StubServer, so an assertion on the balance proves
 * the server side changed and not just the UI. Dialogs are found by fragment tag and toasts
 * through ShadowToast, after idling the looper.
 */
package com.zenvirix.jiaotadian.charge;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Balance and records, withdrawal, a salesman adjusting a customer's funds. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {

    /**
     * Login is left to each test because some run as the buyer and others as the salesman.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /**
     * Reads the balance straight from the stub store's user row, independent of any screen, so a
     * test can confirm the server state after an action.
     */
    private static String balanceOf(String phone) {
        return StubServer.store().userByPhone(phone).get("balance").getAsString();
    }

    /**
     * Waits for the tagged dialog fragment to be added, then returns its window's root view; it
     * fails through waitFor if the tag never appears.
     */
    private static View dialogView(FragmentActivity activity, String tag) {
        waitFor("dialog " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog()
                .getWindow().getDecorView();
    }

    /**
     * Idles first so a toast posted by the last click is shown before the latest one is read.
     */
    private static String toast() {
        AppTestSupport.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the withdrawal form with a 500.00 balance extra, waits for the binding row to become
     * visible (the form is not ready before), types the amount and submits. It returns the form
     * without idling, so callers decide whether to wait for a dialog or read a toast.
     */
    private static WithdrawalActivity withdrawalForm(String amount) {
        Intent intent = new Intent(AppTestSupport.app(), WithdrawalActivity.class)
                .putExtra("balance", "500.00").putExtra("truename", "王小明");
        WithdrawalActivity form = Robolectric.buildActivity(WithdrawalActivity.class, intent).setup().get();
        waitFor("WeChat binding shown", () -> form.linearWxBind.getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.editText)).setText(amount);
        // The submit is only clicked here; any confirmation dialog or toast it causes is checked
        // by the caller.
        form.findViewById(R.id.commit_tv).performClick();
        return form;
    }

    @Test
    public void withdrawToWeChatAndSeeTheRecord() {
        AppTestSupport.login(AppTestSupport.BUYER);
        WithdrawalActivity form = withdrawalForm("120");
        // The withdrawal goes through only after the confirm button of the tips dialog is tapped.
        dialogView(form, "tipsCommonFragment").findViewById(R.id.confirm_btn).performClick();
        // peekNextStartedActivity leaves the start recorded, so the getNextStartedActivity below
        // still finds it.
        waitFor("in-progress screen opened", () -> shadowOf(form).peekNextStartedActivity() != null);
        // Worked number: 500.00 minus the 120 withdrawn leaves 380.00 in the stored row.
        assertEquals("380.00", balanceOf(AppTestSupport.BUYER));

        Intent ing = shadowOf(form).getNextStartedActivity();
        assertEquals(WithdrawalIngActivity.class.getName(), ing.getComponent().getClassName());
        WithdrawalIngActivity waiting = Robolectric.buildActivity(WithdrawalIngActivity.class, ing).setup().get();
        // The waiting screen moves on to the result screen by itself, so the test waits for that
        // start instead of tapping anything.
        waitFor("result screen opened", () -> shadowOf(waiting).peekNextStartedActivity() != null);
        WithdrawalResultActivity result = Robolectric.buildActivity(WithdrawalResultActivity.class,
                shadowOf(waiting).getNextStartedActivity()).setup().get();
        assertNotNull(findText(result.getWindow().getDecorView(), "提现成功"));
        assertNotNull(findText(result.getWindow().getDecorView(), "¥ 120"));
        // 完成 (its row takes the tap) closes the result and the withdrawal form
        ((View) findText(result.getWindow().getDecorView(), "完成").getParent()).performClick();
        // Both activities must be finishing, so the single tap closes the result screen and the
        // form beneath it.
        assertTrue(result.isFinishing() && form.isFinishing());

        // An empty search key together with the self flag "1" lists the logged-in user's own
        // records.
        Intent records = new Intent(AppTestSupport.app(), ChargeRecordActivity.class)
                .putExtra("search_key", "").putExtra(ChargeRecordActivity.IS_SELF_KEY, "1");
        ChargeRecordActivity list = Robolectric.buildActivity(ChargeRecordActivity.class, records).setup().get();
        // The new withdrawal shows as a negative entry beside the earlier +500.00 top-up.
        waitFor("withdrawal listed", () -> findText(list.getWindow().getDecorView(), "-120.00") != null);
        assertNotNull(findText(list.getWindow().getDecorView(), "+500.00"));
    }

    @Test
    public void balanceRecordsAndDetail() {
        AppTestSupport.login(AppTestSupport.BUYER);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        // The balance loads asynchronously, so the view is polled before the withdrawable amount
        // and the withdrawal row are checked.
        waitFor("balance shown", () -> "500.00".equals(balance.balanceTv.getText().toString()));
        assertEquals("500.00", balance.tvCanWithdrawal.getText().toString());
        assertEquals(View.VISIBLE, balance.withdrawalRelative.getVisibility());

        balance.navLayout.performClick();
        ChargeRecordActivity list = Robolectric.buildActivity(ChargeRecordActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        waitFor("recharge listed", () -> findText(list.getWindow().getDecorView(), "+500.00") != null);
        View row = findText(list.getWindow().getDecorView(), "+500.00");
        // Climbs from the amount text to the list's direct child, the row's item view, which is
        // the view that takes the row click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ChargeRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        View shown = Robolectric.buildActivity(ChargeRecordDetailActivity.class, detail).setup().get()
                .getWindow().getDecorView();
        assertNotNull(findText(shown, "充值"));
        assertNotNull(findText(shown, "账户充值"));
        assertNotNull(findText(shown, "变动金额"));
    }

    @Test
    public void salesmanSeesOnlyTheSearchedCustomersRecords() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        // With self flag "0" the list shows the customer named by search_key instead of the
        // salesman's own records.
        Intent records = new Intent(AppTestSupport.app(), ChargeRecordActivity.class)
                .putExtra("search_key", AppTestSupport.BUYER).putExtra(ChargeRecordActivity.IS_SELF_KEY, "0");
        ChargeRecordActivity list = Robolectric.buildActivity(ChargeRecordActivity.class, records).setup().get();
        waitFor("customer's recharge listed", () -> findText(list.getWindow().getDecorView(), "+500.00") != null);

        // Searching another phone in the same fragment must replace the list with the empty-state
        // view.
        list.recordFragment.search(AppTestSupport.SELLER);
        waitFor("no records", () -> list.recordFragment.errorView.getVisibility() == View.VISIBLE);
        assertNotNull(findText(list.recordFragment.errorView, "暂无数据"));
    }

    @Test
    public void withdrawalOverTheBalanceIsRefused() {
        AppTestSupport.login(AppTestSupport.BUYER);
        WithdrawalActivity form = withdrawalForm("600");
        assertEquals("最大提现金额不能超过可提现金额", toast());
        // Runs the clock on after the refusal, so a dialog shown late would be found; none may
        // appear and the stored balance stays 500.00.
        AppTestSupport.runFor(300);
        assertEquals(null, form.getSupportFragmentManager().findFragmentByTag("tipsCommonFragment"));
        assertEquals("500.00", balanceOf(AppTestSupport.BUYER));
    }

    @Test
    public void anAmountOverTheLimitIsSetToTheLimit() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // An amount above 5000 with extra decimals is rewritten in the field to 5000, and the
        // over-balance toast still follows because 5000 exceeds 500.00.
        WithdrawalActivity form = withdrawalForm("6000.123");
        assertEquals("5000", form.editText.getText().toString());
        assertEquals("最大提现金额不能超过可提现金额", toast());
    }

    @Test
    public void salesmanCreditsAndCannotOverdrawACustomer() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        BalanceMangerActivity screen = Robolectric.buildActivity(BalanceMangerActivity.class).setup().get();
        screen.findViewById(R.id.rl_customer_phone).performClick();
        // The customer phone is entered through an edit dialog; its right button applies it and
        // makes the screen load that customer's balance.
        View phone = dialogView(screen, "EditInfoFragmentDialog");
        ((EditText) phone.findViewById(R.id.edit_dialog_contentTv)).setText(AppTestSupport.BUYER);
        phone.findViewById(R.id.edit_dialog_rightTv).performClick();
        waitFor("customer balance shown", () -> "500.00".equals(screen.balanceTv.getText().toString()));

        screen.findViewById(R.id.rl_deductions).performClick();
        // Debiting 600 from 500.00 is refused with a toast, and no tips dialog is waited for.
        screen.editInputMoney.setText("600");
        screen.confirmTv.performClick();
        assertEquals("余额不足", toast());

        screen.findViewById(R.id.rl_recharge).performClick();
        screen.editInputMoney.setText("50");
        screen.confirmTv.performClick();
        // A credit needs the confirm of the tips dialog; then 500.00 plus 50 gives 550.00 on
        // screen and in the stored row.
        dialogView(screen, "tipsCommonFragment").findViewById(R.id.confirm_btn).performClick();
        waitFor("new balance shown", () -> "550.00".equals(screen.balanceTv.getText().toString()));
        assertEquals("550.00", balanceOf(AppTestSupport.BUYER));
    }
}

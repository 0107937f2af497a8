/*
 * Drives the top-up flow of a logged-in buyer through Robolectric activities. The balance screen
 * starts the charge screen. The charge screen's reward-policy dialog and its amount checks are
 * then read back from the view tree and from the latest toast. Each test builds its activities
 * itself and hands the recorded intent from one screen to the next, so a screen only sees the
 * extras the previous screen put in.
 */
package com.zenvirix.jiaotadian.charge;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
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

/** Top up from the balance screen (balance, reward policy, amount rules) and the result page. */
@RunWith(RobolectricTestRunner.class)
public class ChargeJobsTest {

    /**
     * Runs before each test so the screens load the buyer's data from a clean start instead of
     * state left by an earlier test.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    /**
     * Types the amount, taps submit, lets the main looper idle and returns the latest toast.
     * Because it reads the latest toast rather than a new one, a submit that showed no toast would
     * return the previous call's text.
     */
    private static String toastAfterSubmit(ChargeActivity charge, String amount) {
        ((EditText) charge.findViewById(R.id.et_input_amount)).setText(amount);
        charge.findViewById(R.id.btn_submit_recharge).performClick();
        AppTestSupport.idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void topUpShowsBalanceRewardPolicyAndRefusesTooSmallAmounts() {
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class).setup().get();
        balance.findViewById(R.id.charge_relative).performClick();
        // getNextStartedActivity consumes the recorded start, and its intent is passed to the next
        // built activity, so the charge screen receives exactly what the balance screen sent.
        Intent opened = shadowOf(balance).getNextStartedActivity();
        assertEquals(ChargeActivity.class.getName(), opened.getComponent().getClassName());
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, opened).setup().get();
        // The balance text arrives asynchronously, so it is polled; 500.00 matches the buyer
        // balance the wallet tests also read from the stub store.
        waitFor("balance shown", () -> findText(charge.getWindow().getDecorView(), "当前账户余额:500.00") != null);
        waitFor("reward entry shown", () -> charge.findViewById(R.id.rl_submit_recharge).getVisibility() == View.VISIBLE);

        charge.findViewById(R.id.rl_submit_recharge).performClick();
        // The lookup goes by fragment tag, so this string must match the tag the charge screen
        // shows the dialog under.
        waitFor("reward policy", () -> charge.getSupportFragmentManager().findFragmentByTag("rewardPolicyFragmentDialog") != null);
        DialogFragment policy = (DialogFragment) charge.getSupportFragmentManager().findFragmentByTag("rewardPolicyFragmentDialog");
        View dialog = policy.getDialog().getWindow().getDecorView();
        assertNotNull(findText(dialog, "充值满500元送20元\n充值满1000元送50元"));
        dialog.findViewById(R.id.confirm_btn).performClick();
        AppTestSupport.idle();
        // After the confirm tap and an idle pass the fragment has been removed, so the same tag
        // lookup now gives null.
        assertEquals(null, charge.getSupportFragmentManager().findFragmentByTag("rewardPolicyFragmentDialog"));

        // The two amounts hit different rules: 0 is refused as zero, while 0.5 passes that check
        // and is refused by the minimum of 1.
        assertEquals("充值金额不能为0", toastAfterSubmit(charge, "0"));
        assertEquals("充值金额最少为1元", toastAfterSubmit(charge, "0.5"));
    }

    /** On a device whose locale writes a decimal comma the amount rules still answer. */
    @Test
    public void topUpRefusesTooSmallAmountInCommaLocale() {
        java.util.Locale locale = java.util.Locale.getDefault();
        // The default locale is JVM-wide, so it is saved first and restored in the finally block;
        // otherwise later tests would run with a decimal comma.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
            waitFor("amount field shown", () -> charge.findViewById(R.id.et_input_amount) != null);
            // The amount is still typed with a dot, and the minimum rule must parse it as half a
            // unit rather than fail or read it as 5.
            assertEquals("充值金额最少为1元", toastAfterSubmit(charge, "0.5"));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void successPageShowsTheAmountAndLeadsBackToTheBalance() {
        // Only the amount extra is supplied; the page turns the string 100 into a two-decimal
        // figure with a currency sign, as the next assertion checks.
        Intent done = new Intent(AppTestSupport.app(), ChargeSuccessActivity.class)
                .putExtra(ChargeSuccessActivity.AMOUNT_TAG, "100");
        ChargeSuccessActivity success = Robolectric.buildActivity(ChargeSuccessActivity.class, done).setup().get();
        assertNotNull(findText(success.getWindow().getDecorView(), "¥100.00"));
        success.findViewById(R.id.rl_pay).performClick();
        assertEquals(BalanceActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}

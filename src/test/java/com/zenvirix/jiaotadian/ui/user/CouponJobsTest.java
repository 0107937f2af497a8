/*
 * Drives the buyer's coupon screens against the stub server. Each test starts fresh, accepts the
 * agreement and logs in as the buyer, then seeds or edits the store's user_coupons and coupons
 * tables and opens an activity. clickClaim finds a coupon row by its name text and clicks that
 * row's claim image. couponsOfBuyer counts the buyer's rows in the store, so each test checks what
 * the server kept as well as what the screen shows. The counts assume the fixture already gives
 * the buyer one unused coupon.
 */
package com.zenvirix.jiaotadian.ui.user;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import android.widget.TextView;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Claiming a coupon in the coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    private static int couponsOfBuyer() {
        // Filters on user id 1001, the buyer that setUp logs in. Before any claim the tests expect
        // 1, the coupon the fixture gives.
        return StubServer.store().where("user_coupons", "user_id", "1001").size();
    }

    private static void clickClaim(UserCouponCenterActivity centre, String name) {
        // The list fills only after the server answers, so the row is waited for first. Reading it
        // earlier would return null, and the getParent call would throw.
        waitFor(name + " listed", () -> findText(centre.getWindow().getDecorView(), name) != null);
        ((View) findText(centre.getWindow().getDecorView(), name).getParent()).findViewById(R.id.img_coupon).performClick();
    }

    /** My coupons: the tabs count the buyer's coupons by state, as the server holds them. */
    @Test
    public void myCouponsAreCountedAndListedByState() {
        // Adds a used coupon (state "2") of coupon 6002 for the buyer, with no order. Beside the
        // fixture's unused one, the tabs must then read unused 1, used 1, expired 0.
        JsonObject used = new JsonObject();
        used.addProperty("user_id", "1001");
        used.addProperty("coupon_id", "6002");
        used.addProperty("state", "2");
        used.addProperty("order_sn", "");
        used.addProperty("order_id", "");
        StubServer.store().insert("user_coupons", used);
        UserCouponActivity coupons = AppTestSupport.show(Robolectric.buildActivity(UserCouponActivity.class));
        View root = coupons.getWindow().getDecorView();
        waitFor("counted", () -> findText(root, "未使用(1)") != null && findText(root, "已使用(1)") != null
                && findText(root, "已过期(0)") != null);
        // and each tab lists them
        waitFor("unused listed", () -> findText(root, "满100减10") != null && findText(root, "¥10.00") != null);
        ((android.support.v4.view.ViewPager) coupons.findViewById(R.id.vp_activity_usercoupon)).setCurrentItem(1);
        // Page 1 of the pager is the used tab, so this wait must come after the switch.
        waitFor("used listed", () -> findText(root, "满300减30") != null);
    }

    @Test
    public void claimACouponOnlyOnce() {
        UserCouponCenterActivity centre = Robolectric.buildActivity(UserCouponCenterActivity.class).setup().get();
        // of 100 issued, the buyer's 满100减10 is taken
        clickClaim(centre, "满100减10");
        // Of the 100 issued, the buyer already holds one, so the row's count text reads 99
        // remaining.
        assertEquals("剩余99张", ((TextView) ((View) findText(centre.getWindow().getDecorView(), "满100减10").getParent())
                .findViewById(R.id.text_coupon_count)).getText().toString());
        // 满100减10 is already the buyer's: its button does nothing
        AppTestSupport.runFor(300);
        // After the fixed run the store still holds one row for the buyer, which shows that
        // tapping an owned coupon sent no claim.
        assertEquals(1, couponsOfBuyer());

        clickClaim(centre, "满300减30");
        // Claiming 6002 must raise the buyer's rows from 1 to 2, so the wait polls the store
        // rather than the screen.
        waitFor("coupon stored", () -> couponsOfBuyer() == 2);
        // The success toast has a custom view, so its text is read from the view's
        // hh_tv_toast_content field rather than as the toast's plain text.
        waitFor("claim reported", () -> ShadowToast.getLatestToast() != null && "领取成功".equals(((TextView) ShadowToast
                .getLatestToast().getView().findViewById(R.id.hh_tv_toast_content)).getText().toString()));
        // Index 1 is the second of the buyer's two rows, which must be the newly claimed coupon
        // 6002.
        assertEquals("6002", StubServer.store().where("user_coupons", "user_id", "1001").get(1).get("coupon_id").getAsString());
    }

    /** A coupon whose issued number is all taken (剩余0张) is refused. */
    @Test
    public void aUsedUpCouponIsRefused() {
        // Sets issue_num to "0" on coupon 6002 before the screen opens, so the list loads it with
        // nothing left.
        StubServer.store().byId("coupons", "6002").addProperty("issue_num", "0");
        UserCouponCenterActivity centre = AppTestSupport.show(Robolectric.buildActivity(UserCouponCenterActivity.class));
        clickClaim(centre, "满300减30");
        // After the tap the row still reads 0 remaining. Together with the unchanged store count
        // below, this shows the refusal left no claim behind.
        assertEquals("剩余0张", ((TextView) ((View) findText(centre.getWindow().getDecorView(), "满300减30").getParent())
                .findViewById(R.id.text_coupon_count)).getText().toString());
        waitFor("refused", () -> ShadowToast.getLatestToast() != null && "优惠券已领完".equals(((TextView) ShadowToast
                .getLatestToast().getView().findViewById(R.id.hh_tv_toast_content)).getText().toString()));
        assertEquals(1, couponsOfBuyer());
    }
}

package com.zenvirix.jiaotadian.ui.user;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Job 27: claiming a coupon in the coupon centre. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    private static int couponsOfBuyer() {
        return StubServer.store().where("user_coupons", "user_id", "1001").size();
    }

    private static void clickClaim(UserCouponCenterActivity centre, String name) {
        waitFor(name + " listed", () -> findText(centre.getWindow().getDecorView(), name) != null);
        ((View) findText(centre.getWindow().getDecorView(), name).getParent()).findViewById(R.id.img_coupon).performClick();
    }

    @Test
    public void claimACouponOnlyOnce() {
        UserCouponCenterActivity centre = Robolectric.buildActivity(UserCouponCenterActivity.class).setup().get();
        // 满100减10 is already the buyer's: its button does nothing
        clickClaim(centre, "满100减10");
        AppTestSupport.runFor(300);
        assertEquals(1, couponsOfBuyer());

        clickClaim(centre, "满300减30");
        waitFor("coupon stored", () -> couponsOfBuyer() == 2);
        waitFor("claim reported", () -> ShadowToast.getLatestToast() != null && "领取成功".equals(((TextView) ShadowToast
                .getLatestToast().getView().findViewById(R.id.hh_tv_toast_content)).getText().toString()));
        assertEquals("6002", StubServer.store().where("user_coupons", "user_id", "1001").get(1).get("coupon_id").getAsString());
    }
}

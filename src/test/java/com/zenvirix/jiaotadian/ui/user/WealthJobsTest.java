package com.zenvirix.jiaotadian.ui.user;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import stubs.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wealth page (a tab per role below the user's, his summary) and his customers. */
@RunWith(RobolectricTestRunner.class)
public class WealthJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    @Test
    public void headquartersSeesTheRoleTabsItsSummaryAndItsCustomers() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        UserWealthActivity wealth = Robolectric.buildActivity(UserWealthActivity.class).setup().get();
        assertEquals(4, wealth.fragments.length);
        View page = wealth.getWindow().getDecorView();
        waitFor("customer count shown", () -> findText(page, "累计 1") != null);
        assertNotNull(findText(page, "运营专员"));
        assertNotNull(findText(page, "合作商"));

        wealth.findViewById(R.id.customer_relative).performClick();
        Intent customers = shadowOf(wealth).getNextStartedActivity();
        assertEquals(AppTestSupport.SALESMAN, customers.getStringExtra(MyCustomerActivity.PHONE_EXTRA));
        MyCustomerActivity list = Robolectric.buildActivity(MyCustomerActivity.class, customers).setup().get();
        waitFor("customer listed", () -> findText(list.getWindow().getDecorView(), AppTestSupport.BUYER) != null);
        assertNotNull(findText(list.getWindow().getDecorView(), "买家小王"));
    }

    private static long customerListRequests() {
        synchronized (StubServer.store().requests) {
            return StubServer.store().requests.stream().filter("user/getmycustomerlist"::equals).count();
        }
    }

    @Test
    public void aFailedPullOnTheCustomerListEndsAndCanBePulledAgain() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        // a phone the server does not know: each page is answered with an error
        MyCustomerActivity list = Robolectric.buildActivity(MyCustomerActivity.class,
                new Intent(AppTestSupport.app(), MyCustomerActivity.class).putExtra(MyCustomerActivity.PHONE_EXTRA, "19900000000"))
                .setup().get();
        waitFor("the first answer", () -> !list.isFirstLoad);
        for (int pull = 0; pull < 2; pull++) {
            long asked = customerListRequests();
            list.xRecyclerView.refresh();
            waitFor("the pull answered", () -> customerListRequests() > asked && !list.isRefreshing);
        }
    }
}

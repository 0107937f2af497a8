/*
 * Checks the wealth page and the customer list it opens, all as the salesman against the stub
 * server. The first test checks the role tabs and the summary, then opens the customer list
 * through the customer row. The other two make the server answer with errors, for pull-to-refresh
 * and for the second page. Pull progress is judged by customerListRequests, which counts the stub
 * store's logged customer-list requests.
 */
package com.zenvirix.jiaotadian.ui.user;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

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
        // The four fragments stand for the tabs the page builds.
        assertEquals(4, wealth.fragments.length);
        View page = wealth.getWindow().getDecorView();
        // 累计 1 is the customer count in the summary; once it shows, the summary's request has been
        // answered.
        waitFor("customer count shown", () -> findText(page, "累计 1") != null);
        assertNotNull(findText(page, "运营专员"));
        assertNotNull(findText(page, "合作商"));

        wealth.findViewById(R.id.customer_relative).performClick();
        Intent customers = shadowOf(wealth).getNextStartedActivity();
        // The customer list is opened for the salesman's own phone, passed as PHONE_EXTRA.
        assertEquals(AppTestSupport.SALESMAN, customers.getStringExtra(MyCustomerActivity.PHONE_EXTRA));
        MyCustomerActivity list = Robolectric.buildActivity(MyCustomerActivity.class, customers).setup().get();
        waitFor("customer listed", () -> findText(list.getWindow().getDecorView(), AppTestSupport.BUYER) != null);
        assertNotNull(findText(list.getWindow().getDecorView(), "买家小王"));
    }

    private static long customerListRequests() {
        // The request log is read under its own lock, so the stream does not see the list while it
        // is being changed.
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
        // isFirstLoad turns false once the first answer has been handled, so each pull after it is
        // a plain refresh.
        waitFor("the first answer", () -> !list.isFirstLoad);
        for (int pull = 0; pull < 2; pull++) {
            long asked = customerListRequests();
            list.xRecyclerView.refresh();
            // Each pull must add a request and end with isRefreshing false; a failed pull that
            // never ended would time out, and the second round shows a pull still works after a
            // failure.
            waitFor("the pull answered", () -> customerListRequests() > asked && !list.isRefreshing);
        }
    }

    @Test
    public void aCustomerPageThatFailedIsAskedForAgain() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        JsonObject salesman = StubServer.store().userByPhone(AppTestSupport.SALESMAN);
        // Twenty customers with phones 13977001000 to 13977001019 are tied to the salesman.
        for (int i = 0; i < 20; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("phone", "1397700" + (1000 + i));
            user.addProperty("nick_name", "客户" + i);
            user.addProperty("salesman_id", salesman.get("user_id").getAsString());
            StubServer.store().insert("users", user);
        }
        // The total also counts customers the salesman already had, so it exceeds the 20 of the
        // first page.
        int total = StubServer.store().where("users", "salesman_id", salesman.get("user_id").getAsString()).size();
        MyCustomerActivity list = Robolectric.buildActivity(MyCustomerActivity.class,
                new Intent(AppTestSupport.app(), MyCustomerActivity.class).putExtra(MyCustomerActivity.PHONE_EXTRA, AppTestSupport.SALESMAN))
                .setup().get();
        waitFor("the first page", () -> list.xRecyclerView.getAdapter() != null && list.xRecyclerView.getAdapter().getItemCount() == 20);
        // for a moment the server knows no user by the salesman's phone: the second page fails
        salesman.addProperty("phone", "19900000000");
        salesman.addProperty("login_name", "19900000000");
        // The first attempt asks while the salesman's phone is changed; the phone is put back
        // after each attempt, so only the first attempt fails.
        for (int attempt = 0; attempt < 2; attempt++) {
            list.xRecyclerView.scrollToPosition(list.xRecyclerView.getLayoutManager().getItemCount() - 1);
            AppTestSupport.idle();
            list.xRecyclerView.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            // isLoadingMore turning false shows the page request has been answered, whether it
            // failed or not.
            waitFor("the page answered", () -> !list.isLoadingMore);
            salesman.addProperty("phone", AppTestSupport.SALESMAN);
            salesman.addProperty("login_name", AppTestSupport.SALESMAN);
        }
        // Reaching the full total shows the failed page was asked for again and appended.
        waitFor("the second page", () -> list.xRecyclerView.getAdapter().getItemCount() == total);
    }
}

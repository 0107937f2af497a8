/*
 * Drives MainActivity's Mine tab and the screens it opens under Robolectric against the stub
 * server, checking what each logged-in role sees and where each entry leads. setUp leaves every
 * test with the agreement accepted and the buyer logged in; a test may then seed rows into
 * StubServer.store(), log in another role, open a screen, and poll with waitFor until the server's
 * answers are drawn. Clicks are checked by popping the next started intent from the activity's
 * shadow and comparing its class name. tearDown closes whatever AppTestSupport showed, and
 * waitForMedals keeps a late medals answer from reaching the next test.
 */
package com.zenvirix.jiaotadian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.order.StoreOrderActivity;
import com.zenvirix.jiaotadian.ui.smack.MessageListActivity;
import com.zenvirix.jiaotadian.ui.user.MedalDetailsActivity;
import com.zenvirix.jiaotadian.ui.user.PlateTypeActivity;
import com.zenvirix.jiaotadian.ui.user.YejitongjiActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.module.setting.ui.SettingIndexActivity;
import com.zenvirix.module.setting.ui.UserSystemMessageListActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/**
 * The Mine tab as a hub: the counts and the tools of the user's role, the medal it opens
 * (detail, conditions, apply) and the system message list.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * The buyer's id from setUp's login. Seeded orders, medals and messages carry it so the stub
     * server files them under the buyer, and it stays the buyer's id even after a test logs in
     * another role.
     */
    private String userId;

    @Before
    public void setUp() {
        // Order matters: the fresh start wipes the previous test's state, and the agreement is
        // accepted so the app gets past its gate before the login stores the user.
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    /**
     * Shows MainActivity, idles so its start-up work runs, and only then switches to the Mine tab.
     * The "每日任务" tool is the sign that the tools list is filled; callers still wait for their own
     * role's content after this returns.
     */
    private MainActivity openMineTab() {
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        AppTestSupport.idle();
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor("tools listed", () -> AppTestSupport.visibleTexts(root).contains("每日任务"));
        return main;
    }

    @Test
    public void theBuyerSeesTheOrderCountsTheServerKeepsAndNoSalesTools() {
        JsonObject order = new JsonObject();
        // The order is in state "1" for the buyer, and the pending-payment count is expected to
        // read "1", so the count comes from the server's rows and not from a cached value.
        order.addProperty("order_id", StubServer.store().nextId("orders"));
        order.addProperty("user_id", userId);
        order.addProperty("order_state", "1");
        StubServer.store().insert("orders", order);
        // A held medal gives the medals list a child to click further down.
        JsonObject medal = new JsonObject();
        medal.addProperty("user_id", userId);
        medal.addProperty("medal_id", "1");
        StubServer.store().insert("user_medals", medal);

        MainActivity main = openMineTab();
        View root = main.getWindow().getDecorView();
        TextView waitPay = root.findViewById(R.id.tv_user_center_order_pending_payment_count);
        // the page shows the info an earlier start kept until the server's answer comes
        AppTestSupport.waitFor("the buyer's info", () -> "1".equals(waitPay.getText().toString())
                && AppTestSupport.visibleTexts(root).contains("买家小王"));
        // The buyer gets "互助问答" but not the salesman's "业绩统计", and the salesman section stays
        // GONE; the salesman test checks the reverse.
        assertTrue(AppTestSupport.visibleTexts(root).contains("互助问答"));
        assertFalse(AppTestSupport.visibleTexts(root).contains("业绩统计"));
        assertEquals(View.GONE, root.findViewById(R.id.customer_order_main_linear).getVisibility());

        // the medal the buyer holds opens its detail
        RecyclerView medals = root.findViewById(R.id.cooperation_recycler_view);
        // The medals arrive after the tools, so this waits for a laid-out child before clicking
        // it.
        AppTestSupport.waitFor("medals listed", () -> medals.getChildCount() > 0);
        medals.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MedalDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The "year" extra is the current calendar year, so this expectation follows the clock of
        // the machine running the test.
        assertEquals(String.valueOf(java.time.LocalDate.now().getYear()), next.getStringExtra("year"));

        // the messages entry and the pattern-board entry carry their words and open their screens
        AppTestSupport.findText(root, "消息中心").performClick();
        // getNextStartedActivity pops the intent, so each click is checked against the activity it
        // started and not against an earlier one.
        assertEquals(MessageListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((View) AppTestSupport.findText(root, "我的花型").getParent()).performClick();
        assertEquals(PlateTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSellerSwitchesToTheSellerViewAndBack() {
        // Replaces setUp's buyer with the seller before the tab is built, so the tab loads the
        // seller's data.
        AppTestSupport.login(AppTestSupport.SELLER);
        MainActivity main = openMineTab();
        View root = main.getWindow().getDecorView();
        // The switch entry appears only once the server's answer is drawn, so it is awaited before
        // it is clicked.
        AppTestSupport.waitFor("seller switch", () -> AppTestSupport.findText(root, "切换到卖家界面") != null);
        AppTestSupport.findText(root, "切换到卖家界面").performClick();
        // The store name shows right after the switch without a wait, while the store grids below
        // still wait for the server.
        assertTrue(AppTestSupport.visibleTexts(root).contains("李记汽配"));
        // the store grids name their counts
        AppTestSupport.waitFor("store grids", () -> AppTestSupport.visibleTexts(root).contains("销售中"));
        assertFalse(AppTestSupport.visibleTexts(root).contains("切换到卖家界面"));
        ((View) AppTestSupport.findText(root, "商家订单").getParent()).performClick();
        assertEquals(StoreOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Switching back brings the seller-view entry back and hides the store entries, so the
        // switch works both ways within one screen.
        AppTestSupport.findText(root, "切换到买家界面").performClick();
        assertTrue(AppTestSupport.visibleTexts(root).contains("切换到卖家界面"));
        assertFalse(AppTestSupport.visibleTexts(root).contains("商家订单"));
    }

    @Test
    public void theSalesmanGetsTheSalesSectionAndToolsThatOpenTheirScreens() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        MainActivity main = openMineTab();
        View root = main.getWindow().getDecorView();
        // Both conditions are needed: the section turns VISIBLE from the role, and the name only
        // arrives with the server's answer.
        AppTestSupport.waitFor("salesman section", () -> root.findViewById(R.id.customer_order_main_linear).getVisibility() == View.VISIBLE
                && AppTestSupport.visibleTexts(root).contains("销售小张"));
        assertTrue(AppTestSupport.visibleTexts(root).contains("客户查询"));

        ((View) AppTestSupport.findText(root, "业绩统计").getParent()).performClick();
        assertEquals(YejitongjiActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private MedalDetailsActivity openMedal() {
        // Builds the medal detail directly with the year "2021" instead of reaching it through the
        // tab, then waits for the medal's title "首单勋章" to know the detail has loaded.
        Intent intent = new Intent(AppTestSupport.app(), MedalDetailsActivity.class).putExtra("year", "2021");
        MedalDetailsActivity activity = Robolectric.buildActivity(MedalDetailsActivity.class, intent).setup().get();
        AppTestSupport.waitFor("medal detail", () -> AppTestSupport.visibleTexts(activity.getWindow().getDecorView()).contains("首单勋章"));
        return activity;
    }

    @Test
    public void aMetMedalIsAppliedForAndTheServerGivesIt() {
        JsonObject order = new JsonObject();
        order.addProperty("order_id", StubServer.store().nextId("orders"));
        order.addProperty("user_id", userId);
        // An order in state "3" for the buyer is what lets the first-order condition show as "已达成"
        // below.
        order.addProperty("order_state", "3");
        StubServer.store().insert("orders", order);

        MedalDetailsActivity activity = openMedal();
        View root = activity.getWindow().getDecorView();
        AppTestSupport.waitFor("condition met", () -> AppTestSupport.visibleTexts(root).contains("已达成"));
        assertTrue(AppTestSupport.visibleTexts(root).contains("完成首笔订单"));

        // After the apply click the screen shows the already-applied notice, and the store holds
        // exactly one user_medals row for the buyer: the server granted the medal once.
        activity.findViewById(R.id.linear_apply).performClick();
        AppTestSupport.waitFor("apply answered", () -> AppTestSupport.visibleTexts(root).contains("您已提交过申请，请勿重复提交"));
        assertEquals(1, StubServer.store().where("user_medals", "user_id", userId).size());
    }

    @Test
    public void aMedalNotMetCannotBeAppliedFor() {
        // No order is seeded, so the condition is unmet as soon as the detail loads and no wait is
        // needed.
        MedalDetailsActivity activity = openMedal();
        View root = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.visibleTexts(root).contains("未达成领取条件"));

        activity.findViewById(R.id.linear_apply).performClick();
        // A wait for something not to happen can't poll, so the looper runs a fixed 1000 ms to let
        // any request reach the server before the table is checked as empty.
        AppTestSupport.runFor(1000);
        assertTrue(StubServer.store().where("user_medals", "user_id", userId).isEmpty());
    }

    @Test
    public void aSystemMessageIsListedAndMarkedReadWhenOpened() {
        JsonObject message = new JsonObject();
        message.addProperty("info_id", StubServer.store().nextId("system_messages"));
        message.addProperty("user_id", userId);
        message.addProperty("title", "订单已发货");
        message.addProperty("content", "您的订单已发货，请注意查收");
        message.addProperty("add_time", "2026-12-14 10:00:00");
        // With is_read "1" the row is drawn with its read-flag view VISIBLE, as asserted below.
        message.addProperty("is_read", "1");
        StubServer.store().insert("system_messages", message);

        UserSystemMessageListActivity activity = Robolectric.buildActivity(UserSystemMessageListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        AppTestSupport.waitFor("message listed", () -> AppTestSupport.findText(root, "订单已发货") != null);
        View row = AppTestSupport.findText(root, "订单已发货");
        assertEquals(View.VISIBLE, ((View) row.getParent()).findViewById(R.id.tv_system_read_flag).getVisibility());
        // Climbs from the title text to the ListView's direct child, because performItemClick
        // needs that row view and its position in the adapter.
        View parent = row;
        while (!(parent.getParent() instanceof ListView)) {
            parent = (View) parent.getParent();
        }
        ListView list = (ListView) parent.getParent();
        int position = list.getPositionForView(parent);
        list.performItemClick(parent, position, list.getItemIdAtPosition(position));
        // The poll reads the object handed to insert, not a fresh lookup, and passes once its
        // is_read field becomes "2" after the row is opened.
        AppTestSupport.waitFor("read on the server", () -> "2".equals(message.get("is_read").getAsString()));
    }

    /** The home's profile (user/userinfo, its fields Base64) stores the nickname decoded, as the Mine header shows it. */
    @Test
    public void theHomesProfileStoresTheNicknameDecoded() {
        // Blanking the stored nickname makes the next wait pass only when the home's profile
        // request stores it anew; "买家小王" then shows that the stored value is the decoded text.
        UserUtils.saveValue(AppTestSupport.app(), "nick_name", "");
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        AppTestSupport.waitFor("the home's profile", () -> !UserUtils.getUserInfo(AppTestSupport.app(), "nick_name").isEmpty());
        assertEquals("买家小王", UserUtils.getUserInfo(AppTestSupport.app(), "nick_name"));
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        AppTestSupport.idle();
        assertEquals("买家小王", ((TextView) main.findViewById(R.id.tv_user_center_nickname)).getText().toString());
        // Ends the test only after the medals answer is handled, so it can't land in the next
        // test.
        waitForMedals(main);
    }

    /** The medals come last; a test leaving the tab before them would get their answer in the next one. */
    private static void waitForMedals(MainActivity main) {
        // A non-null adapter is taken as the sign that the medals answer has been handled.
        RecyclerView medals = main.findViewById(R.id.cooperation_recycler_view);
        AppTestSupport.waitFor("medals listed", () -> medals.getAdapter() != null);
    }

    /** From the Mine tab: 退出登录 starts the app anew, and its Mine tab shows no user and no role's sections. */
    @Test
    public void afterLoggingOutTheMineTabShowsNoUser() {
        MainActivity main = openMineTab();
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor("the buyer's name", () -> AppTestSupport.visibleTexts(root).contains("买家小王"));
        // The medals are awaited before leaving the tab, for the same reason as in the nickname
        // test.
        waitForMedals(main);
        root.findViewById(R.id.set_relative).performClick();
        // The settings screen is built from the intent the click started, so it gets whatever that
        // entry passed.
        SettingIndexActivity settings = AppTestSupport.show(Robolectric.buildActivity(SettingIndexActivity.class,
                shadowOf(main).getNextStartedActivity()));
        settings.findViewById(R.id.tv_as_logout).performClick();
        // Logging out asks first; the positive button of the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.hh_tv_dialog_positive).performClick();
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags: the restart replaces the whole task instead of stacking a new
        // MainActivity on the old screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // The new MainActivity is built from the restart intent, as the system would launch it.
        MainActivity fresh = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class, restart));
        fresh.findViewById(R.id.tv_main_tab_mine).performClick();
        AppTestSupport.idle();
        // With no user the nickname field holds the not-logged-in string resource, not an empty or
        // stale name.
        assertEquals(fresh.getString(R.string.user_center_not_login),
                ((TextView) fresh.findViewById(R.id.tv_user_center_nickname)).getText().toString());
        List<String> shown = AppTestSupport.visibleTexts(fresh.getWindow().getDecorView());
        assertFalse(shown.contains("买家小王"));
        // nor the sections of a role: a guest has none
        assertFalse(shown.toString(), shown.stream().anyMatch(Arrays.asList("签到", "客户订单", "客户资金", "切换到卖家界面", "业绩统计", "常用工具")::contains));
    }
}

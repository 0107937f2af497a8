/*
 * Robolectric tests that drive the sales tools and member screens against StubServer and check
 * what the screens show and what they store. Each test logs in as a fixed user, seeds rows through
 * StubServer.store(), builds an activity, and then polls with AppTestSupport.waitFor until the
 * asynchronous answers show up. It then asserts on visible texts, on the intents the screen
 * recorded, and on the rows the server wrote. Login and seeding must come before setup(), because
 * each screen starts loading as soon as it is created. A started activity is only recorded, so a
 * test that follows a link builds the next screen itself from the recorded intent.
 */
package com.zenvirix.jiaotadian.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.albetia.hhbaseutils.DialogManager;
import com.google.gson.JsonObject;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.complaints.ComplaintsActivity;
import com.zenvirix.jiaotadian.ui.maingoods.UserExperienceActivity;
import com.zenvirix.jiaotadian.ui.maingoods.UserGradeInfoActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * Sales tools and member programmes against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesJobsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one begins from AppTestSupport's starting state with the
        // agreement already accepted; the tests then only log in and seed their own rows.
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /** The screens' shared loading dialog must not stay on screen for the next test class. */
    @After
    public void tearDown() {
        // Dismissing comes first and the idle follows, so any work the dismissal queued runs
        // before closeShown closes the remaining windows.
        DialogManager.getInstance().dismissDialog();
        AppTestSupport.idle();
        AppTestSupport.closeShown();
    }

    /** The grade screen shows the buyer's points and the grades, and opens the experience log. */
    @Test
    public void gradeInfoShowsPointsAndOpensExperienceLog() {
        // Login must precede buildActivity, because setup() creates the screen and starts its load
        // as this user.
        AppTestSupport.login(AppTestSupport.BUYER);
        UserGradeInfoActivity activity = Robolectric.buildActivity(UserGradeInfoActivity.class).setup().get();
        // The points text arrives asynchronously from the stub, so the test polls for it instead
        // of asserting right after setup().
        AppTestSupport.waitFor("grade info", () -> AppTestSupport.visibleTexts().contains("经验值：120"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("铜牌会员") && texts.contains("钻石会员"));
        assertTrue(texts.toString(), texts.contains("再获得380经验值即可升级"));
        // The tap only records the intent on the shadow; nothing is launched, so the test builds
        // the experience screen itself from that intent.
        activity.findViewById(R.id.hh_ll_top_more).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserExperienceActivity.class.getName(), next.getComponent().getClassName());
        // the experience log lists the server's records with the total
        JsonObject log = new JsonObject();
        // user_id 1001 is the buyer's id, the same one used for the buyer's complaint and coupon
        // rows further down.
        log.addProperty("user_id", "1001");
        log.addProperty("memo", "订单完成");
        log.addProperty("change_experience_points", "20");
        log.addProperty("change_time", "2026-12-01 10:00:00");
        // The row is inserted before the log screen is built, because that screen reads the log
        // while it is being set up.
        StubServer.store().insert("experience_logs", log);
        // Building from next passes on whatever extras the grade screen put in the intent, and the
        // decor view limits later searches to this window.
        View logRoot = Robolectric.buildActivity(UserExperienceActivity.class, next).setup().get().getWindow().getDecorView();
        AppTestSupport.waitFor("experience log", () -> AppTestSupport.findText(logRoot, "订单完成") != null);
        texts = AppTestSupport.visibleTexts(logRoot);
        // The change of 20 is shown with a sign as +20, and 120 is the total that the grade screen
        // showed as 经验值：120.
        assertTrue(texts.toString(), texts.contains("+20") && texts.contains("120"));
    }

    /** The row (task item) of the daily task list that shows this task name. */
    private static View taskRow(String name) {
        // Returns null when no view shows the name, but callers dereference the result directly,
        // so a missing row fails the test with a NullPointerException.
        View label = AppTestSupport.findText(name);
        return label == null ? null : (View) label.getParent();
    }

    /**
     * The salesman's shared poster today finishes the day's share task; claiming it stores
     * the reward on the server and the day ranking then lists the salesman with the points.
     */
    @Test
    public void dailyTaskRewardIsClaimedAndRanked() {
        // The salesman is user 1003; his rows below use that id, and his phone 13800000003 is what
        // the ranking is searched for.
        AppTestSupport.login(AppTestSupport.SALESMAN);
        JsonObject share = new JsonObject();
        share.addProperty("user_id", "1003");
        // Dating the share today is what makes the share task read 每日分享(1/1) instead of (0/1).
        share.addProperty("share_date", LocalDate.now().toString());
        StubServer.store().insert("share_logs", share);
        DailyTaskActivity activity = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
        // Both texts are awaited because the task list and the 我的积分 header can arrive separately.
        AppTestSupport.waitFor("task list and points", () -> AppTestSupport.findText("每日分享(1/1)") != null
                && AppTestSupport.visibleTexts().contains("我的积分"));
        // The order task has no matching row, so its button stays 未完成, unlike the finished share
        // task.
        assertEquals("未完成", ((android.widget.TextView) taskRow("每日下单(0/1)").findViewById(R.id.tv_receive)).getText().toString());
        taskRow("每日分享(1/1)").findViewById(R.id.tv_receive).performClick();
        AppTestSupport.waitFor("reward claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one task_receives row means a single claim was stored, and the user's score of
        // 95 is the value the claim left on the server.
        assertEquals(1, StubServer.store().where("task_receives", "user_id", "1003").size());
        assertEquals("95", StubServer.store().byId("users", "1003").get("score").getAsString());
        // 本日积分 opens the day's points ranking, once the claim's reload has shown the new total
        AppTestSupport.waitFor("ranking reloaded", () -> activity.recyclerViewRanking.findViewHolderForAdapterPosition(1) != null
                && AppTestSupport.findText(activity.recyclerViewRanking, "95") != null);
        activity.recyclerViewRanking.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent ranking = shadowOf(activity).getNextStartedActivity();
        // The day extra defaults to 0 here, so a missing extra fails the assertion rather than
        // matching by accident.
        assertEquals(LocalDate.now().getDayOfMonth(), ranking.getIntExtra("day", 0));
        View rankingRoot = Robolectric.buildActivity(ScoreRankingActivity.class, ranking).setup().get().getWindow().getDecorView();
        // The salesman's row is matched by a text containing his phone, and the 5 is a value the
        // ranking row shows for the seeded day.
        AppTestSupport.waitFor("ranking", () -> AppTestSupport.visibleTexts(rankingRoot).stream().anyMatch(t -> t.contains("13800000003"))
                && AppTestSupport.visibleTexts(rankingRoot).contains("5"));
    }

    /** An unfinished share task is not claimed; its button opens the sign-in share screen. */
    @Test
    public void unfinishedShareTaskOpensSignInInsteadOfClaiming() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        DailyTaskActivity activity = Robolectric.buildActivity(DailyTaskActivity.class).setup().get();
        AppTestSupport.waitFor("task list", () -> AppTestSupport.findText("每日分享(0/1)") != null);
        View button = taskRow("每日分享(0/1)").findViewById(R.id.tv_receive);
        // Without a share today the button reads 去签到, and the test checks that tapping it
        // navigates instead of claiming.
        assertEquals("去签到", ((android.widget.TextView) button).getText().toString());
        button.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInNowActivity.class.getName(), next.getComponent().getClassName());
        // An empty result confirms that the tap wrote no claim for user 1003.
        assertTrue(StubServer.store().where("task_receives", "user_id", "1003").isEmpty());
    }

    /** Going back from the share screen before its texts arrive: they come without a crash or a dialog. */
    @Test
    public void shareScreenLeftBeforeItsTextsArrive() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        ActivityController<SignInNowActivity> controller;
        // the server answers only once the user has gone back
        synchronized (StubServer.store()) {
            controller = Robolectric.buildActivity(SignInNowActivity.class).setup();
            controller.get().backLayout.performClick();
            controller.pause().stop().destroy();
        }
        // The controller still hands out the destroyed instance, so the test can read the fields
        // that the late answer fills.
        SignInNowActivity signIn = controller.get();
        // shareWords ends up filled even though the screen is gone, which shows that the late
        // answer was handled.
        AppTestSupport.waitFor("share texts", () -> !signIn.shareWords.isEmpty());
        // No fragments means the late answer added no dialog fragment to the destroyed activity.
        assertTrue(signIn.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * The share screen offers a random share text; the user picks their own instead and
     * writes a new one, which the server stores and the list shows. An empty text is refused.
     */
    @Test
    public void customShareTextIsSavedAndEmptyOneRefused() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        SignInNowActivity signIn = Robolectric.buildActivity(SignInNowActivity.class).setup().get();
        AppTestSupport.waitFor("random share text", () -> AppTestSupport.findText("分享到朋友圈") != null);
        // The random text offered is one of the stub's share texts; the same text is later awaited
        // in the custom list.
        assertTrue(AppTestSupport.visibleTexts().contains("汽配上交淘点，正品又省心"));
        AppTestSupport.findText("我要自己选").performClick();
        AppTestSupport.idle();
        // linear_custom only records the intent to CustomShareCopyActivity, which the test then
        // builds from that intent.
        signIn.findViewById(R.id.linear_custom).performClick();
        Intent next = shadowOf(signIn).getNextStartedActivity();
        CustomShareCopyActivity custom = Robolectric.buildActivity(CustomShareCopyActivity.class, next).setup().get();
        AppTestSupport.waitFor("share texts", () -> AppTestSupport.findText("汽配上交淘点，正品又省心") != null);
        // navLayout opens the edit dialog for a new text; the idle lets the dialog show before 确定
        // is searched for.
        custom.navLayout.performClick();
        AppTestSupport.idle();
        // Confirming while the field is still empty must raise the 请输入内容 toast and store nothing.
        AppTestSupport.findText("确定").performClick();
        AppTestSupport.idle();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The empty field is the only view with empty text, so findText("") reaches the dialog's
        // window, and the edit field is looked up from its root.
        EditText input = (EditText) AppTestSupport.findText("").getRootView().findViewById(R.id.edit_dialog_contentTv);
        // the dialog's window is transparent: its layout is the box, with a background
        assertNotNull(AppTestSupport.contentOf(input).getBackground());
        // Half the display width is the threshold: for a 1080-pixel screen the field must be wider
        // than 540 pixels.
        assertTrue(input.getWidth() > input.getResources().getDisplayMetrics().widthPixels / 2); // not a third of the screen
        input.setText("原厂配件，当天发货");
        AppTestSupport.findText("确定").performClick();
        AppTestSupport.waitFor("new text listed", () -> AppTestSupport.findText("原厂配件，当天发货") != null);
        // One share_words row for 1003 shows that the confirm sent the text to the server exactly
        // once.
        assertEquals(1, StubServer.store().where("share_words", "user_id", "1003").size());
    }

    /**
     * The performance ranking shows this year's bonus pool, then the salesmen ranked by their
     * customers' paid orders; the pool opens the year bonus ranking, which lists them with the pool.
     */
    @Test
    public void rankingAndYearBonusShowThePool() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        // a department manager's date pickers also offer 不限
        UserUtils.saveUserValue(AppTestSupport.app(), "is_department_manager", "1");
        JsonObject order = new JsonObject();
        order.addProperty("user_id", "1001");
        order.addProperty("order_state", "3");
        order.addProperty("pay_amount", "2000.00");
        order.addProperty("pay_time", LocalDate.now() + " 10:00:00");
        StubServer.store().insert("orders", order);
        // The copy keeps the user, state and time format but gets last year's date and 1000.00.
        JsonObject lastYear = order.deepCopy();
        // Dropping order_id keeps the copy from carrying the first row's id if the first insert
        // set one.
        lastYear.remove("order_id");
        lastYear.addProperty("pay_amount", "1000.00");
        lastYear.addProperty("pay_time", LocalDate.now().minusYears(1) + " 10:00:00");
        StubServer.store().insert("orders", lastYear);
        int year = LocalDate.now().getYear();
        RankingByPlatFormActivity ranking = Robolectric.buildActivity(RankingByPlatFormActivity.class).setup().get();
        // the pool is shown alone first; three seconds later the page moves on to the ranking list
        AppTestSupport.waitFor("ranking list", () -> ranking.mainRelative.getVisibility() == View.VISIBLE
                && AppTestSupport.findText("销售小张") != null);
        List<String> shown = AppTestSupport.visibleTexts();
        assertTrue(shown.toString(), shown.contains(year + "年终奖池已累计") && shown.contains("2000.00") && shown.contains("业绩排名")
                && shown.contains("全部平台"));
        // the list counts the day picked (today), then the same day of the year picked
        assertEquals(null, AppTestSupport.findText("3000.00"));
        ranking.yearTv.performClick();
        AppTestSupport.idle();
        // Last year's number in the picker gives both the cell to tap and the root of the picker's
        // window.
        View pick = AppTestSupport.findText(String.valueOf(year - 1));
        android.widget.GridView years = pick.getRootView().findViewById(R.id.gv_sku_number);
        // the picker is a box of its own over the list: the 不限 row and the numbers on a background
        View any = pick.getRootView().findViewById(R.id.tv_sku_select_tip);
        assertTrue(any.isShown() && "不限".contentEquals(((android.widget.TextView) any).getText()));
        assertNotNull(any.getBackground());
        assertNotNull(years.getBackground());
        // performItemClick needs the cell's position in the grid, which getPositionForView works
        // out from the found view.
        years.performItemClick(pick, years.getPositionForView(pick), 0);
        // After picking last year, the list shows only the 1000.00 order.
        AppTestSupport.waitFor("last year's ranking", () -> AppTestSupport.findText("1000.00") != null);
        // topRelative is the pool area, and it records a start of BonusRankingActivity.
        ranking.topRelative.performClick();
        Intent bonus = shadowOf(ranking).getNextStartedActivity();
        assertEquals(BonusRankingActivity.class.getName(), bonus.getComponent().getClassName());
        Robolectric.buildActivity(BonusRankingActivity.class, bonus).setup();
        // The bonus screen shows the pool as a sentence together with the figure 20.00 on its own,
        // and both are awaited.
        AppTestSupport.waitFor("bonus ranking", () -> AppTestSupport.findText(year + "年终奖池已累计20.00元") != null
                && AppTestSupport.findText("20.00") != null);
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains(year + "年") && texts.contains("成交额(元)"));
    }

    /** The sign-in centre shows this month's calendar and the tips, and 立即签到 opens the share screen. */
    @Test
    public void signInCentreOpensTheShareScreen() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        JsonObject share = new JsonObject();
        share.addProperty("user_id", "1003");
        share.addProperty("share_date", LocalDate.now().toString());
        // The share row dated today is what makes today's calendar cell read 1次.
        StubServer.store().insert("share_logs", share);
        UserCenterSignInActivity activity = Robolectric.buildActivity(UserCenterSignInActivity.class).setup().get();
        AppTestSupport.waitFor("tips", () -> AppTestSupport.findText("优惠券使用说明") != null);
        LocalDate today = LocalDate.now();
        // The month header is built as year, 年, month without padding, for example 2026年3月.
        assertTrue(AppTestSupport.visibleTexts().contains(today.getYear() + "年" + today.getMonthValue() + "月"));
        // seven days a row: today's cell shows its share on screen, and 立即签到 stands below the calendar
        AppTestSupport.waitFor("today's share", () -> AppTestSupport.findText("1次") != null);
        // getGlobalVisibleRect returns true only when part of the view lies on screen, so this
        // checks placement and not just presence.
        assertTrue(AppTestSupport.findText("1次").getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(AppTestSupport.findText("立即签到").getGlobalVisibleRect(new android.graphics.Rect()));
        // no loading layer stays over 立即签到
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        AppTestSupport.findText("立即签到").performClick();
        assertEquals(SignInNowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The order statistics of this month count the orders, by state. */
    @Test
    public void orderStatisticsCountThisMonthsOrders() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        // Three orders are seeded, so 订单数 reads 3, and the two with state 3 give the count 2 shown
        // for their state.
        for (String state : new String[]{"1", "3", "3"}) {
            JsonObject order = new JsonObject();
            order.addProperty("user_id", "1001");
            order.addProperty("order_state", state);
            order.addProperty("pay_amount", "150.00");
            order.addProperty("add_time", LocalDate.now() + " 09:00:00");
            StubServer.store().insert("orders", order);
        }
        // the home's profile load stores the salesman's user type, which shows the 运营部 and 业务员 filters
        AppTestSupport.show(Robolectric.buildActivity(com.zenvirix.jiaotadian.ui.MainActivity.class));
        AppTestSupport.waitFor("profile", () -> com.zenvirix.jiaotadian.util.UserUtils.getUserType(AppTestSupport.app()) == 1);
        Robolectric.buildActivity(OrderStatisticsActivity.class).setup();
        AppTestSupport.waitFor("statistics", () -> AppTestSupport.findText("订单数") != null);
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("3") && texts.contains("待付款") && texts.contains("待发货") && texts.contains("2"));
        assertTrue(texts.toString(), texts.contains("全部运营部") && texts.contains("全部业务员"));
        // The default range runs from the first of this month to today, both in ISO form.
        assertTrue(texts.toString(), texts.contains(LocalDate.now().withDayOfMonth(1).toString()) && texts.contains(LocalDate.now().toString()));
    }

    /** The complaint record lists the buyer's complaint; while it is open no new one can be written. */
    @Test
    public void complaintRecordBlocksANewComplaintWhileOneIsOpen() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject complaint = new JsonObject();
        complaint.addProperty("user_id", "1001");
        complaint.addProperty("complain_content", "送货太慢");
        // A complain_status of 1 counts as still open, which makes the write button refuse.
        complaint.addProperty("complain_status", "1");
        complaint.addProperty("submit_time", LocalDate.now() + " 08:00:00");
        StubServer.store().insert("complaints", complaint);
        ComplaintsActivity activity = Robolectric.buildActivity(ComplaintsActivity.class).setup().get();
        AppTestSupport.waitFor("complaint listed", () -> AppTestSupport.findText("送货太慢") != null);
        activity.findViewById(R.id.tv_write_complaints).performClick();
        AppTestSupport.waitFor("refusal shown", () -> AppTestSupport.visibleTexts().contains("您当前有投诉记录还没有处理完，处理完成后才能写新投诉。"));
        // Null means the write button started no activity.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        AppTestSupport.findText("知道了").performClick();
        AppTestSupport.idle();
        // After 知道了 and an idle, the refusal dialog is gone from every window.
        assertEquals(null, AppTestSupport.findText("知道了"));
    }

    /** The use button of the welfare centre row that shows this coupon name. */
    private static View welfareButton(String name) {
        // The button is searched in the label's parent row, so the name must be shown, or findText
        // returns null and this line throws.
        return ((View) AppTestSupport.findText(name).getParent()).findViewById(R.id.button_coupon_use);
    }

    /** The welfare centre lists the server's coupons in a tab; taking one stores it and marks the row. */
    @Test
    public void welfareCentreListsCouponsAndTakesOne() {
        AppTestSupport.login(AppTestSupport.BUYER);
        Robolectric.buildActivity(WelfareCentreActiivty.class).setup();
        AppTestSupport.waitFor("welfare list", () -> AppTestSupport.findText("满300减30") != null);
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("优惠券") && texts.contains("满100减10") && texts.contains("已领取"));
        // The already taken 满100减10 hides its button, while its row shows 已领取.
        assertEquals(View.GONE, welfareButton("满100减10").getVisibility());
        assertEquals("立即领取", ((android.widget.TextView) welfareButton("满300减30")).getText().toString());
        welfareButton("满300减30").performClick();
        AppTestSupport.waitFor("welfare taken", () -> welfareButton("满300减30").getVisibility() == View.GONE);
        // coupon_id 6002 is the row the test expects for the 满300减30 coupon, and exactly one such
        // row must exist after the take.
        assertEquals(1, StubServer.store().where("user_coupons", "coupon_id", "6002").size());
    }

    /** A welfare taken meanwhile elsewhere is refused with the server's message. */
    @Test
    public void welfareTakenTwiceIsRefused() {
        AppTestSupport.login(AppTestSupport.BUYER);
        Robolectric.buildActivity(WelfareCentreActiivty.class).setup();
        AppTestSupport.waitFor("welfare list", () -> AppTestSupport.findText("满300减30") != null);
        JsonObject taken = new JsonObject();
        taken.addProperty("user_id", "1001");
        taken.addProperty("coupon_id", "6002");
        // The row is inserted after the list has loaded, so the screen still offers 立即领取 while the
        // server already holds the coupon.
        StubServer.store().insert("user_coupons", taken);
        welfareButton("满300减30").performClick();
        AppTestSupport.waitFor("refusal", () -> "您已领取过该福利".equals(ShadowToast.getTextOfLatestToast()));
        // The count stays at 1, showing the refused take stored nothing.
        assertEquals(1, StubServer.store().where("user_coupons", "coupon_id", "6002").size());
    }
}

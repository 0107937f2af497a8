/*
 * Drives the salesman's screens under Robolectric against the stub server. Each test logs in as
 * the salesman, builds an activity, and waits for text to appear. It then checks both what the
 * screen shows and what the stub store recorded. Some tests seed orders into the store before
 * building the activity, so that the activity's first load sees them. The helpers enterGiftPhone
 * and loadMore hold the two multi-step gestures the tests share. Before every test the app is
 * reset and the agreement accepted; after it any DialogManager dialog is dismissed.
 */
package com.zenvirix.jiaotadian.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.albetia.hhbaseutils.DialogManager;
import com.google.gson.JsonObject;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.model.user.CustomerPoolActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The salesman's customers and statistics against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesCustomerJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    @After
    public void tearDown() {
        // Dismissal comes before the idle call so that nothing from this test's dialog is still
        // pending when the next test resets the app.
        DialogManager.getInstance().dismissDialog();
        AppTestSupport.idle();
    }

    /** Types a phone into the gift dialog and confirms it. */
    private static void enterGiftPhone(DaLiBaoActivity activity, String phone) {
        // The navigation bar's text button is what opens the phone dialog; the dialog is not there
        // until the click has been processed.
        activity.findViewById(R.id.zj_base_nav_text).performClick();
        // The wait only checks that the prompt exists, which is why the next line looks the prompt
        // up again to use it.
        AppTestSupport.waitFor("phone dialog", () -> AppTestSupport.findText("请输入客户手机号") != null);
        // The prompt's root view is the dialog window's root, so the id lookups below search the
        // dialog rather than the activity, which may use the same ids.
        View dialog = AppTestSupport.findText("请输入客户手机号").getRootView();
        // the dialog's window is transparent: its layout is the box, with a background
        assertNotNull(AppTestSupport.contentOf(dialog.findViewById(R.id.edit_dialog_contentTv)).getBackground());
        // Widths are zero until a layout pass has run, so the test idles before measuring the
        // field.
        AppTestSupport.idle();
        // the field is not a third of the screen wide
        assertTrue(dialog.findViewById(R.id.edit_dialog_contentTv).getWidth() > dialog.getResources().getDisplayMetrics().widthPixels / 2);
        ((EditText) dialog.findViewById(R.id.edit_dialog_contentTv)).setText(phone);
        // Confirming hands the typed phone to the activity, which either sends it or refuses it;
        // the callers wait for the toast that tells which.
        dialog.findViewById(R.id.edit_dialog_rightTv).performClick();
    }

    /** The salesman sends the new-goods gift package to a phone; the server logs it and the list shows it. */
    @Test
    public void giftPackageIsSentAndListed() {
        // The login has to come before the activity is built, because the activity's first
        // requests go out as the salesman.
        AppTestSupport.login(AppTestSupport.SALESMAN);
        DaLiBaoActivity activity = Robolectric.buildActivity(DaLiBaoActivity.class).setup().get();
        AppTestSupport.idle();
        enterGiftPhone(activity, "13900000009");
        // The success toast is the first sign that the server answered, and the list is only
        // checked after it.
        AppTestSupport.waitFor("gift sent", () -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        View list = activity.findViewById(R.id.customer_pool_rv);
        // The search is limited to the list view, so the phone still shown in the dialog cannot
        // satisfy the wait.
        AppTestSupport.waitFor("gift listed", () -> AppTestSupport.findText(list, "13900000009") != null);
        List<JsonObject> logs = StubServer.store().where("gift_logs", "mobile", "13900000009");
        // Exactly one log row for the phone shows that one confirm produced one request.
        assertEquals(1, logs.size());
        assertEquals("1003", logs.get(0).get("salesman_id").getAsString());
    }

    /** A phone that is not 11 characters long is refused before anything is sent. */
    @Test
    public void giftToShortPhoneIsRefused() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        DaLiBaoActivity activity = Robolectric.buildActivity(DaLiBaoActivity.class).setup().get();
        AppTestSupport.idle();
        // "1390000" has seven digits, four short of the eleven the activity requires.
        enterGiftPhone(activity, "1390000");
        // A plain idle call is enough here, because the refusal is expected without any server
        // round trip.
        AppTestSupport.idle();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // With no gift log for the short phone, nothing reached the server.
        assertTrue(StubServer.store().where("gift_logs", "mobile", "1390000").isEmpty());
    }

    /** The goods-check statistics (优选统计) show the server's groups for this month. */
    @Test
    public void checkGoodsStatisticsShowGroups() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        YejitongjiCheckGoodsActivity activity = Robolectric.buildActivity(YejitongjiCheckGoodsActivity.class).setup().get();
        // 订单数 is one of the statistics labels, and it only appears once the server's groups have
        // arrived.
        AppTestSupport.waitFor("statistics", () -> AppTestSupport.findText("订单数") != null);
        List<String> texts = AppTestSupport.visibleTexts();
        // a tab a platform, the groups expanded
        assertTrue(texts.toString(), texts.contains("优选平台") && texts.contains("待付款"));
        // The expected year is taken from the clock, so the assertion does not pin a calendar
        // year.
        assertEquals(String.valueOf(java.time.LocalDate.now().getYear()), activity.tvYear.getText().toString());
    }

    /** A performance ranking (业绩排行) lists the salesmen; a page size picked from the tags is kept and reloads. */
    @Test
    public void rankingListsSalesmenAndKeepsPageSize() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        android.content.Intent intent = new android.content.Intent(AppTestSupport.app(), YeJiRankingActivity.class);
        // The rank type and title travel as intent extras, and the title is checked later as
        // visible text.
        intent.putExtra(YeJiRankingActivity.EXTRA_RANK_TYPE, "5");
        intent.putExtra(YeJiRankingActivity.EXTRA_TITLE, "本月业绩排行");
        YeJiRankingActivity activity = Robolectric.buildActivity(YeJiRankingActivity.class, intent).setup().get();
        // Waiting for a salesman's name from the stub data shows that the ranking request has been
        // answered and rendered.
        AppTestSupport.waitFor("ranking", () -> AppTestSupport.findText("销售小张") != null);
        assertTrue(AppTestSupport.visibleTexts().contains("本月业绩排行"));
        // navLayout is the control that opens the page-size tags.
        activity.navLayout.performClick();
        AppTestSupport.waitFor("tags", () -> AppTestSupport.findText("20 人") != null);
        assertNotNull(AppTestSupport.contentOf(AppTestSupport.findText("20 人")).getBackground()); // the tags' box
        ((View) AppTestSupport.findText("20 人").getParent()).performClick();
        // The confirm button is in the same window as the tags, and that window is reached through
        // the tag text's root.
        AppTestSupport.findText("20 人").getRootView().findViewById(R.id.btn_confirm_single).performClick();
        assertEquals("20", activity.pageSize);
        // The chosen size is both set on the activity and written to MMKV under select_cache_tag;
        // the stored value is what "kept" refers to.
        assertEquals("20", com.tencent.mmkv.MMKV.defaultMMKV().getString("select_cache_tag", ""));
    }

    /** The salesman gives a customer up with a reason; the customer goes back to the pool and the record shows it. */
    @Test
    public void customerIsGivenUpWithReason() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        android.content.Intent intent = new android.content.Intent(AppTestSupport.app(), CustomerGiveUpActivity.class);
        // The customer id and phone extras identify the customer being given up.
        intent.putExtra("customer_id", "1001");
        intent.putExtra("phone", "13800000001");
        CustomerGiveUpActivity activity = Robolectric.buildActivity(CustomerGiveUpActivity.class, intent).setup().get();
        AppTestSupport.idle();
        // 放弃处理 opens the reasons sheet.
        AppTestSupport.findText("放弃处理").performClick();
        AppTestSupport.waitFor("reasons", () -> AppTestSupport.findText("联系不上") != null);
        assertNotNull(AppTestSupport.findText("联系不上").getRootView().findViewById(R.id.dialog_pager).getBackground()); // the reasons' sheet
        ((View) AppTestSupport.findText("联系不上").getParent()).performClick();
        // Confirming the reason does not send it yet: a second, are-you-sure dialog comes first.
        AppTestSupport.findText("联系不上").getRootView().findViewById(R.id.confirm_make_contract_btn).performClick();
        AppTestSupport.waitFor("confirm", () -> AppTestSupport.findText("确定要放弃处理吗？") != null);
        // Only the positive button of that second dialog sends the give-up request.
        AppTestSupport.findText("确定要放弃处理吗？").getRootView().findViewById(R.id.hh_tv_dialog_positive).performClick();
        // The trailing space belongs to the text the record row shows, which keeps the match apart
        // from the sheet's own label.
        AppTestSupport.waitFor("record", () -> AppTestSupport.findText("联系不上 ") != null);
        // An empty salesman_id on the customer is how the stub store shows the customer back in
        // the pool.
        assertEquals("", StubServer.store().byId("users", "1001").get("salesman_id").getAsString());
        assertEquals("2", StubServer.store().where("abandon_logs", "phone", "13800000001").get(0).get("abandon_id").getAsString());
    }

    /**
     * The statistics hub (业绩统计) shows the salesman's groups by platform; 客户总数 opens the
     * customer table, which lists the salesman's customers.
     */
    @Test
    public void statisticsHubOpensTheCustomerTable() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        // The order is inserted before the hub is built, so that the hub's first load and the pool
        // page both see it.
        JsonObject order = new JsonObject();
        order.addProperty("user_id", "1001");
        order.addProperty("order_state", "3");
        // pay_time is written as yyyy-MM-dd HH:mm:ss, twenty-five days back from now.
        order.addProperty("pay_time", java.time.LocalDateTime.now().minusDays(25).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        StubServer.store().insert("orders", order);
        YejitongjiActivity hub = Robolectric.buildActivity(YejitongjiActivity.class).setup().get();
        AppTestSupport.waitFor("groups", () -> AppTestSupport.findText("客户总数") != null);
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("即将公开客户") && texts.contains("公共池客户") && texts.contains("优选平台"));
        android.widget.ExpandableListView groups = hub.findViewById(R.id.expandablelistview);
        // The first group row, at position 0, is 客户总数, so this click opens the customer table.
        groups.performItemClick(groups.getChildAt(0), 0, groups.getItemIdAtPosition(0));
        // getNextStartedActivity removes the intent it returns, so each later call yields only the
        // activity started after it.
        android.content.Intent next = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(CustomerCountActivity.class.getName(), next.getComponent().getClassName());
        // The table is built from the captured intent, so it receives the extras that the hub put
        // on it.
        View table = Robolectric.buildActivity(CustomerCountActivity.class, next).setup().get().getWindow().getDecorView();
        AppTestSupport.waitFor("customers", () -> AppTestSupport.findText(table, "13800000001") != null);

        // 即将公开客户 opens the customer pool of the customers soon made public
        int leaving = groups.getPositionForView(AppTestSupport.findText(hub.getWindow().getDecorView(), "即将公开客户"));
        groups.performItemClick(groups.getChildAt(leaving), leaving, groups.getItemIdAtPosition(leaving));
        next = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
        View pool = Robolectric.buildActivity(CustomerPoolActivity.class, next).setup().get().getWindow().getDecorView();
        assertTrue(AppTestSupport.visibleTexts(pool).containsAll(java.util.Arrays.asList("即将公开客户", "公开时间")));
        // the customer who last ordered 25 days ago goes public in 5 days
        AppTestSupport.waitFor("leaving customer", () -> AppTestSupport.findText(pool, "5天后公开") != null);

        // 客户余额 lists the salesman's customers as customer rows
        int balance = groups.getPositionForView(AppTestSupport.findText(hub.getWindow().getDecorView(), "客户余额"));
        // The same click pattern is repeated here for the 客户余额 row, whose position is also found
        // from its label.
        groups.performItemClick(groups.getChildAt(balance), balance, groups.getItemIdAtPosition(balance));
        next = org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity();
        assertEquals(CustomerCount01Activity.class.getName(), next.getComponent().getClassName());
        View balances = Robolectric.buildActivity(CustomerCount01Activity.class, next).setup().get().getWindow().getDecorView();
        AppTestSupport.waitFor("customer rows", () -> AppTestSupport.findText(balances, "13800000001") != null);
        // The buyer's nickname from the stub data has to appear in the balance rows, not just the
        // phone.
        assertTrue(AppTestSupport.visibleTexts(balances).contains("买家小王"));
    }

    /** A customer's purchases list their orders by store (the row reads the store's type). */
    @Test
    public void customerPurchasesListTheirOrders() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", "1001");
        order.addProperty("business_id", "2001");
        order.addProperty("order_state", "3");
        // the amounts the server's checkout writes (recompute): the detail shows the goods total
        order.addProperty("order_total_fees", "70.00");
        order.addProperty("pay_amount", "70.00");
        StubServer.store().insert("orders", order);
        // order_id is read only after the insert, where the store fills it in; order_sn is then
        // built from it.
        order.addProperty("order_sn", "JT900" + order.get("order_id").getAsString());
        com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity list = Robolectric.buildActivity(
                com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity.class,
                new android.content.Intent(AppTestSupport.app(), com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity.class)
                        .putExtra(com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment.CUSTOMER_ID_KEY, "1001")).setup().get();
        View root = list.getWindow().getDecorView();
        // The store name of business 2001 shows that the row was rendered with the store's data.
        AppTestSupport.waitFor("order listed", () -> AppTestSupport.findText(root, "李记汽配") != null);
        assertTrue(AppTestSupport.visibleTexts(root).contains("发动机配件"));
        assertTrue(AppTestSupport.visibleTexts(root).contains("合计：¥70.00"));
        // the row opens the order's detail with its amounts
        root.findViewById(R.id.item_container).performClick();
        com.zenvirix.jiaotadian.ui.order.OrderDetailActivity detail = Robolectric.buildActivity(
                com.zenvirix.jiaotadian.ui.order.OrderDetailActivity.class, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        // the goods total and the paid amount
        AppTestSupport.waitFor("the detail's amounts", () -> java.util.Collections.frequency(
                AppTestSupport.visibleTexts(detail.getWindow().getDecorView()), "¥70.00") == 2);
    }

    /** Scrolls a customer's purchases to their end, where the next page is asked for. */
    private static void loadMore(XRecyclerView rows) {
        // The scroll goes to the last item the layout manager holds, so the list's end comes into
        // view.
        rows.scrollToPosition(rows.getLayoutManager().getItemCount() - 1);
        // The test idles before the callback so that the scroll has been laid out when the end is
        // checked.
        AppTestSupport.idle();
        // The idle scroll-state callback is called by hand, because that is where XRecyclerView
        // checks whether to ask for the next page.
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** A page of a customer's purchases that failed to come is asked for again on the next scroll. */
    @Test
    public void customerPurchasesPageThatFailedIsAskedForAgain() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        // Thirty-one orders are inserted, one more than the first page's thirty, so a second page
        // must exist.
        for (int i = 0; i < 31; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("user_id", "1001");
            order.addProperty("business_id", "2001");
            order.addProperty("order_state", "3");
            StubServer.store().insert("orders", order);
        }
        // The count skips orders marked is_del "1" and includes any orders that user 1001 already
        // had in the stub data.
        long total = StubServer.store().where("orders", "user_id", "1001").stream()
                .filter(o -> !o.has("is_del") || !"1".equals(o.get("is_del").getAsString())).count();
        // A total between 31 and 60 means exactly two pages of 30: for 31 orders the second page
        // holds one row.
        assertTrue(total > 30 && total <= 60);
        com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity list = Robolectric.buildActivity(
                com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity.class,
                new android.content.Intent(AppTestSupport.app(), com.zenvirix.jiaotadian.ui.order.CustomerBuyGoodsListActivity.class)
                        .putExtra(com.zenvirix.modules.smack.fragment.CustomerInfoDialogFragment.CUSTOMER_ID_KEY, "1001")).setup().get();
        XRecyclerView rows = list.findViewById(R.id.xrv_order);
        // A first page of 30 rows is the point from which loading more begins.
        AppTestSupport.waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 30);
        // no server answers the second page
        String api = ImageConfig.apiUrl;
        // The toasts are reset so that an older toast cannot satisfy the failure wait.
        ShadowToast.reset();
        // The API base is pointed at an address where no server answers, so the next page request
        // fails.
        ImageConfig.apiUrl = "http://127.0.0.1:9/";
        try {
            loadMore(rows);
            AppTestSupport.waitFor("the failure shown", () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restoring in finally keeps the next page request, and any later test, on the stub
            // server even if the wait times out.
            ImageConfig.apiUrl = api;
        }
        // A second scroll asks for the same page again; reaching the total shows the failed page
        // was neither skipped nor doubled.
        loadMore(rows);
        // For example, 31 orders end as 30 from the first page plus 1 from the retried one.
        AppTestSupport.waitFor("the second page", () -> rows.getAdapter().getItemCount() == total);
    }
}

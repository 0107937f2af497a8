/*
 * Robolectric tests that drive the goods screens against the stub server: a goods comment list,
 * the chat goods picker, the question flow's spec dialog, and the two spec-count adapters hosted
 * directly in a bare Activity. Each test seeds or edits StubServer.store() tables, builds the
 * screen with Robolectric, and then either waits on visible text or reads back toasts, started
 * intents and SkuItem state. The adapter tests share specPages and keyboard. specPages fills the
 * editSkus, selectSkus, editList and selectList fields that those tests then read. keyboard must
 * be called in shown and hidden pairs so the display height comes back to where it started.
 */
package com.zenvirix.jiaotadian.ui.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.counter.SpecEditAdapter;
import com.zenvirix.jiaotadian.adapter.counter.SpecSelectAdapter;
import com.zenvirix.jiaotadian.api.GoodsApi;
import com.zenvirix.jiaotadian.data.holder.SpecSelectEvent;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.fragment.goods.SkuSelectDialog;
import com.zenvirix.jiaotadian.fragment.goods.SpecSelectDialog;
import com.zenvirix.jiaotadian.ui.question.AddQuestionActivity;
import com.zenvirix.jiaotadian.ui.question.QuestionGoodsActivity;
import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.ui.maingoods.ChatSelectGoodsActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The goods comments, the chat's goods picker and the spec dialogs driven against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest {

    /**
     * Runs before every test, so each one builds its screens after AppTestSupport.freshStart and
     * acceptAgreement, in that order.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /** The comments of a goods item, as goods/GoodsCommentList pages them. */
    @Test
    public void commentsListShowsTheGoodsComments() {
        // The seeded comment takes its data_id from nextId for goods_comments and its user_id from
        // a real buyer login, then is inserted before the screen asks for it.
        JsonObject c = new JsonObject();
        c.addProperty("data_id", StubServer.store().nextId("goods_comments"));
        c.addProperty("goods_id", "3001");
        c.addProperty("user_id", AppTestSupport.login(AppTestSupport.BUYER).getUserId());
        c.addProperty("comment_content", "质量不错，装车正好");
        c.addProperty("star", "5");
        c.addProperty("add_time", "2026-12-01");
        StubServer.store().insert("goods_comments", c);

        // Goods 3001 is the one given the seeded comment; the activity gets it through the goodsId
        // extra.
        Intent intent = new Intent(AppTestSupport.app(), ShopsCommentListActivity.class).putExtra("goodsId", "3001");
        Robolectric.buildActivity(ShopsCommentListActivity.class, intent).setup();
        // The rows arrive only after the request to the stub answers, so the test waits for the
        // comment text and only then takes the visible-text snapshot it checks further.
        AppTestSupport.waitFor("comment shown", () -> AppTestSupport.visibleTexts().contains("质量不错，装车正好"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("2026-12-01"));
    }

    /** goods/GoodsCommentList answers 101 for a goods item without comments: the list shows its no-data state. */
    @Test
    public void commentsListOfGoodsWithoutCommentsShowsNoData() {
        // Goods 3002 gets no seeded comment in this test, so the expected text is the no-data one
        // rather than any row.
        Intent intent = new Intent(AppTestSupport.app(), ShopsCommentListActivity.class).putExtra("goodsId", "3002");
        Robolectric.buildActivity(ShopsCommentListActivity.class, intent).setup();
        AppTestSupport.waitFor("no-data state", () -> AppTestSupport.visibleTexts().contains("暂无数据"));
    }

    /** Chat goods picker: search goods/MainSearch by keyword, tick a result and send it back to the chat. */
    @Test
    public void chatGoodsPickerSendsTheTickedGoods() {
        AppTestSupport.login(AppTestSupport.BUYER);
        ChatSelectGoodsActivity activity = Robolectric.buildActivity(ChatSelectGoodsActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.search_ed)).setText("火花塞");
        // The search also records the keyword: afterwards the search_keys table holds a row whose
        // search_key is the typed word.
        activity.findViewById(R.id.tv_search).performClick();
        AppTestSupport.waitFor("search result", () -> AppTestSupport.visibleTexts().contains("NGK 铱金火花塞"));
        assertFalse(StubServer.store().where("search_keys", "search_key", "火花塞").isEmpty());

        // The row is reached through the parent of its title text, and rl_root inside it is the
        // view whose click ticks it.
        View row = (View) AppTestSupport.findText("NGK 铱金火花塞").getParent();
        row.findViewById(R.id.rl_root).performClick();
        // With one item ticked the counter reads one out of 6.
        assertEquals("(1/6)", ((TextView) activity.findViewById(R.id.tv_num)).getText().toString());
        activity.findViewById(R.id.send_linear).performClick();
        // Sending finishes with RESULT_OK and puts the ticked items under the LIST extra as
        // GoodsInfo parcelables; the one ticked search result is goods 3002.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<GoodsInfo> sent = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("LIST");
        assertEquals(1, sent.size());
        assertEquals("3002", sent.get(0).getGoodsId());
    }

    /** The picker refuses an empty keyword and sending with nothing ticked. */
    @Test
    public void chatGoodsPickerRefusesEmptySearchAndEmptySend() {
        AppTestSupport.login(AppTestSupport.BUYER);
        ChatSelectGoodsActivity activity = Robolectric.buildActivity(ChatSelectGoodsActivity.class).setup().get();
        // No keyword typed: the click only toasts, and idle lets the toast post before it is read.
        activity.findViewById(R.id.tv_search).performClick();
        AppTestSupport.idle();
        assertEquals("请输入要搜索的商品", ShadowToast.getTextOfLatestToast());
        // With nothing ticked, send toasts instead of returning a result, and the activity stays
        // open.
        activity.findViewById(R.id.send_linear).performClick();
        AppTestSupport.idle();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
    /**
     * The other spec dialog: asking about a spec of the goods opens SpecSelectDialog, which
     * goes on only with a spec picked, and then opens the question editor for that SKU.
     */
    @Test
    public void specDialogPicksTheSpecAQuestionIsAbout() {
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        // the goods detail hands its parsed goods on, as ShopsGoodsInfoActivity does
        GoodsDetail goods = new GoodsDetail(GoodsApi.getGoodsDetail(userId, "3001")).parseDetail();
        // The goods parsed from the stub's detail answer for goods 3001 goes in under
        // SkuSelectDialog.modelKey.
        Intent intent = new Intent(AppTestSupport.app(), QuestionGoodsActivity.class).putExtra(SkuSelectDialog.modelKey, goods);
        QuestionGoodsActivity activity = Robolectric.buildActivity(QuestionGoodsActivity.class, intent).setup().get();
        // The question button opens a menu dialog tagged marketMenuDialog; its list's second entry
        // leads on to the spec dialog.
        activity.findViewById(R.id.question_btn).performClick();
        AppTestSupport.idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("marketMenuDialog");
        ListView options = menu.getDialog().findViewById(R.id.listView);
        assertNotNull(AppTestSupport.contentOf(options).getBackground()); // the menu is a box over the screen
        // performItemClick takes the child view, its position and an id; position 1 is the second
        // option.
        options.performItemClick(options.getChildAt(1), 1, 1);
        // The spec rows load after the click, so the test waits for a row's text before looking
        // the dialog up by its tag cartSelectSpecFragment.
        AppTestSupport.waitFor("spec rows", () -> AppTestSupport.findText("加强款") != null);
        SpecSelectDialog dialog = (SpecSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("cartSelectSpecFragment");
        assertNotNull(AppTestSupport.contentOf(dialog.getDialog().findViewById(R.id.rl_confirm_submit)).getBackground());

        // Submitting before any spec row is tapped only toasts and starts nothing.
        dialog.getDialog().findViewById(R.id.rl_confirm_submit).performClick();
        AppTestSupport.idle();
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());

        // the first tab's row: the standard SKU
        dialog.getDialog().findViewById(R.id.root).performClick();
        // After the first tab's row is tapped, submit starts AddQuestionActivity with goods_id
        // 3001 and sku_id 4001.
        AppTestSupport.idle();
        dialog.getDialog().findViewById(R.id.rl_confirm_submit).performClick();
        AppTestSupport.idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3001", next.getStringExtra("goods_id"));
        assertEquals("4001", next.getStringExtra("sku_id"));
    }

    /** Goods whose specs have no price yet: the spec dialog still opens, with no spec to pick. */
    @Test
    public void specDialogOpensOnGoodsWithoutPricedSpecs() {
        // Every SKU of goods 3001 in the store gets sell_price 0 before the detail is fetched, so
        // the detail parsed below carries no priced SKU.
        StubServer.store().where("skus", "goods_id", "3001").forEach(sku -> sku.addProperty("sell_price", "0"));
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        GoodsDetail goods = new GoodsDetail(GoodsApi.getGoodsDetail(userId, "3001")).parseDetail();
        Intent intent = new Intent(AppTestSupport.app(), QuestionGoodsActivity.class).putExtra(SkuSelectDialog.modelKey, goods);
        QuestionGoodsActivity activity = Robolectric.buildActivity(QuestionGoodsActivity.class, intent).setup().get();
        activity.findViewById(R.id.question_btn).performClick();
        AppTestSupport.idle();
        ListView options = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("marketMenuDialog")).getDialog().findViewById(R.id.listView);
        options.performItemClick(options.getChildAt(1), 1, 1);
        AppTestSupport.idle();
        SpecSelectDialog dialog = (SpecSelectDialog) activity.getSupportFragmentManager().findFragmentByTag("cartSelectSpecFragment");
        // The dialog shows but holds no view with id root, so there is no row to tap.
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(null, dialog.getDialog().findViewById(R.id.root));
    }

    /** The SKU dialog's page event that the test receives, as the dialog does. */
    public static class SpecEvents {
        /**
         * Collects every SpecSelectEvent in posting order, so the latest one is always the last
         * element.
         */
        final List<SpecSelectEvent> events = new ArrayList<>();

        @Subscribe
        public void onSpec(SpecSelectEvent event) {
            events.add(event);
        }
    }

    /**
     * The SKU dialog's spec page: a tap on a row adds one step (the SKU's change_num), the
     * count picks the ladder price tier the event carries, and a typed count is rounded up to whole
     * steps when the field loses focus.
     */
    @Test
    public void specPageStepsTheQuantityAndPicksTheLadderPrice() throws Exception {
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        GoodsDetail detail = new GoodsDetail(GoodsApi.getGoodsDetail(userId, "3001")).parseDetail();
        // One SKU with change_num 5 and two ladder tiers: min_num 1 to max_num 9 at 35.00, and
        // from min_num 10 at 30.00.
        ArrayList<SkuItem> skus = new SkuItem().parseList(new JSONArray("[{\"sku_id\":\"4001\","
                + "\"first_specification_value_name\":\"标准款\",\"sell_price\":\"35.00\",\"change_num\":\"5\","
                + "\"low_buy_num\":\"0\",\"stock_num\":\"100\",\"ladder_price\":[{\"min_num\":1,\"max_num\":9,"
                + "\"price\":\"35.00\"},{\"min_num\":10,\"max_num\":0,\"price\":\"30.00\"}]}]"), "0");
        // A bare Activity hosts the list so SpecSelectAdapter is driven without the dialog around
        // it; the activity fills both of the adapter's first two arguments.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new SpecSelectAdapter(activity, activity, detail, skus));
        activity.setContentView(list);
        SpecEvents received = new SpecEvents();
        // The default bus is shared across tests, so the finally block unregisters the subscriber
        // even when an assertion fails.
        EventBus.getDefault().register(received);
        try {
            // idle lets the RecyclerView lay out its row before getChildAt(0) can return it.
            AppTestSupport.idle();
            View row = list.getChildAt(0);
            // First tap: one step of 5 gives count 5, which is in the 1 to 9 tier, so the event
            // carries 35.00 for SKU 4001.
            row.findViewById(R.id.rl_shopping_cart_content).performClick();
            AppTestSupport.idle();
            assertEquals("5", skus.get(0).getDisplayPrice());
            SpecSelectEvent first = received.events.get(received.events.size() - 1);
            assertEquals("4001", first.getSkuId());
            assertEquals("35.00", first.getPrice());

            // The row is looked up again after the click, so the next tap goes to the view the
            // list now shows at position 0.
            row = list.getChildAt(0);
            // Second tap: 5 plus 5 gives 10, which reaches the tier with min_num 10, so the
            // event's price becomes 30.00.
            row.findViewById(R.id.rl_shopping_cart_content).performClick();
            AppTestSupport.idle();
            assertEquals("10", skus.get(0).getDisplayPrice());
            assertEquals("30.00", received.events.get(received.events.size() - 1).getPrice());

            EditText count = list.getChildAt(0).findViewById(R.id.et_shopping_cart_num);
            // The typed count is rounded only when focus leaves: 12 is not a multiple of 5, so it
            // goes up to three steps, 15, in both the field and the SKU.
            count.requestFocus();
            count.setText("12");
            count.clearFocus();
            AppTestSupport.idle();
            assertEquals("15", count.getText().toString());
            assertEquals("15", skus.get(0).getDisplayPrice());
        } finally {
            // Runs whether or not the assertions above passed.
            EventBus.getDefault().unregister(received);
        }
    }

    /** The window's visible height changes as the soft keyboard shows or hides, and the window lays out again. */
    private static void keyboard(Activity activity, boolean shown) {
        // The height drops by 600 when the keyboard shows and rises by 600 when it hides, so
        // paired calls restore it. The global layout dispatch then makes the window's
        // OnGlobalLayoutListeners run against the new height.
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setHeight(display.getHeight() + (shown ? -600 : 600));
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        AppTestSupport.idle();
    }

    /**
     * Both spec pages: the count field the keyboard opens for keeps its focus while the keyboard
     * shows, so the typed count reaches the SKU, and hiding the keyboard ends the entry, rounding the
     * count up to whole steps.
     */
    @Test
    public void specPagesKeepTheCountFieldWhileTheKeyboardShows() throws Exception {
        // Both pages count in steps of 5.
        Activity activity = specPages("5");

        // Edit page: the field keeps focus while the keyboard shows, and the typed 12 reaches the
        // SKU as typed, before any rounding.
        EditText editCount = editList.getChildAt(0).findViewById(R.id.add_tv_num);
        editCount.requestFocus();
        keyboard(activity, true);
        assertTrue(editCount.hasFocus());
        editCount.setText("12");
        assertEquals("12", editSkus.get(0).getDisplayPrice());
        // Hiding the keyboard takes focus away, which rounds 12 up to the next multiple of 5,
        // which is 15.
        keyboard(activity, false);
        assertFalse(editCount.hasFocus());
        assertEquals("15", editSkus.get(0).getDisplayPrice());

        // Select page: the typed 7 is kept while the keyboard shows, then rounds up to 10 when it
        // hides.
        EditText selectCount = selectList.getChildAt(0).findViewById(R.id.et_shopping_cart_num);
        selectCount.requestFocus();
        keyboard(activity, true);
        assertTrue(selectCount.hasFocus());
        selectCount.setText("7");
        assertEquals("7", selectSkus.get(0).getDisplayPrice());
        keyboard(activity, false);
        assertFalse(selectCount.hasFocus());
        assertEquals("10", selectSkus.get(0).getDisplayPrice());
    }

    /** A count typed with more digits than an int holds stops at nine digits on both spec pages, and the entry goes on. */
    @Test
    public void specPagesTakeNoCountPastTheIntRange() throws Exception {
        // With a step of 1, rounding never changes a count, so only the digit limit shows.
        specPages("1");

        EditText editCount = editList.getChildAt(0).findViewById(R.id.add_tv_num);
        editCount.requestFocus();
        // Eleven digits exceed the int maximum 2147483647, which has ten; the field keeps
        // 123456789, which fits an int.
        editCount.setText("12345678901");
        editCount.clearFocus();
        AppTestSupport.idle();
        assertEquals("123456789", editSkus.get(0).getDisplayPrice());

        EditText selectCount = selectList.getChildAt(0).findViewById(R.id.et_shopping_cart_num);
        selectCount.requestFocus();
        selectCount.setText("12345678901");
        selectCount.clearFocus();
        AppTestSupport.idle();
        assertEquals("123456789", selectSkus.get(0).getDisplayPrice());
    }

    /**
     * Set by specPages and read by the tests that call it; they refer to the objects of the latest
     * specPages call.
     */
    private ArrayList<SkuItem> editSkus;
    private ArrayList<SkuItem> selectSkus;
    private RecyclerView editList;
    private RecyclerView selectList;

    /** Shows the edit and the select spec page of goods 3001 for one SKU counted in steps of changeNum. */
    private Activity specPages(String changeNum) throws Exception {
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        GoodsDetail detail = new GoodsDetail(GoodsApi.getGoodsDetail(userId, "3001")).parseDetail();
        // The SKU JSON gets changeNum spliced in as change_num and has an empty ladder_price, so
        // no tier changes the price.
        String sku = "[{\"sku_id\":\"4001\",\"first_specification_value_name\":\"标准款\",\"sell_price\":\"35.00\","
                + "\"change_num\":\"" + changeNum + "\",\"low_buy_num\":\"0\",\"stock_num\":\"100\",\"ladder_price\":[]}]";
        // Each page gets the result of its own parse of the same JSON, so each page's count is
        // checked on that page's list.
        editSkus = new SkuItem().parseList(new JSONArray(sku), "0");
        selectSkus = new SkuItem().parseList(new JSONArray(sku), "0");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        editList = new RecyclerView(activity);
        editList.setLayoutManager(new LinearLayoutManager(activity));
        // SpecEditAdapter takes one more argument than SpecSelectAdapter, passed as false here.
        editList.setAdapter(new SpecEditAdapter(activity, activity, detail, editSkus, false));
        selectList = new RecyclerView(activity);
        selectList.setLayoutManager(new LinearLayoutManager(activity));
        selectList.setAdapter(new SpecSelectAdapter(activity, activity, detail, selectSkus));
        // Both lists sit in one vertical LinearLayout, so one window, and so one keyboard() call,
        // covers the two pages.
        LinearLayout pages = new LinearLayout(activity);
        pages.setOrientation(LinearLayout.VERTICAL);
        pages.addView(editList);
        pages.addView(selectList);
        activity.setContentView(pages);
        // idle lays out both lists so their first rows exist when the tests call getChildAt(0).
        AppTestSupport.idle();
        return activity;
    }
}

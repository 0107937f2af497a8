package com.zenvirix.jiaotadian.ui.maingoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.fragment.store.StoreGongXuFragment;
import com.zenvirix.jiaotadian.fragment.store.StoreGoodsFragment;
import com.zenvirix.jiaotadian.ui.ChatActivity;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.ui.home.HomeGoodsNewActivity;
import com.zenvirix.jiaotadian.ui.warehouse.WarehouseJobsTest;
import com.zenvirix.module.search.ui.SearchIndexActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The goods lists (filter and sort, flash sale, themed lists) and a visit to a store (goods, posts, chat)
 * against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
// the real TabHost, as the warehouse tests use it
@Config(shadows = {WarehouseJobsTest.RealTabHost.class, WarehouseJobsTest.RealTabSpec.class})
public class GoodsListJobsTest {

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

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return AppTestSupport.show(Robolectric.buildActivity(type, intent));
    }

    private static Intent intent(Class<?> type) {
        return new Intent(AppTestSupport.app(), type);
    }

    /** The view, or the nearest parent that takes clicks. */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first goods name of the given ones that the screen shows. */
    private static String firstShown(String... names) {
        List<String> texts = AppTestSupport.visibleTexts();
        for (String text : texts) {
            for (String name : names) {
                if (name.equals(text)) {
                    return name;
                }
            }
        }
        return null;
    }

    /** The goods grid of a keyword reloads sorted by price (both ways) and by sales as the header is tapped. */
    @Test
    public void filterListSortsByPriceAndSales() {
        String[] all = {"博世机油滤清器", "NGK 铱金火花塞", "前轮陶瓷刹车片", "KYB 前减震器", "瓦尔塔 免维护蓄电池", "美孚一号 全合成机油 4L"};
        Activity activity = open(GoodsListFilterActivity.class, intent(GoodsListFilterActivity.class).putExtra("keyWords", ""));
        AppTestSupport.waitFor("goods grid", () -> firstShown(all) != null);

        activity.findViewById(R.id.ll_head_goods_list_price).performClick();
        AppTestSupport.waitFor("dearest first", () -> "KYB 前减震器".equals(firstShown(all)));
        activity.findViewById(R.id.ll_head_goods_list_price).performClick();
        AppTestSupport.waitFor("cheapest first", () -> "NGK 铱金火花塞".equals(firstShown(all)));
        activity.findViewById(R.id.ll_head_goods_list_is_seles).performClick();
        AppTestSupport.waitFor("best seller first", () -> "美孚一号 全合成机油 4L".equals(firstShown(all)));

        // a price range typed the wrong way round is swapped; the list keeps the goods priced 100-400
        activity.findViewById(R.id.ll_head_goods_list_filter).performClick();
        View filter = ((GoodsListFilterActivity) activity).filterWindow.getContentView();
        assertNotNull(((View) filter.findViewById(R.id.et_low_price_input).getParent()).getBackground()); // the filter's box
        ((EditText) filter.findViewById(R.id.et_low_price_input)).setText("400");
        ((EditText) filter.findViewById(R.id.et_high_price_input)).setText("100");
        filter.findViewById(R.id.tv_popup_for_price_filter_confirm).performClick();
        assertEquals("100", ((EditText) filter.findViewById(R.id.et_low_price_input)).getText().toString());
        assertEquals("400", ((EditText) filter.findViewById(R.id.et_high_price_input)).getText().toString());
        AppTestSupport.waitFor("goods in the range", () -> "前轮陶瓷刹车片".equals(secondShown(all)));
    }

    /** The goods list from its opener: a keyword searched on the search screen opens the goods list at the goods' sell price; the keyword is kept in the history. */
    @Test
    public void searchOpensTheGoodsListOfTheKeyword() {
        Intent search = intent(SearchIndexActivity.class).putExtra("mark", 1);
        Activity activity = open(SearchIndexActivity.class, search);
        ((EditText) activity.findViewById(R.id.et_search_index_key)).setText("博世");
        activity.findViewById(R.id.tv_common_title_more).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListFilterActivity.class.getName(), started.getComponent().getClassName());
        AppTestSupport.closeShown();

        open(GoodsListFilterActivity.class, started);
        AppTestSupport.waitFor("goods grid", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        List<String> texts = AppTestSupport.visibleTexts();
        // the sell price, and the list price struck through
        assertTrue(texts.toString(), texts.contains("商品列表") && texts.contains("¥35.00") && texts.contains("¥45.00"));
        AppTestSupport.closeShown();

        open(SearchIndexActivity.class, search);
        AppTestSupport.waitFor("history", () -> AppTestSupport.visibleTexts().contains("博世"));
    }

    /** A list price whose digits hold "0.00" (220.00) is still shown struck through beside the sell price. */
    @Test
    public void goodsListShowsAListPriceEndingInZeros() {
        open(GoodsListFilterActivity.class, intent(GoodsListFilterActivity.class).putExtra("keyWords", "刹车片"));
        AppTestSupport.waitFor("goods grid", () -> AppTestSupport.visibleTexts().contains("前轮陶瓷刹车片"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("¥168.00") && texts.contains("¥220.00"));
    }

    /** The second goods name of the given ones that the screen shows. */
    private static String secondShown(String... names) {
        List<String> texts = AppTestSupport.visibleTexts();
        texts.retainAll(java.util.Arrays.asList(names));
        return texts.size() > 1 ? texts.get(1) : null;
    }

    /** The flash sale shows a tab per session with its state, and the running session's goods at the sale price with a countdown. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void flashSaleShowsSessionsAndTheirGoods() {
        // the buyer may see prices (the price gate hides a row's prices otherwise)
        com.zenvirix.jiaotadian.util.LoginChecker.setPermissionInfo("1");
        PanicBuyingActivity sale = open(PanicBuyingActivity.class, intent(PanicBuyingActivity.class));
        AppTestSupport.waitFor("running session", () -> AppTestSupport.visibleTexts().contains("正在秒杀"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("秒杀中") && texts.contains("即将开始"));
        // the selected tab's words stand on its coloured background, also after a tap on the next tab
        TabLayout tabs = sale.findViewById(R.id.tab_layout);
        assertTabWordsOnItsBackground(tabs.getTabAt(tabs.getSelectedTabPosition()));
        TabLayout.Tab next = tabs.getTabAt(tabs.getSelectedTabPosition() + 1);
        ((View) next.getCustomView().getParent()).performClick();
        AppTestSupport.idle();
        assertTabWordsOnItsBackground(next);
        // the next session's 即将开始 button: its words read on its placeholder
        android.widget.TextView soon = sale.tabFragments[next.getPosition()].getView().findViewById(R.id.tv_button);
        int behind = ((android.graphics.drawable.BitmapDrawable) ((View) soon.getParent()).getBackground()).getBitmap().getPixel(0, 0);
        assertTrue("即将开始".equals(soon.getText().toString()) && android.support.v4.graphics.ColorUtils.calculateContrast(soon.getCurrentTextColor(), behind) >= 3);
        // 博世机油滤清器 35.00 at 80 %
        assertTrue(texts.toString(), texts.contains("博世机油滤清器") && texts.contains("28.00"));
        assertTrue(texts.toString(), texts.contains("马上抢购"));
        // with the goods' picture in, the row's name still stands on the screen
        View name = AppTestSupport.findText("博世机油滤清器");
        ImageView picture = ((View) name.getParent()).findViewById(R.id.goods_image);
        AppTestSupport.waitFor("picture shown", () -> picture.getDrawable().getIntrinsicWidth() == picture.getWidth());
        int[] at = new int[2];
        name.getLocationOnScreen(at);
        assertTrue(at[1] < name.getRootView().getHeight());
    }

    private static void assertTabWordsOnItsBackground(TabLayout.Tab tab) {
        View split = tab.getCustomView().findViewById(R.id.rl_split);
        View tabView = (View) tab.getCustomView().getParent();
        assertTrue(split.getBackground() != null && tab.isSelected());
        for (int id : new int[] {R.id.tv_city_name, R.id.tv_seckill_status}) {
            View word = tab.getCustomView().findViewById(id);
            assertTrue(within(word, split) && within(word, tabView));
        }
    }

    /** Whether the view stands on screen inside the other. */
    private static boolean within(View inner, View outer) {
        int[] in = new int[2];
        int[] out = new int[2];
        inner.getLocationOnScreen(in);
        outer.getLocationOnScreen(out);
        return inner.getHeight() > 0 && in[1] >= out[1] && in[1] + inner.getHeight() <= out[1] + outer.getHeight();
    }

    /** New arrivals, the sales ranking and the shop treasure (its leading goods and the list of starred goods) show their goods. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void themedListsShowTheirGoods() {
        open(HomeGoodsNewActivity.class, intent(HomeGoodsNewActivity.class).putExtra("category_id_tag", "101"));
        // the category's leading new goods on top, the category's other goods below it
        AppTestSupport.waitFor("new arrivals", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器")
                && AppTestSupport.visibleTexts().contains("¥35.00") && AppTestSupport.visibleTexts().contains("NGK 铱金火花塞"));
        AppTestSupport.closeShown();

        Activity ranking = open(GoodsSaleListActivity.class, intent(GoodsSaleListActivity.class)
                .putExtra(GoodsSaleListActivity.CATEGORY_ID_KEY, "102"));
        AppTestSupport.waitFor("ranking", () -> AppTestSupport.visibleTexts().contains("底盘配件销量排行榜")
                && AppTestSupport.visibleTexts().contains("前轮陶瓷刹车片") && AppTestSupport.visibleTexts().contains("月销64件"));
        // TOP2 follows TOP1 in the top list; the related goods show in the page's frame below the lists
        View top = ranking.findViewById(R.id.rc_category_top);
        assertTrue(AppTestSupport.visibleTexts(top).toString(), AppTestSupport.visibleTexts(top).contains("KYB 前减震器"));
        View related = ranking.findViewById(R.id.relate_goods_fragment);
        AppTestSupport.waitFor("related goods", () -> AppTestSupport.visibleTexts(related).contains("博世机油滤清器"));
        // the page scrolls as a whole (here to its end): the top list holds its rows whole, the related goods
        // start at their frame's top, with no empty title bar above them
        View page = (View) related.getParent().getParent();
        page.scrollTo(0, related.getBottom() - page.getHeight());
        AppTestSupport.idle();
        android.support.v7.widget.RecyclerView topList = (android.support.v7.widget.RecyclerView) top;
        int[] frameAt = new int[2];
        int[] gridAt = new int[2];
        related.getLocationOnScreen(frameAt);
        related.findViewById(R.id.rv_common_list).getLocationOnScreen(gridAt);
        assertTrue(topList.getChildCount() == topList.getAdapter().getItemCount()
                && topList.getChildAt(topList.getChildCount() - 1).getBottom() <= topList.getHeight() && gridAt[1] - frameAt[1] <= 1);
        assertTrue(within(related, ranking.getWindow().getDecorView())
                && related.getTop() >= ranking.findViewById(R.id.rc_category).getBottom());
        AppTestSupport.closeShown();

        open(ShopTreasureActivity.class, intent(ShopTreasureActivity.class));
        AppTestSupport.waitFor("treasure", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("¥35.00"));
        // below the leading goods' card, the list of all four starred goods
        AppTestSupport.waitFor("starred goods list", () -> AppTestSupport.visibleTexts().containsAll(
                java.util.Arrays.asList("前轮陶瓷刹车片", "KYB 前减震器", "美孚一号 全合成机油 4L")));
    }

    /** New arrivals seen logged out ask for an inquiry; once logged in, another category's leading goods show their price. */
    @Test
    public void newArrivalsShowThePriceOnceLoggedIn() {
        com.zenvirix.jiaotadian.util.UserUtils.logout(AppTestSupport.app());
        Activity page = open(HomeGoodsNewActivity.class, intent(HomeGoodsNewActivity.class).putExtra("category_id_tag", "101"));
        AppTestSupport.waitFor("new arrivals", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        View banner = page.findViewById(R.id.tv_inquiry);
        while (!(banner instanceof com.zenvirix.jiaotadian.view.goods.CommonBannerGoosView)) {
            banner = (View) banner.getParent();
        }
        View leading = banner;
        assertTrue(AppTestSupport.visibleTexts(leading).toString(), AppTestSupport.visibleTexts(leading).contains("询价")
                && !AppTestSupport.visibleTexts(leading).contains("¥35.00"));

        AppTestSupport.login(AppTestSupport.BUYER);
        android.support.v7.widget.RecyclerView strip = page.findViewById(R.id.recycler_view);
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppTestSupport.waitFor("the next category's goods", () -> AppTestSupport.visibleTexts(leading).contains("瓦尔塔 免维护蓄电池"));
        List<String> texts = AppTestSupport.visibleTexts(leading);
        assertTrue(texts.toString(), texts.contains("¥399.00") && !texts.contains("询价"));
    }

    /** The ⋯ menu of the seller's own store shares the store and changes its background picture. */
    @Test
    public void ownStoreMenuSharesAndChangesThePicture() {
        AppTestSupport.login(AppTestSupport.SELLER);
        StoreActivity store = open(StoreActivity.class, intent(StoreActivity.class).putExtra(StoreActivity.BUSINESS_ID_TAG, "2001"));
        AppTestSupport.waitFor("store", () -> AppTestSupport.visibleTexts(store.getWindow().getDecorView()).contains("李记汽配"));
        store.findViewById(R.id.iv_more_store).performClick();
        AppTestSupport.idle();
        clickable(AppTestSupport.findText("分享")).performClick();
        assertEquals(BaseShareActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        shadowOf(store.getApplication()).grantPermissions(PermissionNames.CAMERA_STORAGE_PERMISSIONS);
        store.findViewById(R.id.iv_more_store).performClick();
        AppTestSupport.idle();
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("取消"));
        clickable(AppTestSupport.findText("更换店铺背景")).performClick();
        assertEquals(HHSelectPhotoActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());
    }

    /** The department's store list opens the store, which shows its name and goods, and its introduction tab. */
    @Test
    public void storeListOpensTheStoreWithItsGoods() {
        Activity list = open(MyDepartmentListActivity.class, intent(MyDepartmentListActivity.class));
        AppTestSupport.waitFor("store row", () -> AppTestSupport.findText("李记汽配") != null);
        clickable(AppTestSupport.findText("李记汽配")).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2001", started.getStringExtra(StoreActivity.BUSINESS_ID_TAG));

        StoreActivity store = open(StoreActivity.class, started);
        View page = store.getWindow().getDecorView();
        AppTestSupport.waitFor("store goods", () -> AppTestSupport.visibleTexts(page).contains("博世机油滤清器")
                && AppTestSupport.visibleTexts(page).contains("李记汽配"));
        // the goods card shows the sell price below the list price
        List<String> card = AppTestSupport.visibleTexts(page);
        assertEquals(card.toString(), "¥35.00", card.get(card.indexOf("¥45.00") + 1));
        // the 供需 tab (its TabView selects itself on a click) lists the store's posts
        ((View) AppTestSupport.findText(page, "供需").getParent()).performClick();
        AppTestSupport.waitFor("supply post", () -> AppTestSupport.visibleTexts(page).toString().contains("大量供应陶瓷刹车片"));
        // 联系客服 opens the chat with the store's owner
        clickable(AppTestSupport.findText(page, "联系客服")).performClick();
        AppTestSupport.waitFor("chat opened", () -> shadowOf(store).peekNextStartedActivity() != null);
        Intent chat = shadowOf(store).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra(ChatActivity.EXTRA_STORE_USER_ID));
        clickable(AppTestSupport.findText(page, "厂家介绍")).performClick();
        AppTestSupport.waitFor("introduction", () -> AppTestSupport.visibleTexts(page).toString().contains("主营发动机与底盘配件"));
    }

    /** Scrolls a list to its end, where the next page is asked for. */
    private static void loadMore(XRecyclerView rows) {
        rows.scrollToPosition(rows.getLayoutManager().getItemCount() - 1);
        AppTestSupport.idle();
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The store's list of the given type (its goods or its 供需 posts), once shown. */
    private static XRecyclerView storeList(StoreActivity store, Class<?> type) {
        for (Fragment page : store.getSupportFragmentManager().getFragments()) {
            for (Fragment list : page.getChildFragmentManager().getFragments()) {
                if (type.isInstance(list) && list.getView() != null) {
                    return list.getView().findViewById(R.id.listView);
                }
            }
        }
        return null;
    }

    /** Copies of the row with the given id, each under a new id. */
    private static void addCopies(String table, String idKey, String id, int count) {
        for (int i = 0; i < count; i++) {
            JsonObject copy = StubServer.store().byId(table, id).deepCopy();
            copy.remove(idKey);
            StubServer.store().insert(table, copy);
        }
    }

    /** A store's goods come a page at a time: scrolled to their end, the next page follows. */
    @Test
    public void storeGoodsShowTheirNextPage() {
        // the store's 6 goods become two pages of 10
        addCopies("goods", "goods_id", "3001", 14);
        StoreActivity store = open(StoreActivity.class, intent(StoreActivity.class).putExtra(StoreActivity.BUSINESS_ID_TAG, "2001"));
        AppTestSupport.waitFor("the first page", () -> storeList(store, StoreGoodsFragment.class) != null
                && storeList(store, StoreGoodsFragment.class).getAdapter() != null
                && storeList(store, StoreGoodsFragment.class).getAdapter().getItemCount() == 10);
        XRecyclerView rows = storeList(store, StoreGoodsFragment.class);
        loadMore(rows);
        AppTestSupport.waitFor("the second page", () -> rows.getAdapter().getItemCount() == 20);
    }

    /** A page of a store's goods, and of its 供需 posts, that failed to come is asked for again on the next scroll. */
    @Test
    public void storePagesThatFailedAreAskedForAgain() {
        // the store's 6 goods and 1 post become two pages of 10 each
        addCopies("goods", "goods_id", "3001", 14);
        addCopies("commodities", "commodity_id", "7101", 19);
        StoreActivity store = open(StoreActivity.class, intent(StoreActivity.class).putExtra(StoreActivity.BUSINESS_ID_TAG, "2001"));
        for (Class<?> type : new Class<?>[] {StoreGoodsFragment.class, StoreGongXuFragment.class}) {
            if (type == StoreGongXuFragment.class) {
                ((View) AppTestSupport.findText(store.getWindow().getDecorView(), "供需").getParent()).performClick();
            }
            AppTestSupport.waitFor("the first page", () -> storeList(store, type) != null
                    && storeList(store, type).getAdapter() != null && storeList(store, type).getAdapter().getItemCount() == 10);
            XRecyclerView rows = storeList(store, type);
            // no server answers the second page
            String api = ImageConfig.apiUrl;
            ShadowToast.reset();
            ImageConfig.apiUrl = "http://127.0.0.1:9/";
            try {
                loadMore(rows);
                AppTestSupport.waitFor("the failure shown", () -> ShadowToast.getTextOfLatestToast() != null);
            } finally {
                ImageConfig.apiUrl = api;
            }
            loadMore(rows);
            AppTestSupport.waitFor("the second page", () -> rows.getAdapter().getItemCount() == 20);
        }
    }
}

package com.zenvirix.jiaotadian.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.zenvirix.customview.banner.view.BannerView;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.shop.CategoryListResult;
import com.zenvirix.jiaotadian.ui.CategoryActivity;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsSaleListActivity;
import com.zenvirix.jiaotadian.ui.maingoods.MyDepartmentListActivity;
import com.zenvirix.jiaotadian.ui.maingoods.ShopTreasureActivity;
import com.zenvirix.jiaotadian.ui.carnival.CarnivalActivity;
import com.zenvirix.jiaotadian.ui.market.MarketMainActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.util.LoginChecker;
import com.zenvirix.jiaotadian.view.home.GoodsFooterView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import app.json.core.JsonHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * The home page (MainNewFragment in MainActivity's home tab): its sections filled from
 * stubs/server, the routes of a banner and of the shortcuts, and the price gate of the flash sale.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    private View launchHome() {
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        View root = main.getWindow().getDecorView();
        AppTestSupport.waitFor("the home's sections", () -> AppTestSupport.visibleTexts(root).contains("发动机配件排行榜")
                && root.findViewById(R.id.main_home_good_time_sale_view).isShown()
                && root.findViewById(R.id.main_dzzb_frame).isShown());
        return root;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Stores the price permission of the logged-in user as the login does (user/GetPermission). */
    private static void storePricePermission() throws IOException {
        String answer = ApiClient.createService(ApiService.class).getPermission(RequestBuilder.buildStubBody()).execute().body();
        LoginChecker.setPermissionInfo(JsonHelper.parse(answer).getObject("result").getString("can_view_price"));
    }

    @Test
    public void theHomeShowsTheServersShortcutsFlashSaleRankingAndStarGoods() {
        View root = launchHome();
        // shortcuts: the home entries, then the top categories
        RecyclerView shortcuts = (RecyclerView) ((ViewGroup) root.findViewById(R.id.main_home_category_view)).getChildAt(0);
        List<JsonObject> items = StubServer.store().table("home_items");
        assertEquals(items.size() + StubServer.store().where("categories", "parent_id", "0").size(),
                shortcuts.getAdapter().getItemCount());
        assertEquals(items.get(0).get("item_title").getAsString(), shortcutTitle(shortcuts, 0));
        assertEquals("底盘配件", shortcutTitle(shortcuts, items.size() + 1));
        // the cells stand side by side: the fourth shortcut shows with the first
        shortcuts.scrollToPosition(0);
        AppTestSupport.idle();
        View fourth = shortcuts.getLayoutManager().findViewByPosition(3);
        assertTrue(fourth != null && fourth.getRight() <= shortcuts.getWidth());
        // flash sale: the hot goods; ranking: the hot goods of the first top category's list
        TextView left = root.findViewById(R.id.viewNameLeft);
        TextView right = root.findViewById(R.id.viewNameRight);
        assertEquals("美孚一号 全合成机油 4L", left.getText().toString());
        assertEquals("前轮陶瓷刹车片", right.getText().toString());
        AppTestSupport.waitFor("ranking goods", () -> AppTestSupport.visibleTexts(root).contains("博世机油滤清器"));
        // the ranking card's 更多 shows its word and opens the ranking page
        clickShownWord(root.findViewById(R.id.llMore), "更多");
        assertEquals(GoodsSaleListActivity.class.getName(), nextStarted().getComponent().getClassName());
        // star goods (Goods/Star): the treasure frame lists the star goods the server holds
        AppTestSupport.waitFor("star goods", () -> root.findViewById(R.id.goods_small_rv) != null
                && ((RecyclerView) root.findViewById(R.id.goods_small_rv)).getAdapter() != null);
        RecyclerView star = root.findViewById(R.id.goods_small_rv);
        assertEquals(StubServer.store().where("goods", "is_star", "1").size(), star.getAdapter().getItemCount());
        // its 镇店之宝 head row shows its word and opens the 镇店之宝 page
        AppTestSupport.waitFor("the 镇店之宝 head", () -> AppTestSupport.findText(root, "镇店之宝") != null);
        clickShownWord(root.findViewById(R.id.chitecoinrl), "镇店之宝");
        assertEquals(ShopTreasureActivity.class.getName(), nextStarted().getComponent().getClassName());
        // banners: the adverts of module 1
        BannerView banner = root.findViewById(R.id.bv_main_advert);
        assertEquals(StubServer.store().where("adverts", "module_id", "1").size() * 1000,
                banner.getViewPager().getAdapter().getCount());
    }

    @Test
    public void theNewGoodsCardCarriesEachGoodsPicture() {
        View root = launchHome();
        RecyclerView goods = root.findViewById(R.id.viewGoodsRecycler);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) goods.getAdapter();
        AppTestSupport.waitFor("the new goods", () -> !adapter.getData().isEmpty());
        for (Object item : adapter.getData()) {
            CategoryListResult.GoodsItem shown = (CategoryListResult.GoodsItem) item;
            assertEquals(StubServer.store().byId("goods", shown.getId()).get("goods_img").getAsString(), shown.getImage());
        }
    }

    /** Stops the banner on the page of its first advert and taps that page. */
    private static void clickFirstBannerPage(View root) {
        BannerView banner = root.findViewById(R.id.bv_main_advert);
        banner.pause();
        ViewPager pager = banner.getViewPager();
        pager.setCurrentItem(pager.getAdapter().getCount() / 2, false);
        AppTestSupport.idle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        assertNotNull(page);
        page.performClick();
    }

    @Test
    public void aBannerOpensItsGoodsAndTheShortcutsOpenTheirScreens() {
        View root = launchHome();
        clickFirstBannerPage(root);
        Intent goods = nextStarted();
        assertEquals(ShopsGoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        // the first home advert (刹车片特惠) names goods 3003
        assertEquals("3003", goods.getStringExtra("goodsId"));

        // a category shortcut opens the goods category on its class id
        clickShortcut(root, "底盘配件");
        Intent category = nextStarted();
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("102", category.getStringExtra(GoodsCategoryFragment.CATEGORY_ID_ARG));
        clickShortcut(root, "供求市场");
        assertEquals(MarketMainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the search bar shows its hint and opens the goods categories
        View searchBar = root.findViewById(R.id.search_bar);
        assertEquals("搜索商品", ((TextView) ((ViewGroup) searchBar).getChildAt(0)).getHint().toString());
        assertTrue(searchBar.isShown() && searchBar.getHeight() > 0);
        searchBar.performClick();
        assertEquals(CategoryActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A banner of type 3 routes by its own code; "cjhd" opens the carnival. */
    @Test
    public void aCarnivalBannerOpensTheCarnival() {
        JsonObject advert = StubServer.store().where("adverts", "module_id", "1").get(0);
        advert.addProperty("advert_type", "3");
        advert.addProperty("code", "cjhd");
        AppTestSupport.login(AppTestSupport.BUYER);
        clickFirstBannerPage(launchHome());
        assertEquals(CarnivalActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** An advert without a colour leaves the home's title bar grey when its tab is shown again. */
    @Test
    public void anAdvertWithoutAColourKeepsTheTitleGreyOnReturn() {
        StubServer.store().where("adverts", "module_id", "1").get(0).addProperty("bg_color", "");
        View root = launchHome();
        root.findViewById(R.id.tv_main_tab_cart).performClick();
        AppTestSupport.idle();
        root.findViewById(R.id.tv_main_tab_home).performClick();
        AppTestSupport.idle();
        int grey = RuntimeEnvironment.getApplication().getResources().getColor(R.color.pf_gray_level4);
        assertEquals(grey, ((android.graphics.drawable.ColorDrawable) root.findViewById(R.id.hv_home_title).getBackground()).getColor());
    }

    /** Asserts the tapped view shows the word at a height, and taps it. */
    private static void clickShownWord(View view, String word) {
        assertTrue(AppTestSupport.visibleTexts(view).contains(word) && view.getHeight() > 0);
        view.performClick();
    }

    private static View shortcut(RecyclerView shortcuts, int position) {
        shortcuts.scrollToPosition(position);
        AppTestSupport.idle();
        return shortcuts.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String shortcutTitle(RecyclerView shortcuts, int position) {
        return ((TextView) shortcut(shortcuts, position).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Clicks the home's shortcut of that title. */
    private static void clickShortcut(View root, String title) {
        RecyclerView shortcuts = (RecyclerView) ((ViewGroup) root.findViewById(R.id.main_home_category_view)).getChildAt(0);
        for (int i = 0; i < shortcuts.getAdapter().getItemCount(); i++) {
            if (title.equals(shortcutTitle(shortcuts, i))) {
                shortcut(shortcuts, i).performClick();
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no shortcut " + title);
    }

    @Test
    public void flashSaleAndGoodsTabPricesShowOnlyToALoggedInUserAllowedToSeePrices() throws IOException {
        View guestRoot = launchHome();
        assertFalse(guestRoot.findViewById(R.id.viewPriceLeft).isShown());
        AppTestSupport.closeShown();

        AppTestSupport.login(AppTestSupport.BUYER);
        storePricePermission();
        View root = launchHome();
        TextView price = root.findViewById(R.id.viewPriceLeft);
        assertTrue(price.isShown());
        // the server's flash-sale price of the left goods (3006: 328.00 at 80%)
        assertEquals("¥262.40", price.getText().toString());
        // the first goods tab (Goods/New): 博世机油滤清器 at its sale price, its market price struck through
        RecyclerView goodsTab = root.findViewById(R.id.rv_common_list);
        AppTestSupport.waitFor("the goods tab", () -> goodsTab.getAdapter() != null && goodsTab.getAdapter().getItemCount() > 0);
        View card = goodsTab.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("博世机油滤清器", ((TextView) card.findViewById(R.id.tv_goods_list_name)).getText().toString());
        assertTrue(card.findViewById(R.id.tv_goods_list_price).isShown());
        assertEquals("¥35.00", ((TextView) card.findViewById(R.id.tv_goods_list_price)).getText().toString());
        assertEquals("¥45.00", ((TextView) card.findViewById(R.id.tv_goods_list_base_price)).getText().toString());
        // the ranking card's price carries its own ¥, with no second one beside it
        View ranking = root.findViewById(R.id.home_good_ranking_view);
        assertTrue(AppTestSupport.visibleTexts(ranking).contains("¥35.00"));
        assertFalse(AppTestSupport.visibleTexts(ranking).contains("¥"));
        // and the empty price prefix leaves no empty line under it: the price's line ends the row
        View priceLine = (View) AppTestSupport.findText(ranking, "¥35.00").getParent();
        assertEquals(((View) priceLine.getParent()).getHeight(), priceLine.getBottom());
        AppTestSupport.closeShown();

        StubServer.store().userByPhone(AppTestSupport.BUYER).addProperty("can_view_price", "0");
        storePricePermission();
        assertFalse(launchHome().findViewById(R.id.viewPriceLeft).isShown());
    }

    /** A buyer with a paid order gets the lucky-draw notice on the home; its go button opens the carnival. */
    @Test
    public void theLuckyDrawNoticeGoesToTheCarnival() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject order = new JsonObject();
        order.addProperty("user_id", "1001");
        order.addProperty("order_state", "3");
        StubServer.store().insert("orders", order);
        launchHome();
        AppTestSupport.waitFor("the lucky-draw notice", () -> AppTestSupport.findText("您有1次抽奖机会") != null);
        AppTestSupport.findText("您有1次抽奖机会").getRootView().findViewById(R.id.iv_action).performClick();
        assertEquals(CarnivalActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(AppTestSupport.findText("您有1次抽奖机会"));
    }

    /** From the home: the store footer under the goods tabs lists the recommended stores and opens the department and store list. */
    @Test
    public void theStoreFooterLeadsToTheStoreList() {
        View root = launchHome();
        // the footer follows the first tab's goods
        RecyclerView goods = root.findViewById(R.id.rv_common_list);
        AppTestSupport.waitFor("the store footer", () -> {
            goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
            return storeFooter(root) != null;
        });
        GoodsFooterView footer = storeFooter(root);
        assertTrue(AppTestSupport.visibleTexts(footer).contains("李记汽配"));
        footer.performClick();
        assertEquals(MyDepartmentListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The first shown store footer under the view, or null. */
    private static GoodsFooterView storeFooter(View view) {
        if (view instanceof GoodsFooterView && view.isShown()) {
            return (GoodsFooterView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GoodsFooterView found = storeFooter(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theVersionSwitchRestartsOnTheOldHomeFilledFromTheServer() {
        View root = launchHome();
        root.findViewById(R.id.ll_sales_entry).performClick();
        AppTestSupport.waitFor("the switch dialog", () -> AppTestSupport.findText("确定") != null);
        AppTestSupport.findText("确定").performClick();
        Intent restart = nextStarted();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        MainActivity old = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class, restart));
        assertTrue(old.getSupportFragmentManager().findFragmentByTag("main_tab_0") instanceof HomeFragment);
        View oldRoot = old.getWindow().getDecorView();
        // the supply and demand posts and the menu of the server
        AppTestSupport.waitFor("the old home's sections", () -> AppTestSupport.visibleTexts(oldRoot).containsAll(Arrays.asList(
                "大量供应陶瓷刹车片，支持批发", "求购大众机油滤清器50个", "供求市场", "底盘配件")));
        assertTrue(oldRoot.findViewById(R.id.supply_banner_view).getHeight() > 0
                && oldRoot.findViewById(R.id.demand_banner_view).getHeight() > 0);
        // the banner shows the home adverts (module 1); the first opens its goods
        BannerView banner = oldRoot.findViewById(R.id.bv_main_advert);
        assertEquals(StubServer.store().where("adverts", "module_id", "1").size() * 1000, banner.getViewPager().getAdapter().getCount());
        clickFirstBannerPage(oldRoot);
        assertEquals("3003", nextStarted().getStringExtra("goodsId"));
        // a tap on the 供求市场 tile, in the window, opens the market
        View tile = (View) AppTestSupport.findText(oldRoot.findViewById(R.id.category_recycler_view), "供求市场").getParent();
        assertTrue(tile.getHeight() > 0 && tile.getBottom() < oldRoot.getHeight());
        tile.performClick();
        assertEquals(MarketMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the page's header scrolls up to its switch-back entry, which asks before switching
        View switchBack = (View) AppTestSupport.findText(oldRoot, "切换版本").getParent();
        AppBarLayout header = oldRoot.findViewById(R.id.app_bar);
        assertTrue(switchBack.getHeight() > 0 && header.getTotalScrollRange() > 0);
        switchBack.performClick();
        AppTestSupport.waitFor("the switch dialog", () -> AppTestSupport.findText("切换版本会自动重启应用。是否需要切换?") != null);
        // scrolled all the way up, the header leaves the goods tabs on top
        header.setExpanded(false, false);
        AppTestSupport.idle();
        assertTrue(AppTestSupport.findText(oldRoot, "发现好货").isShown());
    }
}

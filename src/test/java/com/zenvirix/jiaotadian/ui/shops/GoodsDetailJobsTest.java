package com.zenvirix.jiaotadian.ui.shops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.base.ImageBrowerActivity;
import com.zenvirix.module.search.ui.SearchNewActivity;
import com.zenvirix.jiaotadian.fragment.GoodsCategoryFragment;
import com.zenvirix.jiaotadian.shop.GoodsCategoryList;
import com.zenvirix.jiaotadian.ui.CategoryActivity;
import com.zenvirix.jiaotadian.ui.ChatActivity;
import com.zenvirix.jiaotadian.ui.StoreActivity;
import com.zenvirix.jiaotadian.ui.maingoods.CategoryGoodsListActivity;
import com.zenvirix.jiaotadian.ui.user.UserCollectGoodsListActivity;
import com.zenvirix.jiaotadian.util.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StubServer;

/**
 * The goods detail's cycle (categories, search, the detail, its SKU dialog, the favourites) driven against
 * stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /** The detail of a goods item shows its name, and for a logged-in buyer its price. */
    @Test
    public void goodsDetailShowsNameAndPrice() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // the login's user/GetPermission answer (can_view_price 1 for the seeded buyer) is stored so
        LoginChecker.setPermissionInfo(1);
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.toString().contains("35"));

        // the store entry leads to the goods' store
        View store = activity.findViewById(R.id.rl_activity_shop_good_info_store_layout);
        assertTrue(store.isShown());
        store.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2001", started.getStringExtra(StoreActivity.BUSINESS_ID_TAG));
    }

    /** The detail's 客服 opens the chat with the buyer's service (his salesman) under the service's own name. */
    @Test
    public void goodsDetailChatsWithTheServiceUnderItsOwnName() {
        AppTestSupport.login(AppTestSupport.BUYER);
        LoginChecker.setPermissionInfo(1);
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        activity.findViewById(R.id.tv_activity_shops_good_chatSalesman).performClick();
        AppTestSupport.waitFor("chat opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1003", chat.getStringExtra(ChatActivity.EXTRA_STORE_USER_ID));
        assertEquals("销售小张", chat.getStringExtra(ChatActivity.EXTRA_CHAT_ROOM_RECEIVE_NAME));
    }

    /** 客服 on a goods without SKUs opens the chat with the goods' card. */
    @Test
    public void goodsWithoutSkusChatsWithTheService() {
        AppTestSupport.login(AppTestSupport.BUYER);
        LoginChecker.setPermissionInfo(1);
        StubServer.store().table("skus").removeIf(s -> "3001".equals(s.get("goods_id").getAsString()));
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        activity.findViewById(R.id.tv_activity_shops_good_chatSalesman).performClick();
        AppTestSupport.waitFor("chat opened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.visibleTexts(chat.getWindow().getDecorView()).contains("博世机油滤清器"));
    }

    /** The price gate: without login, or logged in without can_view_price, the detail hides its price and buy area. */
    @Test
    public void goodsDetailHidesThePriceFromWhoMayNotSeeIt() {
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001");
        ShopsGoodsInfoActivity guest = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        assertFalse(guest.findViewById(R.id.group_price).isShown());
        assertFalse(guest.findViewById(R.id.tv_activity_shops_good_info_price).isShown());
        guest.finish();

        AppTestSupport.login(AppTestSupport.BUYER);
        LoginChecker.setPermissionInfo("0");
        ShopsGoodsInfoActivity buyer = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts(buyer.getWindow().getDecorView()).contains("博世机油滤清器"));
        assertFalse(buyer.findViewById(R.id.group_price).isShown());
    }

    /** A tap on the detail's picture opens the image browser on it; the share button opens the share screen with the goods. */
    @Test
    public void goodsDetailOpensItsPicturesAndShares() {
        AppTestSupport.login(AppTestSupport.BUYER);
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3002");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("picture", () -> clickable(activity.findViewById(R.id.banner_header_view)) != null);
        clickable(activity.findViewById(R.id.banner_header_view)).performClick();
        Intent browse = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageBrowerActivity.class.getName(), browse.getComponent().getClassName());
        ArrayList<?> images = (ArrayList<?>) browse.getSerializableExtra("flag_image_list");
        assertEquals(1, images.size());
        ImageBrowerActivity browser = Robolectric.buildActivity(ImageBrowerActivity.class, browse).setup().get();
        assertTrue(AppTestSupport.visibleTexts(browser.getWindow().getDecorView()).contains("1/1"));

        activity.findViewById(R.id.iv_activity_shop_good_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getSerializableExtra("model").toString(), share.hasExtra("save_model"));
    }

    /** A tap on the detail's 推荐 tab selects it and scrolls the page to the related goods; the tab listener marks it red and hides the other tabs' lines. */
    @Test
    public void goodsDetailTabTapMarksTheTab() {
        AppTestSupport.login(AppTestSupport.BUYER);
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        // the page's content, tabs included, is put in once the detail has come
        AppTestSupport.waitFor("tabs", () -> activity.findViewById(R.id.tl_commodity) != null
                && ((TabLayout) activity.findViewById(R.id.tl_commodity)).getTabCount() == 3);
        TabLayout tabs = activity.findViewById(R.id.tl_commodity);
        View recommend = tabs.getTabAt(2).getCustomView();
        assertEquals("推荐", ((TextView) recommend.findViewById(R.id.textviewTabName)).getText().toString());
        NestedScrollView page = activity.findViewById(R.id.nested_scroll_view);
        assertEquals(0, page.getScrollY());
        ((View) recommend.getParent()).performClick();
        AppTestSupport.idle();
        assertTrue(page.getScrollY() > 0);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(activity.getResources().getColor(R.color.red), ((TextView) recommend.findViewById(R.id.textviewTabName)).getCurrentTextColor());
        assertEquals(View.GONE, tabs.getTabAt(0).getCustomView().findViewById(R.id.imageviewLine).getVisibility());
    }

    /** A related goods without a picture is listed under the detail's 推荐 with the placeholder. */
    @Test
    public void goodsDetailListsARelatedGoodsWithoutAPicture() {
        AppTestSupport.login(AppTestSupport.BUYER);
        StubServer.store().byId("goods", "3002").addProperty("goods_img", "");
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001");
        Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup();
        AppTestSupport.waitFor("the related goods", () -> AppTestSupport.visibleTexts().contains("NGK 铱金火花塞"));
    }

    /** The first shown view under root that takes clicks, or null. */
    private static View clickable(View root) {
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root.hasOnClickListeners()) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = clickable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs the user in, opens goods 3001's detail and taps 加入购物车 with its first spec chosen; returns the user id. */
    private static String addFirstSpecToCart(String phone) {
        String userId = AppTestSupport.login(phone).getUserId();
        LoginChecker.setPermissionInfo(1);
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        activity.findViewById(R.id.fl_activity_shops_good_info_addshopcart).performClick();
        AppTestSupport.waitFor("spec page", () -> specList() != null && specList().getChildCount() > 0);
        // the sheet is a box of its own: an opaque background over the detail
        View sheet = ((android.view.ViewGroup) specList().getRootView().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(android.graphics.PixelFormat.OPAQUE, sheet.getBackground().getOpacity());
        specList().getChildAt(0).findViewById(R.id.rl_shopping_cart_content).performClick();
        AppTestSupport.idle();
        AppTestSupport.findText("加入购物车").performClick();
        return userId;
    }

    /** From the detail, the SKU dialog steps a spec's quantity and puts it in the cart (Goods/BatchSkuToCart). */
    @Test
    public void skuDialogAddsTheChosenQuantityToTheCart() {
        String userId = addFirstSpecToCart(AppTestSupport.BUYER);
        AppTestSupport.waitFor("cart row", () -> !StubServer.store().where("carts", "user_id", userId).isEmpty());
        // the app takes the answer too: the dialog closes (handled in a later test, it dismissed a window of this one)
        AppTestSupport.waitFor("the dialog closed", () -> specList() == null);
        JsonObject cart = StubServer.store().where("carts", "user_id", userId).get(0);
        assertEquals("4001", cart.get("sku_id").getAsString());
        assertEquals("1", cart.get("buy_num").getAsString());
    }

    /** Goods with a weight config (3004) show its row in the SKU dialog; its help opens the weight slider, whose value and size confirmed come back to the row. */
    @Test
    public void skuDialogTakesTheWeightFromTheSlider() {
        openWeightSlider();
        AppTestSupport.waitFor("slider laid out", () -> AppTestSupport.findText("确定").getWidth() > 0);
        // drag the thumb to the 8th of the 10 ticks (100..1000 by 100)
        View bar = AppTestSupport.findText("确定").getRootView().findViewById(R.id.indicator_seekbar);
        float y = bar.getHeight() / 2f;
        float x = y + (bar.getWidth() - 2 * y) * 7 / 9f;
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(AppTestSupport.visibleTexts().contains("当前重量：800g"));
        AppTestSupport.findText("选择规格").performClick();
        AppTestSupport.waitFor("sizes", () -> AppTestSupport.findText("尺寸：加强款") != null);
        ((View) AppTestSupport.findText("尺寸：加强款").getParent()).performClick();
        assertTrue(AppTestSupport.visibleTexts().contains("加强款"));
        AppTestSupport.findText("确定").performClick();
        AppTestSupport.waitFor("the weight back in the sheet", () -> AppTestSupport.findText("确定") == null
                && AppTestSupport.visibleTexts().contains("当前重量：800g"));
    }

    /** The weight slider shown when the detail is re-created (a rotation) closes: no crash, no empty box left. */
    @Test
    public void weightSliderClosesWhenTheDetailIsRecreated() {
        ActivityController<ShopsGoodsInfoActivity> controller = openWeightSlider();
        // the system's re-creation: state saved, the page destroyed and built again from that state
        Bundle saved = new Bundle();
        controller.pause().saveInstanceState(saved).stop().destroy();
        ShopsGoodsInfoActivity again = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, controller.getIntent()).setup(saved).get();
        AppTestSupport.idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("choosePlatformsDialog"));
        // the page and the SKU sheet: no slider, not even an empty box
        assertEquals(2, AppTestSupport.windows().size());
    }

    /** The buyer opens the weight goods' (3004) SKU sheet and its weight slider. */
    private static ActivityController<ShopsGoodsInfoActivity> openWeightSlider() {
        AppTestSupport.login(AppTestSupport.BUYER);
        LoginChecker.setPermissionInfo(1);
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3004");
        ActivityController<ShopsGoodsInfoActivity> controller = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup();
        ShopsGoodsInfoActivity activity = controller.get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("KYB 前减震器"));
        activity.findViewById(R.id.fl_activity_shops_good_info_addshopcart).performClick();
        AppTestSupport.waitFor("weight row", () -> AppTestSupport.visibleTexts().contains("当前重量：500g"));
        // the slider lists the sizes the sheet fetched on opening (goods/GetJiaopiHotSize)
        AppTestSupport.waitFor("size list", () -> org.robolectric.util.ReflectionHelpers.getField(activity.chooseGoodsDialog, "updatedItems") != null);
        AppTestSupport.findText("按重量选择").performClick();
        AppTestSupport.waitFor("slider shown", () -> AppTestSupport.findText("确定") != null);
        return controller;
    }

    /** The seller cannot put his own store's goods in his cart. */
    @Test
    public void skuDialogRefusesTheSellersOwnGoods() {
        String userId = addFirstSpecToCart(AppTestSupport.SELLER);
        AppTestSupport.idle();
        assertEquals("您不能购买自己店铺的商品。", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(StubServer.store().where("carts", "user_id", userId).isEmpty());
    }

    /** Goods whose specs have no price yet: the SKU dialog still opens, with no spec to choose. */
    @Test
    public void skuDialogOpensOnGoodsWithoutPricedSpecs() {
        StubServer.store().where("skus", "goods_id", "3001").forEach(sku -> sku.addProperty("sell_price", "0"));
        AppTestSupport.login(AppTestSupport.BUYER);
        LoginChecker.setPermissionInfo(1);
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        activity.findViewById(R.id.fl_activity_shops_good_info_addshopcart).performClick();
        AppTestSupport.waitFor("spec page", () -> specList() != null);
        assertEquals(0, specList().getChildCount());
    }

    /** The buyer collects the goods from its detail and finds it in the favourites list. */
    @Test
    public void collectedGoodsShowInTheFavourites() {
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3002");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("NGK 铱金火花塞"));
        activity.findViewById(R.id.ll_activity_shops_good_collection).performClick();
        AppTestSupport.waitFor("collected", () -> !StubServer.store().where("collects", "user_id", userId).isEmpty());
        assertEquals("3002", StubServer.store().where("collects", "user_id", userId).get(0).get("goods_id").getAsString());

        UserCollectGoodsListActivity favourites = Robolectric.buildActivity(UserCollectGoodsListActivity.class).setup().get();
        View page = favourites.getWindow().getDecorView();
        AppTestSupport.waitFor("favourite row", () -> AppTestSupport.visibleTexts(page).contains("NGK 铱金火花塞"));
        assertTrue(AppTestSupport.visibleTexts(page).toString(), AppTestSupport.visibleTexts(page).contains("¥28.00"));
        // with the goods' picture in, the row's price still stands on the screen
        android.widget.ImageView picture = page.findViewById(R.id.img_iucg);
        AppTestSupport.waitFor("picture shown", () -> picture.getDrawable().getIntrinsicWidth() == picture.getWidth());
        int[] at = new int[2];
        AppTestSupport.findText(page, "¥28.00").getLocationOnScreen(at);
        assertTrue(at[1] < page.getHeight());

        // the row's swipe menu removes the favourite
        AppTestSupport.findText(page, "删除").performClick();
        AppTestSupport.waitFor("removed", () -> StubServer.store().where("collects", "user_id", userId).isEmpty()
                && !AppTestSupport.visibleTexts(page).contains("NGK 铱金火花塞"));
    }

    /** The detail's ⋯ menu collects the goods (stored by the server) and shares it. */
    @Test
    public void moreMenuCollectsAndShares() {
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        Intent intent = new Intent(AppTestSupport.app(), ShopsGoodsInfoActivity.class)
                .putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3002");
        ShopsGoodsInfoActivity activity = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor("goods name", () -> AppTestSupport.visibleTexts().contains("NGK 铱金火花塞"));
        activity.findViewById(R.id.rl_activity_shop_good_more).performClick();
        AppTestSupport.idle();
        ((View) AppTestSupport.findText("收藏").getParent()).performClick();
        AppTestSupport.waitFor("collected", () -> "收藏成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("3002", StubServer.store().where("collects", "user_id", userId).get(0).get("goods_id").getAsString());

        activity.findViewById(R.id.rl_activity_shop_good_more).performClick();
        AppTestSupport.idle();
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("已收藏"));
        ((View) AppTestSupport.findText("分享").getParent()).performClick();
        assertEquals(BaseShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The category screen lists its tabs and the chosen category's sub-categories; a sub-category opens its goods list. */
    @Test
    public void categoriesLeadToTheGoodsOfASubCategory() {
        AppTestSupport.login(AppTestSupport.BUYER);
        LoginChecker.setPermissionInfo(1);
        Intent intent = new Intent(AppTestSupport.app(), CategoryActivity.class)
                .putExtra(GoodsCategoryFragment.CATEGORY_ID_ARG, "101");
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        AppTestSupport.waitFor("sub-categories", () -> AppTestSupport.visibleTexts().contains("火花塞"));
        List<String> texts = AppTestSupport.visibleTexts();
        assertTrue(texts.toString(), texts.contains("机油滤清器") && texts.contains("新品首发") && texts.contains("热销商品"));

        View cell = AppTestSupport.findText("机油滤清器");
        android.widget.AdapterView<?> grid = activity.findViewById(R.id.gl_category);
        int position = grid.getPositionForView(cell);
        grid.performItemClick(cell, position, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoryGoodsListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("11", started.getStringExtra(CategoryGoodsListActivity.EXTRA_CATEGORY_ID));
        CategoryGoodsListActivity list = Robolectric.buildActivity(CategoryGoodsListActivity.class, started).setup().get();
        AppTestSupport.waitFor("goods of the sub-category", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        // the goods' view count under its struck-through price has a height
        assertTrue(list.findViewById(R.id.tv_sales_count).getHeight() > 0);
        // tapping the goods row opens its detail
        ((View) AppTestSupport.findText("博世机油滤清器").getParent()).performClick();
        assertEquals(ShopsGoodsInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // the 推荐分类 tab (goods/GetRecommendCategory) shows the starred goods and their categories
        View page = activity.getWindow().getDecorView();
        android.widget.ListView tabs = activity.findViewById(R.id.lv_main_goods_category);
        int recommend = 0;
        while (!"2".equals(((GoodsCategoryList) tabs.getAdapter().getItem(recommend)).getCategoryId())) {
            recommend++;
        }
        tabs.setSelection(recommend);
        AppTestSupport.idle();
        View tab = AppTestSupport.findText(page, "推荐分类");
        tabs.performItemClick(tab, tabs.getPositionForView(tab), 0);
        AppTestSupport.waitFor("recommended categories", () -> AppTestSupport.visibleTexts(page).contains("减震器"));
        // the starred goods below the categories
        ((RecyclerView) activity.findViewById(R.id.rv)).scrollToPosition(3);
        AppTestSupport.waitFor("recommended goods", () -> AppTestSupport.visibleTexts(page).contains("KYB 前减震器"));

        // the 享悦优选 tab shows the first tag group's tags (goods/GetTagGroups) above the checked goods
        int checked = 0;
        while (!"1".equals(((GoodsCategoryList) tabs.getAdapter().getItem(checked)).getCategoryId())) {
            checked++;
        }
        tabs.setSelection(checked);
        AppTestSupport.idle();
        tab = AppTestSupport.findText(page, "享悦优选");
        tabs.performItemClick(tab, tabs.getPositionForView(tab), 0);
        AppTestSupport.waitFor("tag cells", () -> page.findViewById(R.id.text_filter) != null && page.findViewById(R.id.text_filter).isShown());
        assertEquals("机油滤清器", ((TextView) page.findViewById(R.id.text_filter)).getText().toString());
    }

    /** An empty search is refused; a search by keyword lists the goods goods/MainSearch finds and keeps the keyword. */
    @Test
    public void searchListsTheFoundGoods() {
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        Intent intent = new Intent(AppTestSupport.app(), SearchNewActivity.class);
        SearchNewActivity activity = Robolectric.buildActivity(SearchNewActivity.class, intent).setup().get();
        android.widget.EditText key = activity.findViewById(R.id.et_search_index_key);
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.idle();
        assertEquals("请输入搜索关键字", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        key.setText("火花塞");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor("found goods", () -> AppTestSupport.visibleTexts().contains("NGK 铱金火花塞"));
        assertFalse(StubServer.store().where("search_keys", "user_id", userId).isEmpty());

        // a search that finds nothing empties the list and shows its empty view
        key.setText("不存在的零件XYZ");
        key.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        String empty = activity.getString(R.string.shop_goods_null);
        AppTestSupport.waitFor("list emptied, empty view shown", () -> !AppTestSupport.visibleTexts().contains("NGK 铱金火花塞")
                && AppTestSupport.visibleTexts().contains(empty));
    }

    /** The list of the SKU dialog's first spec page. */
    private static RecyclerView specList() {
        for (View window : AppTestSupport.windows()) {
            View list = window.findViewById(R.id.list);
            if (list instanceof RecyclerView && list.isShown()) {
                return (RecyclerView) list;
            }
        }
        return null;
    }
}

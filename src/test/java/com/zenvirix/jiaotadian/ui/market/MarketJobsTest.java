package com.zenvirix.jiaotadian.ui.market;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.visibleTexts;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.ui.ChatActivity;
import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;
import com.zenvirix.jiaotadian.ui.maingoods.PublishGoodsActiivty;
import com.zenvirix.jiaotadian.ui.user.MarketManagerActivity;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsMangerActivity;
import com.zenvirix.jiaotadian.data.holder.Sentinel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The supply and demand market, and the seller's goods. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /** The seller takes a goods item on sale off the shelf. */
    @Test
    public void sellerTakesGoodsOffTheShelf() {
        AppTestSupport.login(AppTestSupport.SELLER);
        GoodsMangerActivity screen = Robolectric.buildActivity(GoodsMangerActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("goods on sale listed", () -> findText(root, "下架") != null);
        // the empty 未上架 and 审核中 tabs show their empty view, not a load failure
        waitFor("empty tabs", () -> visibleTexts(root).contains("该列表暂时还没有商品"));
        assertFalse(visibleTexts(root).toString().contains("加载失败"));
        // no loading layer stays over the rows once every tab has loaded
        waitFor("loading layers gone", () -> !visibleTexts(root).contains("加载中..."));
        JsonObject goods = StubServer.store().where("goods", "goods_name", "博世机油滤清器").get(0);
        assertEquals("1", goods.get("is_publish").getAsString());

        // the row's 下架 button asks for confirmation first
        findText(root, "下架").performClick();
        waitFor("confirmation shown", () -> confirmButton() != null);
        confirmButton().performClick();
        waitFor("goods off the shelf", () -> "0".equals(goods.get("is_publish").getAsString()));
        // every tab reloads: the goods now waits under 未上架, where it can be put on sale again
        waitFor("listed off the shelf", () -> findText(root, "上架") != null);

        // deleting the last goods of 未上架 takes its row off the screen
        findText(root, "删除").performClick();
        waitFor("confirmation shown", () -> confirmButton() != null);
        confirmButton().performClick();
        waitFor("goods deleted", () -> findText(root, "删除") == null);
    }

    /** Once the screen is recreated (as on a rotation), a change of the goods still reloads its tabs. */
    @Test
    public void recreatedGoodsManagerReloadsItsTabs() {
        AppTestSupport.login(AppTestSupport.SELLER);
        ActivityController<GoodsMangerActivity> controller = Robolectric.buildActivity(GoodsMangerActivity.class).setup();
        View first = controller.get().getWindow().getDecorView();
        waitFor("every tab loaded", () -> findText(first, "下架") != null && !visibleTexts(first).contains("加载中...")
                && visibleTexts(first).contains("该列表暂时还没有商品"));
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        View root = Robolectric.buildActivity(GoodsMangerActivity.class).setup(state).get().getWindow().getDecorView();
        waitFor("listed again", () -> findText(root, "下架") != null);
        StubServer.store().where("goods", "goods_name", "博世机油滤清器").get(0).addProperty("is_publish", "0");
        EventBus.getDefault().post(new Sentinel());
        waitFor("listed off the shelf", () -> findText(root, "上架") != null);
    }

    /** The market home lists the newest posts; the supply filter leaves the supply posts. */
    @Test
    public void marketListsPostsAndFiltersSupply() {
        AppTestSupport.login(AppTestSupport.BUYER);
        MarketMainActivity screen = Robolectric.buildActivity(MarketMainActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("newest post listed", () -> findText(root, "求购大众机油滤清器50个") != null);
        waitFor("its plate shown", () -> visibleTexts(root).contains("发动机配件"));

        findText(root, "供应").performClick();
        waitFor("supply post listed", () -> findText(root, "大量供应陶瓷刹车片，支持批发") != null);
        assertEquals(null, findText(root, "求购大众机油滤清器50个"));
    }

    /**
     * The posts of the market's plate show in its banner and on the plate's list; a refresh that
     * finds none takes the old rows off, and a later one that finds one shows it again.
     */
    @Test
    public void plateListRefreshedEmptyShowsNoOldRows() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // the plate lists the posts of category 86: the seller's supply post is one
        JsonObject post = StubServer.store().byId("commodities", "7101");
        post.addProperty("category_id", "86");
        MarketMainActivity market = Robolectric.buildActivity(MarketMainActivity.class).setup().get();
        waitFor("post in the banner", () -> findText(market.topBanner, "大量供应陶瓷刹车片，支持批发") != null);
        market.mRelativePlateMore.performClick();
        PlateTypeSpecialActivity screen = Robolectric.buildActivity(PlateTypeSpecialActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        waitFor("post listed", () -> screen.recyclerView.getChildCount() == 1);
        // the seller hides it: the refresh finds no post
        post.addProperty("is_show", "0");
        screen.smartRefreshLayout.autoRefresh();
        waitFor("refreshed", () -> screen.smartRefreshLayout.getState() == RefreshState.None && screen.items.isEmpty());
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(0, screen.recyclerView.getChildCount());
        // shown again, the post is listed with the empty view gone
        post.addProperty("is_show", "1");
        screen.smartRefreshLayout.autoRefresh();
        waitFor("listed again", () -> screen.recyclerView.getChildCount() == 1);
        assertEquals(View.GONE, screen.errorView.getVisibility());
    }

    /** The seller's own posts are listed in 供求管理, his picture in their rows. */
    @Test
    public void sellerSeesOwnPostsInTheManager() {
        AppTestSupport.login(AppTestSupport.SELLER);
        homeLoadsProfile();
        StubServer.store().byId("users", "1002").addProperty("head_img",
                StubServer.store().byId("businesses", "2001").get("business_logo").getAsString());
        MarketManagerActivity screen = Robolectric.buildActivity(MarketManagerActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // the seller's supply post, with its visibility; the other user's demand post is not his
        waitFor("own post listed", () -> findText(root, "大量供应陶瓷刹车片，支持批发") != null);
        assertTrue(visibleTexts(root).contains("所有人可见"));
        assertEquals(null, findText(root, "求购大众机油滤清器50个"));
        // with his picture in, the row still stands on the screen down to its visibility
        ImageView picture = root.findViewById(R.id.siv_header);
        waitFor("picture shown", () -> picture.getDrawable().getIntrinsicWidth() == picture.getWidth());
        int[] at = new int[2];
        findText(root, "所有人可见").getLocationOnScreen(at);
        assertTrue(at[1] < root.getHeight());

        // 仅自己可见 hides the post; what the app leaves as it is (sent as -1) stays
        choose(root, "仅自己可见");
        JsonObject post = StubServer.store().first("commodities", "commodity_description", "大量供应陶瓷刹车片，支持批发");
        waitFor("hidden", () -> "0".equals(post.get("is_show").getAsString()));
        assertEquals("1", post.get("can_comment").getAsString());
        waitFor("shown hidden", () -> visibleTexts(root).contains("仅自己可见"));

        // 编辑 shows the post's category and expiry date; saving a new text keeps the date
        choose(root, "编辑");
        CompanyInfoPublishActivity form = Robolectric.buildActivity(CompanyInfoPublishActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        TextView category = form.findViewById(R.id.tv_category_select_value);
        waitFor("post loaded", () -> "底盘配件-刹车片".equals(category.getText().toString()));
        assertEquals("2030-12-31", ((TextView) form.findViewById(R.id.rb_select_time_publish_info)).getText().toString());
        ((EditText) form.findViewById(R.id.et_desc_publish_info)).setText("大量供应陶瓷刹车片，量大从优");
        form.findViewById(R.id.tv_push_info).performClick();
        waitFor("saved", () -> "大量供应陶瓷刹车片，量大从优".equals(post.get("commodity_description").getAsString()));
        assertEquals("2030-12-31", post.get("expire_time").getAsString());
    }

    /** Opens the post's menu and picks the option. */
    private static void choose(View root, String option) {
        root.findViewById(R.id.rl_visibility).performClick();
        waitFor("menu shown", () -> findText(option) != null);
        View row = findText(option);
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView menu = (ListView) row.getParent();
        menu.performItemClick(row, menu.getPositionForView(row), 0);
    }

    /** A user without a shop fills in the maker, contact and phone through their dialogs and publishes. */
    @Test
    public void userWithoutShopPublishesWithTheMakersDetails() {
        AppTestSupport.login(AppTestSupport.BUYER);
        homeLoadsProfile();
        CompanyInfoPublishActivity screen = Robolectric.buildActivity(CompanyInfoPublishActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        enterInDialog(root, R.id.rl_company_publish_info, "博世配件厂", R.id.edit_dialog_rightTv);
        enterInDialog(root, R.id.rl_contract_publish_info, "王经理", R.id.edit_dialog_leftTv);
        assertEquals("", ((TextView) root.findViewById(R.id.tv_contract_publish_info_value)).getText().toString());
        enterInDialog(root, R.id.rl_contract_publish_info, "王经理", R.id.edit_dialog_rightTv);
        enterInDialog(root, R.id.rl_phone_publish_info, "13800000011", R.id.edit_dialog_rightTv);
        assertEquals("博世配件厂", ((TextView) root.findViewById(R.id.tv_company_publish_info_value)).getText().toString());
        root.findViewById(R.id.rb_gx_2_publish_info).performClick();
        ((EditText) root.findViewById(R.id.et_desc_publish_info)).setText("求购火花塞100支");
        root.findViewById(R.id.rl_category_select).performClick();
        waitFor("sub-categories", () -> !((List<?>) field(screen.getSupportFragmentManager().findFragmentByTag("selectCategoryDialog"), "smallCategories")).isEmpty());
        findText("确定").performClick();
        root.findViewById(R.id.tv_push_info).performClick();
        waitFor("published", () -> findText("去分享") != null);
        JsonObject post = StubServer.store().first("commodities", "commodity_description", "求购火花塞100支");
        assertEquals("博世配件厂", post.get("business_name").getAsString());
        assertEquals("王经理", post.get("linkman").getAsString());
        assertEquals("13800000011", post.get("mobile_phone").getAsString());
    }

    /** Opens the row's edit dialog, types the text and taps the dialog's button; the dialog closes. */
    private static void enterInDialog(View root, int rowId, String text, int buttonId) {
        root.findViewById(rowId).performClick();
        waitFor("dialog shown", () -> windowView(R.id.edit_dialog_contentTv) != null);
        ((EditText) windowView(R.id.edit_dialog_contentTv)).setText(text);
        windowView(buttonId).performClick();
        waitFor("dialog closed", () -> windowView(R.id.edit_dialog_contentTv) == null);
    }

    /** The seller publishes a demand post on the second publish screen (started directly: nothing opens it). */
    @Test
    public void sellerPublishesOnTheSecondPublishScreen() {
        AppTestSupport.login(AppTestSupport.SELLER);
        homeLoadsProfile();
        CompanyInfoPublish02Activity screen = Robolectric.buildActivity(CompanyInfoPublish02Activity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // the first category is chosen for him; its sub-categories follow
        waitFor("sub-categories listed", () -> findText(root, "火花塞") != null);
        ((View) findText(root, "火花塞").getParent()).performClick();
        root.findViewById(R.id.bu_demand).performClick();

        // no intro yet: the screen asks for it and sends nothing
        screen.findViewById(R.id.zj_base_nav_layout).performClick();
        waitFor("asked for the intro", () -> "请填写简介".equals(ShadowToast.getTextOfLatestToast()));
        int posts = StubServer.store().table("commodities").size();

        ((EditText) screen.findViewById(R.id.et_gs_intro)).setText("求购博世火花塞200支");
        screen.findViewById(R.id.zj_base_nav_layout).performClick();
        waitFor("published", () -> StubServer.store().table("commodities").size() == posts + 1);
        JsonObject post = StubServer.store().first("commodities", "commodity_description", "求购博世火花塞200支");
        assertEquals("12", post.get("category_id").getAsString());
        assertEquals("2", post.get("supply_type").getAsString());
        assertEquals("1002", post.get("o_user_id").getAsString());
        waitFor("screen closed after the success tip", screen::isFinishing);
    }

    /** On the second publish screen the post is stored with the visibility the seller chose. */
    @Test
    public void secondPublishScreenSendsTheChosenVisibility() {
        AppTestSupport.login(AppTestSupport.SELLER);
        homeLoadsProfile();
        CompanyInfoPublish02Activity screen = Robolectric.buildActivity(CompanyInfoPublish02Activity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("sub-categories listed", () -> findText(root, "火花塞") != null);
        ((View) findText(root, "火花塞").getParent()).performClick();
        root.findViewById(R.id.rb_hidden).performClick();
        ((EditText) screen.findViewById(R.id.et_gs_intro)).setText("求购博世火花塞100支");
        screen.findViewById(R.id.zj_base_nav_layout).performClick();
        waitFor("published", () -> StubServer.store().first("commodities", "commodity_description", "求购博世火花塞100支") != null);
        assertEquals("2", StubServer.store().first("commodities", "commodity_description", "求购博世火花塞100支").get("is_show").getAsString());
    }

    /** The seller publishes a supply post on the market's publish screen; the success tip's 去分享 closes the form. */
    @Test
    public void sellerPublishesAndTheTipClosesTheForm() {
        AppTestSupport.login(AppTestSupport.SELLER);
        homeLoadsProfile();
        CompanyInfoPublishActivity screen = Robolectric.buildActivity(CompanyInfoPublishActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        root.findViewById(R.id.rb_gx_1_publish_info).performClick();
        ((EditText) root.findViewById(R.id.et_desc_publish_info)).setText("供应博世火花塞，量大从优");
        root.findViewById(R.id.rl_category_select).performClick();
        // the wheels draw their names; the dialog's lists show when the first category's sub-categories came
        waitFor("sub-categories", () -> !((List<?>) field(screen.getSupportFragmentManager().findFragmentByTag("selectCategoryDialog"), "smallCategories")).isEmpty());
        findText("确定").performClick();
        assertEquals("发动机配件-机油滤清器", ((TextView) root.findViewById(R.id.tv_category_select_value)).getText().toString());
        int posts = StubServer.store().table("commodities").size();
        root.findViewById(R.id.tv_push_info).performClick();
        waitFor("published", () -> findText("去分享") != null);
        assertEquals(posts + 1, StubServer.store().table("commodities").size());

        findText("去分享").performClick();
        AppTestSupport.idle();
        assertTrue(screen.isFinishing());
    }

    /** The screen is rebuilt from its saved state (a turn) while the category dialog shows: the dialog comes back. */
    @Test
    public void categoryDialogComesBackWhenTheScreenIsRebuilt() {
        AppTestSupport.login(AppTestSupport.SELLER);
        homeLoadsProfile();
        ActivityController<CompanyInfoPublishActivity> controller = Robolectric.buildActivity(CompanyInfoPublishActivity.class).setup();
        controller.get().findViewById(R.id.rl_category_select).performClick();
        AppTestSupport.idle();
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        CompanyInfoPublishActivity turned = Robolectric.buildActivity(CompanyInfoPublishActivity.class).setup(state).get();
        AppTestSupport.idle();
        assertNotNull(turned.getSupportFragmentManager().findFragmentByTag("selectCategoryDialog"));
    }

    /**
     * Editing a post, the category dialog opens on the post's category; once that category
     * is renamed on the server, on the first one.
     */
    @Test
    public void categoryDialogOpensOnThePostsCategoryOrTheFirst() {
        AppTestSupport.login(AppTestSupport.SELLER);
        homeLoadsProfile();
        Intent intent = new Intent(AppTestSupport.app(), CompanyInfoPublishActivity.class).putExtra(CompanyInfoPublishActivity.EXTRA_COMMODITY_ID, "7101");
        CompanyInfoPublishActivity form = Robolectric.buildActivity(CompanyInfoPublishActivity.class, intent).setup().get();
        TextView category = form.findViewById(R.id.tv_category_select_value);
        waitFor("post loaded", () -> "底盘配件-刹车片".equals(category.getText().toString()));
        for (String expected : new String[] {"底盘配件-刹车片", "发动机配件-机油滤清器"}) {
            form.findViewById(R.id.rl_category_select).performClick();
            waitFor("sub-categories", () -> !((List<?>) field(form.getSupportFragmentManager().findFragmentByTag("selectCategoryDialog"), "smallCategories")).isEmpty());
            findText("确定").performClick();
            AppTestSupport.idle();
            assertEquals(expected, category.getText().toString());
            StubServer.store().byId("categories", "102").addProperty("category_name", "底盘件");
        }
    }

    /** A buyer opens a supply post, reads it and leaves a comment under it. */
    @Test
    public void buyerCommentsOnASupplyPost() {
        AppTestSupport.login(AppTestSupport.BUYER);
        Intent intent = new Intent(AppTestSupport.app(), MarketDetailsActivity.class).putExtra("commodity_id", "7101");
        MarketDetailsActivity screen = Robolectric.buildActivity(MarketDetailsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("post shown", () -> findText(root, "大量供应陶瓷刹车片，支持批发") != null);
        assertTrue(visibleTexts(root).contains("有效期至: 2030-12-31"));

        screen.findViewById(R.id.tv_comment).performClick();
        waitFor("comment box shown", () -> windowView(R.id.bt_send) != null);
        assertNotNull(((View) windowView(R.id.bt_send).getParent()).getBackground()); // the comment box has a background
        ((EditText) windowView(R.id.input_message)).setText("请问最低批发多少套？");
        windowView(R.id.bt_send).performClick();
        waitFor("comment listed", () -> findText(root, "请问最低批发多少套？") != null);
        assertEquals("全部留言(1)", ((TextView) screen.findViewById(R.id.tv_comment_count)).getText().toString());
        assertEquals(1, StubServer.store().where("comments", "commodity_id", "7101").size());
    }

    /** On his own post the seller hides a buyer's comment, then the buyer himself. */
    @Test
    public void ownerHidesACommentAndItsUser() {
        StubServer.store().insert("comments", comment("1003", "有现货吗？"));
        StubServer.store().insert("comments", comment("1001", "请问最低批发多少套？"));
        StubServer.store().insert("comments", comment("1001", "能开发票吗？"));
        AppTestSupport.login(AppTestSupport.SELLER);
        homeLoadsProfile();
        Intent intent = new Intent(AppTestSupport.app(), MarketDetailsActivity.class).putExtra("commodity_id", "7101");
        MarketDetailsActivity screen = Robolectric.buildActivity(MarketDetailsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("comments listed", () -> findText(root, "能开发票吗？") != null && findText(root, "请问最低批发多少套？") != null);

        // the shield of a comment: 屏蔽留言
        chooseOnShield(root, "能开发票吗？", "屏蔽留言");
        waitFor("comment hidden", () -> findText(root, "能开发票吗？") == null);
        waitFor("told so", () -> "屏蔽留言成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, StubServer.store().where("comments", "commodity_id", "7101").size());

        // 屏蔽用户: the buyer's other comment goes too, and the seller's hidden list holds him
        chooseOnShield(root, "请问最低批发多少套？", "屏蔽用户");
        waitFor("user hidden", () -> findText(root, "请问最低批发多少套？") == null);
        assertTrue(visibleTexts(root).contains("有现货吗？"));
        waitFor("told so", () -> "屏蔽用户成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1001", StubServer.store().where("hidden_users", "user_id", "1002").get(0).get("hide_user_id").getAsString());
    }

    /** A buyer calls the seller of a post, and opens a chat with him. */
    @Test
    public void buyerCallsAndChatsWithTheSeller() {
        AppTestSupport.login(AppTestSupport.BUYER);
        Intent intent = new Intent(AppTestSupport.app(), MarketDetailsActivity.class).putExtra("commodity_id", "7101");
        MarketDetailsActivity screen = Robolectric.buildActivity(MarketDetailsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("post shown", () -> findText(root, "大量供应陶瓷刹车片，支持批发") != null);

        root.findViewById(R.id.iv_call).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000002", dial.getDataString());

        screen.findViewById(R.id.tv_chat).performClick();
        waitFor("chat opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra(ChatActivity.EXTRA_STORE_USER_ID));
    }

    private static Object field(Object owner, String name) {
        try {
            if (owner == null) {
                return java.util.Collections.emptyList();
            }
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The profile the home loads and keeps when it shows (the seller's shop id among it). */
    private static void homeLoadsProfile() {
        CustomerInfo profile = new CustomerInfo(ApiClient2.getUserInfo("1"));
        profile.parseUserInfo();
        UserUtils.saveUserProfile(AppTestSupport.app(), profile);
    }

    /** A comment of the user on the seller's supply post. */
    private static JsonObject comment(String userId, String text) {
        JsonObject row = new JsonObject();
        row.addProperty("commodity_id", "7101");
        row.addProperty("publisher_id", userId);
        row.addProperty("commodity_content", text);
        row.addProperty("add_time", "2024-03-05 09:00:0" + StubServer.store().table("comments").size());
        return row;
    }

    /** Taps the shield of the comment with the text and picks an entry of the menu it opens. */
    private static void chooseOnShield(View root, String text, String option) {
        waitFor("shield shown", () -> shieldOf(root, text) != null);
        shieldOf(root, text).performClick();
        waitFor("menu shown", () -> AppTestSupport.findText(option) != null);
        View item = AppTestSupport.findText(option);
        View row = item;
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView menu = (ListView) row.getParent();
        menu.performItemClick(row, menu.getPositionForView(row), 0);
    }

    private static View shieldOf(View root, String text) {
        RecyclerView comments = root.findViewById(R.id.rv_comment_pic);
        for (int i = 0; i < comments.getChildCount(); i++) {
            View row = comments.getChildAt(i);
            if (findText(row, text) != null && row.findViewById(R.id.iv_shield).isShown()) {
                return row.findViewById(R.id.iv_shield);
            }
        }
        return null;
    }

    /** The seller edits the name of a goods item and saves it. */
    @Test
    public void sellerRenamesAGoodsItem() {
        AppTestSupport.login(AppTestSupport.SELLER);
        Intent intent = new Intent(AppTestSupport.app(), PublishGoodsActiivty.class)
                .putExtra(PublishGoodsActiivty.EXTRA_GOODS_ID, "3001");
        PublishGoodsActiivty screen = Robolectric.buildActivity(PublishGoodsActiivty.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.edt_goods_name);
        View root = screen.getWindow().getDecorView();
        waitFor("goods loaded", () -> findText(root, "博世机油滤清器") != null);
        name.setText("博世机油滤清器 升级款");
        screen.findViewById(R.id.rl_publish_product_publish).performClick();
        JsonObject goods = StubServer.store().byId("goods", "3001");
        // the toast is posted to the main looper after the screen finishes
        waitFor("saved", () -> screen.isFinishing() && "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("博世机油滤清器 升级款", goods.get("goods_name").getAsString());
    }

    /** The view with the id in the window on top that shows one. */
    private static View windowView(int id) {
        List<View> windows = AppTestSupport.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** The confirm button of the dialog on top, if one is shown. */
    private static View confirmButton() {
        for (View window : AppTestSupport.windows()) {
            View button = window.findViewById(R.id.confirm_btn);
            if (button != null && button.isShown()) {
                return button;
            }
        }
        return null;
    }
}

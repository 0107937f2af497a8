package com.zenvirix.jiaotadian.ui.market;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.visibleTexts;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.MarketDetailsActivity;
import com.zenvirix.jiaotadian.ui.maingoods.PublishGoodsActiivty;
import com.zenvirix.jiaotadian.ui.user.MarketManagerActivity;
import com.zenvirix.jiaotadian.ui.maingoods.GoodsMangerActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Jobs 44, 45, 48 and 49: the supply and demand market, and the seller's goods. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /** Job 49: the seller takes a goods item on sale off the shelf. */
    @Test
    public void sellerTakesGoodsOffTheShelf() {
        AppTestSupport.login(AppTestSupport.SELLER);
        GoodsMangerActivity screen = Robolectric.buildActivity(GoodsMangerActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("goods on sale listed", () -> findText(root, "下架") != null);
        JsonObject goods = StubServer.store().where("goods", "goods_name", "博世机油滤清器").get(0);
        assertEquals("1", goods.get("is_publish").getAsString());

        // the row's 下架 button asks for confirmation first
        findText(root, "下架").performClick();
        waitFor("confirmation shown", () -> confirmButton() != null);
        confirmButton().performClick();
        waitFor("goods off the shelf", () -> "0".equals(goods.get("is_publish").getAsString()));
        // every tab reloads: the goods now waits under 未上架, where it can be put on sale again
        waitFor("listed off the shelf", () -> findText(root, "上架") != null);
    }

    /** Job 44: the market home lists the newest posts; the supply filter leaves the supply posts. */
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

    /** Job 45: the seller's own posts are listed in 供求管理. */
    @Test
    public void sellerSeesOwnPostsInTheManager() {
        AppTestSupport.login(AppTestSupport.SELLER);
        MarketManagerActivity screen = Robolectric.buildActivity(MarketManagerActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        // the seller's supply post, with its visibility; the other user's demand post is not his
        waitFor("own post listed", () -> findText(root, "大量供应陶瓷刹车片，支持批发") != null);
        assertTrue(visibleTexts(root).contains("所有人可见"));
        assertEquals(null, findText(root, "求购大众机油滤清器50个"));
    }

    /** Job 44: a buyer opens a supply post, reads it and leaves a comment under it. */
    @Test
    public void buyerCommentsOnASupplyPost() {
        AppTestSupport.login(AppTestSupport.BUYER);
        Intent intent = new Intent(AppTestSupport.app(), MarketDetailsActivity.class).putExtra("commodity_id", "7101");
        MarketDetailsActivity screen = Robolectric.buildActivity(MarketDetailsActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("post shown", () -> findText(root, "大量供应陶瓷刹车片，支持批发") != null);

        screen.findViewById(R.id.tv_comment).performClick();
        waitFor("comment box shown", () -> windowView(R.id.bt_send) != null);
        ((EditText) windowView(R.id.input_message)).setText("请问最低批发多少套？");
        windowView(R.id.bt_send).performClick();
        waitFor("comment listed", () -> findText(root, "请问最低批发多少套？") != null);
        assertEquals("全部留言(1)", ((TextView) screen.findViewById(R.id.tv_comment_count)).getText().toString());
        assertEquals(1, StubServer.store().where("comments", "commodity_id", "7101").size());
    }

    /** Job 48: the seller edits the name of a goods item and saves it. */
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
        waitFor("saved", screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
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

/*
 * Checks the main screen against the stub server and the app's stored settings. setUp gives each
 * test a fresh start with the agreement accepted, and tearDown closes whatever launch showed. The
 * tests cover the cart and message badges filled from server tables, switching tabs, landing on a
 * stored tab index, and the home version switch, which finishes the screen and starts it again.
 * launch shows a fresh MainActivity and idles it. addToServerCart writes cart rows straight into
 * the stub store, so the badge must come from the server's answer.
 */
package com.zenvirix.jiaotadian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.Badge;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.data.holder.VersionSwitchEvent;
import com.zenvirix.jiaotadian.util.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StubServer;

/**
 * The main shell: tabs, the cart badge from the server's cart, the push landing tab and the
 * home version switch.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    private MainActivity launch() {
        // Shown through AppTestSupport, so tearDown's closeShown removes every main screen a test
        // launched, including several in one test.
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        AppTestSupport.idle();
        return main;
    }

    /**
     * Inserts one cart row of quantity 1 with a new cart_id from the store's own id sequence.
     */
    private void addToServerCart(String userId, String skuId, String goodsId) {
        JsonObject line = new JsonObject();
        line.addProperty("cart_id", StubServer.store().nextId("carts"));
        line.addProperty("user_id", userId);
        line.addProperty("sku_id", skuId);
        line.addProperty("goods_id", goodsId);
        line.addProperty("buy_num", "1");
        StubServer.store().insert("carts", line);
    }

    @Test
    public void cartBadgeCountsTheGoodsInTheServersCartAndFollowsCartCountEvent() {
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        JsonObject sku = StubServer.store().table("skus").get(0);
        addToServerCart(userId, sku.get("sku_id").getAsString(), sku.get("goods_id").getAsString());
        MainActivity main = launch();
        TextView badge = main.findViewById(R.id.tv_main_cart_badge);
        AppTestSupport.waitFor("cart badge", () -> badge.getVisibility() == View.VISIBLE);
        // One goods line gives a badge of 1.
        assertEquals("1", badge.getText().toString());

        // The second row must be of a different goods_id. The badge counts goods, so a second sku
        // of the same goods would not be expected to raise it.
        JsonObject other = StubServer.store().table("skus").stream()
                .filter(s -> !s.get("goods_id").equals(sku.get("goods_id"))).findFirst().get();
        addToServerCart(userId, other.get("sku_id").getAsString(), other.get("goods_id").getAsString());
        // CartCountEvent makes the screen ask for the count again, raising the badge from 1 to 2.
        EventBus.getDefault().post(new CartCountEvent());
        AppTestSupport.waitFor("badge of two goods", () -> "2".contentEquals(badge.getText()));
    }

    @Test
    public void messageBadgeCountsTheUnreadSystemMessagesOnTheServer() {
        String userId = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        // Only the two rows with is_read "1" are expected to be counted, which gives a badge of 2.
        for (String read : new String[]{"1", "1", "2"}) {
            JsonObject message = new JsonObject();
            message.addProperty("info_id", StubServer.store().nextId("system_messages"));
            message.addProperty("user_id", userId);
            message.addProperty("title", "系统通知");
            message.addProperty("is_read", read);
            StubServer.store().insert("system_messages", message);
        }
        MainActivity main = launch();
        TextView badge = main.getMessageBadgeView();
        AppTestSupport.waitFor("message badge", () -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void tabsShowTheirPageAndHideTheOthers() {
        MainActivity main = launch();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());

        main.findViewById(R.id.tv_main_tab_cart).performClick();
        AppTestSupport.idle();
        assertEquals(MainActivity.TAB_CART, main.getCurrentTab());
        // Tags follow the tab index: 0 home, 1 cart, 3 mine.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        Fragment cart = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        assertTrue(home.isHidden());
        assertFalse(cart.isHidden());
        assertTrue(main.findViewById(R.id.tv_main_tab_cart).isSelected());

        main.findViewById(R.id.tv_main_tab_mine).performClick();
        // Two clicks with no idle between them. The home tab must still end up shown, with both
        // cart and mine hidden.
        main.findViewById(R.id.tv_main_tab_home).performClick();
        AppTestSupport.idle();
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
        assertFalse(home.isHidden());
        assertTrue(cart.isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("main_tab_3").isHidden());
    }

    @Test
    public void aPushClickLandsOnTheMessageTabOnce() {
        // Index 2 stored before launch makes the screen open on the message tab. It is reset to 0
        // afterwards, so it applies to one launch only.
        UserUtils.setFragmentIndex(AppTestSupport.app(), 2);
        MainActivity main = launch();
        assertEquals(MainActivity.TAB_MESSAGE, main.getCurrentTab());
        assertEquals(0, UserUtils.getFragmentIndex(AppTestSupport.app()));
    }

    @Test
    public void versionSwitchStoresTheOtherHomeAndRestarts() {
        MainActivity main = launch();
        assertEquals("com.zenvirix.jiaotadian.fragment.MainNewFragment", main.getHomeFragmentName());

        // The event is handled at once: the screen finishes and starts itself again, clearing the
        // task.
        EventBus.getDefault().post(new VersionSwitchEvent(0));
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A fresh launch reads the stored choice and uses the other home fragment.
        MainActivity old = launch();
        assertEquals("com.zenvirix.jiaotadian.fragment.HomeFragment", old.getHomeFragmentName());
        // After a Badge(1) event, the next launch is expected to use MainNewFragment again.
        EventBus.getDefault().post(new Badge(1));
        assertEquals("com.zenvirix.jiaotadian.fragment.MainNewFragment", launch().getHomeFragmentName());
    }
}

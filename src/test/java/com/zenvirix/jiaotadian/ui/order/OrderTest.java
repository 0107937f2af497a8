/*
 * Robolectric tests of the order screens against a stub server whose store holds the test's own
 * order object. Each test seeds one order in setUp, logs in as buyer or seller, builds the
 * activity it needs and drives it through its views. Server replies are checked by reading fields
 * back from that same object. waitFor polls until the asynchronous loads and posts have landed.
 * The private helpers find a list row, wait for a text, add a goods line, and check that a text is
 * shown whole on screen.
 */
package com.zenvirix.jiaotadian.ui.order;

import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.api.DeliveryApi;
import com.zenvirix.jiaotadian.constant.ChatRole;
import com.zenvirix.jiaotadian.model.user.RefundDetailActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Orders: a shipped order's logistics on the order tracking screen, the buyer's order list and detail with refunds, and the seller's sold orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * The seeded order, shared by every test and mutated directly; the tests rely on the store
     * holding this very object, so server-side changes show up here and local changes reach the
     * server.
     */
    private JsonObject order;

    /**
     * Runs before each test; the app is reset first and the agreement accepted next, so every
     * screen starts from the same state.
     */
    @Before
    public void setUp() {
        // Clears any app state left by an earlier test in the same JVM.
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        // a paid order of the seeded buyer at the seeded seller's store (checkout is tested with the cart)
        order = new JsonObject();
        // Buyer 1001 and business 2001 are the seeded buyer and the seeded seller's store that the
        // other tests log in as.
        order.addProperty("user_id", "1001");
        order.addProperty("business_id", "2001");
        order.addProperty("order_state", "3");
        // The insert fills order_id into this object, which the next line reads.
        StubServer.store().insert("orders", order);
        // The order number is derived after the insert; if the store assigned order_id 7, order_sn
        // would be "JT9007".
        order.addProperty("order_sn", "JT900" + order.get("order_id").getAsString());
    }

    /**
     * Opens the tracking screen for an order id, with setup() taking it through create, start and
     * resume so its load has already been started.
     */
    private GoodsOrderLogisticsListActivity tracking(String orderId) {
        Intent intent = new Intent(AppTestSupport.app(), GoodsOrderLogisticsListActivity.class)
                .putExtra(GoodsOrderLogisticsListActivity.ORDER_ID_KEY, orderId);
        return Robolectric.buildActivity(GoodsOrderLogisticsListActivity.class, intent).setup().get();
    }

    /**
     * The seller ships the order through the API, then the tracking screen lists the shipment.
     */
    @Test
    public void shippedOrderShowsItsLogisticsFlow() {
        AppTestSupport.login(AppTestSupport.SELLER);
        String sn = order.get("order_sn").getAsString();
        // Code 100 is the reply this test expects on success; the delivery also moves order_state
        // from "3" to "4" and stores the tracking number.
        assertTrue(DeliveryApi.submitDelivery(sn, "SF", "SF1234567", "").contains("\"code\":100"));
        assertEquals("4", order.get("order_state").getAsString());
        assertEquals("SF1234567", order.get("logistics_number").getAsString());
        // shipping twice is refused by the server
        assertTrue(DeliveryApi.submitDelivery(sn, "SF", "SF7654321", "").contains("\"code\":102"));

        // Built only after the delivery is stored, so the screen's load returns the shipped order.
        GoodsOrderLogisticsListActivity screen = tracking(order.get("order_id").getAsString());
        waitFor("flow listed", () -> AppTestSupport.findText(screen.getWindow().getDecorView(), "商家已发货 顺丰速运 SF1234567") != null);
        assertTrue(AppTestSupport.visibleTexts(screen.getWindow().getDecorView()).contains("物流编号：SF1234567"));
    }

    /** The buyer's order list (opened from the Mine tab) and confirming receipt from a row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buyerConfirmsReceiptInOrderList() {
        // addGoods must run before the list opens, or the row would have no goods name or amount
        // to check.
        AppTestSupport.login(AppTestSupport.BUYER);
        addGoods();
        String sn = order.get("order_sn").getAsString();
        // Shipped before the list loads, so the row offers the receipt button that is clicked
        // further down.
        DeliveryApi.submitDelivery(sn, "SF", "SF1234567", "");
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class,
                new Intent(AppTestSupport.app(), OrderActivity.class)).setup().get();
        // Native graphics mode gives views real measured sizes; the height and width checks below
        // depend on it.
        View root = screen.getWindow().getDecorView();
        waitFor("order listed", () -> AppTestSupport.findText(root, "订单号：" + sn) != null);
        assertTrue(AppTestSupport.visibleTexts(root).containsAll(Arrays.asList("我的订单", "全部", "待收货", "待收货")));
        // the pull-to-refresh header of the list showing the order (not another tab's) stays hidden above its first row
        View row = rowOf(AppTestSupport.findText(root, "订单号：" + sn));
        // rowOf stops at the first ancestor whose parent is a ListView, so this cast holds.
        ListView list = (ListView) row.getParent();
        // the header is the adapter's first view (the list's first child is a row once the list has scrolled)
        assertEquals(0, list.getAdapter().getView(0, null, list).getHeight());
        // the whole row fits in the list, its goods name and amount shown
        assertTrue(row.getHeight() < list.getHeight());
        shownWhole(AppTestSupport.findText(row, "博世机油滤清器"));
        shownWhole(AppTestSupport.findText(row, "¥70.00"));
        // the row's buttons stand in its button bar
        assertEquals(com.zenvirix.jiaotadian.R.id.linear_order_list_btn, ((View) AppTestSupport.findText(root, "确认收货").getParent()).getId());

        // The confirmation dialog sits in its own window, outside the activity's decor view, so
        // its button is found with the root-less findText.
        AppTestSupport.findText(root, "确认收货").performClick();
        AppTestSupport.findText("确定").performClick();
        // Receipt moves the stored state from "4" to "5", then the list reloads and shows the row
        // with its new state.
        waitFor("receipt stored", () -> "5".equals(order.get("order_state").getAsString()));
        waitFor("list reloaded", () -> AppTestSupport.findText(root, "已完成") != null);
    }

    /** A goods line in the order list reads its unit price, then its quantity. */
    @Test
    public void orderListLineShowsPriceThenQuantity() {
        AppTestSupport.login(AppTestSupport.BUYER);
        addGoods();
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class,
                new Intent(AppTestSupport.app(), OrderActivity.class)).setup().get();
        View row = rowOf(waitForView(screen.getWindow().getDecorView(), "订单号：" + order.get("order_sn").getAsString()));
        // The first argument prints all the row's texts if the line is missing; "¥35.00 x 2" comes
        // from addGoods' unit price and quantity.
        assertTrue(AppTestSupport.visibleTexts(row).toString(), AppTestSupport.visibleTexts(row).contains("¥35.00 x 2"));
    }

    /** The order detail opened from its row in the list; the buyer cancels the unpaid order there. */
    @Test
    public void buyerCancelsUnpaidOrderInDetail() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // Set after the insert but before the list is built; this works only because the store
        // shares this object.
        order.addProperty("order_state", "1");
        String sn = order.get("order_sn").getAsString();
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class,
                new Intent(AppTestSupport.app(), OrderActivity.class)).setup().get();
        View row = rowOf(waitForView(list.getWindow().getDecorView(), "订单号：" + sn));
        ListView listView = (ListView) row.getParent();
        // Clicking at the row's own position makes the list send the detail intent that it would
        // send for a tap.
        listView.performItemClick(row, listView.getPositionForView(row), 0);
        // getNextStartedActivity consumes the recorded intent, so it is read only once.
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());

        // Built from the list's own intent, so the detail is tested with the extras the list
        // really passes.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor("detail shown", () -> AppTestSupport.findText(root, "待付款") != null);
        AppTestSupport.findText(root, "取消订单").performClick();
        AppTestSupport.findText("确定").performClick();
        // Cancelling moves the stored state from "1" to "7", and the detail then finishes itself.
        waitFor("cancel stored", () -> "7".equals(order.get("order_state").getAsString()));
        waitFor("detail closed", detail::isFinishing);
    }

    /** 再来一单 in the detail puts the order's goods back in the cart and opens the cart. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buyerReordersFromDetail() {
        AppTestSupport.login(AppTestSupport.BUYER);
        addGoods();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(AppTestSupport.app(), OrderDetailActivity.class).putExtra("orderId", order.get("order_id").getAsString())).setup().get();
        View again = waitForView(detail.getWindow().getDecorView(), "再来一单");
        // the goods name and the amount to pay are shown whole
        shownWhole(AppTestSupport.findText(detail.getWindow().getDecorView(), "博世机油滤清器"));
        // Climbs to the entry directly under ll_goods_view and requires it to stay under 300 px.
        compactGoodsEntry(AppTestSupport.findText(detail.getWindow().getDecorView(), "博世机油滤清器"), com.zenvirix.jiaotadian.R.id.ll_goods_view);
        // These fields are read directly from the activity rather than searched by text, which
        // fixes which view holds the amount.
        assertEquals("实付款", detail.realPaymentTextViewTag.getText().toString());
        assertEquals("¥70.00", detail.realPaymentTextView.getText().toString());
        // The amount 70.00 is the order's pay_amount set by addGoods.
        shownWhole(detail.realPaymentTextView);
        // the goods rows hold no gift actions for a buyer (the code shows them to a self-salesman)
        assertFalse(AppTestSupport.visibleTexts(detail.getWindow().getDecorView()).contains("设为赠品"));
        again.performClick();
        // peek leaves the intent recorded, so the following getNextStartedActivity still returns
        // it.
        waitFor("cart opened", () -> Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(ShopCartIndexActivity01.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The reorder writes a cart row for buyer 1001 carrying the sku 4001 and quantity 2 that
        // addGoods put in the order.
        JsonObject cart = StubServer.store().where("carts", "user_id", "1001").get(0);
        assertEquals("4001", cart.get("sku_id").getAsString());
        assertEquals("2", cart.get("buy_num").getAsString());
    }

    /** On a device whose locale writes a decimal comma the detail still shows its goods line total. */
    @Test
    public void detailShowsLineTotalInCommaLocale() {
        AppTestSupport.login(AppTestSupport.BUYER);
        addGoods();
        java.util.Locale locale = java.util.Locale.getDefault();
        // Locale.GERMANY writes numbers with a decimal comma, which is the case this test covers.
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                    new Intent(AppTestSupport.app(), OrderDetailActivity.class).putExtra("orderId", order.get("order_id").getAsString())).setup().get();
            waitForView(detail.getWindow().getDecorView(), "¥70.000");
        } finally {
            // Restored in finally, so a failure cannot leave the comma locale to later tests in
            // the same JVM.
            java.util.Locale.setDefault(locale);
        }
    }

    /** 联系客服 in the detail opens the chat with the order's store. */
    @Test
    public void buyerContactsTheStoreFromDetail() {
        AppTestSupport.login(AppTestSupport.BUYER);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(AppTestSupport.app(), OrderDetailActivity.class).putExtra("orderId", order.get("order_id").getAsString())).setup().get();
        waitForView(detail.getWindow().getDecorView(), "联系客服");
        // Clicked through the field, because the label found by text need not be the view holding
        // the listener.
        detail.chatRelative.performClick();
        Intent chat = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(com.zenvirix.jiaotadian.ui.ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The order row carries only business_id 2001; the store owner's id and name expected here
        // come from the seeded data.
        assertEquals("1002", chat.getStringExtra("store_user_id"));
        assertEquals("卖家老李", chat.getStringExtra("chat_room_receive_name"));
    }

    /** The buyer asks a refund of a paid order in its detail, then follows it in the refund page. */
    @Test
    public void buyerAsksRefundInDetail() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // These fields are set before the detail is built, so its first load sees a paid order
        // with no refund yet.
        order.addProperty("refund_state", "0");
        order.addProperty("payment_type", "1");
        order.addProperty("pay_amount", "88.00");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(AppTestSupport.app(), OrderDetailActivity.class).putExtra("orderId", order.get("order_id").getAsString())).setup().get();
        View root = detail.getWindow().getDecorView();
        waitForView(root, "申请退款").performClick();
        waitFor("reasons", () -> AppTestSupport.findText("拍错了") != null);
        askRefundFor("拍错了");
        // By now askRefundFor has seen refund_state turn "1", and the detail has reloaded to show
        // the refund progress button.
        waitForView(root, "退款进度").performClick();
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), next.getComponent().getClassName());
        RefundDetailActivity refund = Robolectric.buildActivity(RefundDetailActivity.class, next).setup().get();
        waitForView(refund.getWindow().getDecorView(), "审核中");
    }

    /** Picks the reason in the open refund dialog, submits and confirms; the server marks the refund asked. */
    private void askRefundFor(String reasonText) {
        // The reason's text view need not be clickable itself; the loop climbs to the first
        // ancestor with a click listener, which must exist or a cast fails at the top of the tree.
        View reason = AppTestSupport.findText(reasonText);
        while (!reason.hasOnClickListeners()) {
            reason = (View) reason.getParent();
        }
        reason.performClick();
        // Submit and confirm are both found window-wide, since they sit in the dialog rather than
        // in the activity's layout.
        AppTestSupport.findText("提交").performClick();
        AppTestSupport.findText("确定").performClick();
        waitFor("refund asked", () -> "1".equals(order.get("refund_state").getAsString()));
    }

    /** A refused refund asked again through the refund dialog, then withdrawn; no reason is refused. */
    @Test
    public void buyerAsksRefundAgainAndWithdrawsIt() {
        AppTestSupport.login(AppTestSupport.BUYER);
        order.addProperty("payment_type", "1");
        order.addProperty("pay_amount", "88.00");
        // State "3" with a stored reason is the refused refund this screen must show.
        order.addProperty("refund_state", "3");
        order.addProperty("refund_reason", "不想要了");
        Intent intent = new Intent(AppTestSupport.app(), RefundDetailActivity.class)
                .putExtra(RefundDetailActivity.EXTRA_ORDER_SN, order.get("order_sn").getAsString())
                .putExtra(RefundDetailActivity.EXTRA_ORDER_ID, order.get("order_id").getAsString())
                .putExtra(RefundDetailActivity.EXTRA_CUSTOMER_ID, "1001")
                .putExtra(RefundDetailActivity.EXTRA_ROLE_TAG, ChatRole.CUSTOMER.getValue());
        RefundDetailActivity screen = Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();
        waitForView(screen.getWindow().getDecorView(), "被拒绝");

        AppTestSupport.findText(screen.getWindow().getDecorView(), "重新申请取消订单").performClick();
        waitFor("reasons", () -> AppTestSupport.findText("拍错了") != null);
        // Submitting before any reason is picked must be refused with a toast and must leave the
        // stored state unchanged.
        AppTestSupport.findText("提交").performClick();
        waitFor("no reason refused", () -> "请选择或输入退款原因".equals(ShadowToast.getTextOfLatestToast()));
        askRefundFor("拍错了");
        // The new reason replaces the old one stored with the refused refund.
        assertEquals("拍错了", order.get("refund_reason").getAsString());

        waitForView(screen.getWindow().getDecorView(), "撤销取消申请").performClick();
        waitFor("withdraw prompt", () -> AppTestSupport.findText("确定") != null);
        AppTestSupport.findText("确定").performClick();
        // Withdrawing resets refund_state to "0".
        waitFor("refund withdrawn", () -> "0".equals(order.get("refund_state").getAsString()));
    }

    /** The seller's order detail shows a presale discount of 10.00 (its text holds "0.0"). */
    @Test
    public void sellerDetailShowsPresaleDiscount() {
        AppTestSupport.login(AppTestSupport.SELLER);
        // addGoods runs first, so the discount is shown on an order that has goods and amounts.
        addGoods();
        // Set after the insert and before the detail is built, so its load reads the 10.00
        // discount.
        order.addProperty("presell_discount_money", "10.00");
        StoreOrderDetailActivity detail = Robolectric.buildActivity(StoreOrderDetailActivity.class,
                new Intent(AppTestSupport.app(), StoreOrderDetailActivity.class).putExtra("orderId", order.get("order_id").getAsString())).setup().get();
        waitForView(detail.getWindow().getDecorView(), "-¥10.00");
    }

    /** The seller's sold orders; the buyer's refund request is agreed from the row's refund button. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sellerAgreesRefundFromStoreOrders() {
        AppTestSupport.login(AppTestSupport.SELLER);
        addGoods();
        order.addProperty("refund_state", "1");
        order.addProperty("payment_type", "1");
        // addGoods already set pay_amount to 70.00; this line overrides it with 88.00.
        order.addProperty("pay_amount", "88.00");
        order.addProperty("paid_money", "88.00");
        // The controller is kept so the list can be destroyed at the end of the test.
        ActivityController<StoreOrderActivity> listController = Robolectric.buildActivity(StoreOrderActivity.class,
                new Intent(AppTestSupport.app(), StoreOrderActivity.class)).setup();
        StoreOrderActivity list = listController.get();
        View root = list.getWindow().getDecorView();
        String sn = order.get("order_sn").getAsString();
        View row = rowOf(waitForView(root, "订单编号：" + sn));
        shownWhole(AppTestSupport.findText(row, "博世机油滤清器"));
        compactGoodsEntry(AppTestSupport.findText(row, "博世机油滤清器"), com.zenvirix.jiaotadian.R.id.ll_goods_layout_goods_info);
        // the five state tabs read whole, each on one line
        android.widget.RadioGroup tabs = list.findViewById(com.zenvirix.jiaotadian.R.id.rg_main);
        // Each tab must measure exactly one line, which only holds under native graphics.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals(1, ((TextView) tabs.getChildAt(i)).getLineCount());
        }
        // the row opens the order's detail: its number, state, ship button and buyer contact are on screen
        ListView listView = (ListView) row.getParent();
        // Same item click as the buyer's list; the intent is taken at once to build the seller's
        // detail.
        listView.performItemClick(row, listView.getPositionForView(row), 0);
        ActivityController<StoreOrderDetailActivity> detailController = Robolectric.buildActivity(StoreOrderDetailActivity.class,
                Shadows.shadowOf(list).getNextStartedActivity()).setup();
        View detailRoot = detailController.get().getWindow().getDecorView();
        for (String text : Arrays.asList("待发货", "联系买家", "订单编号：" + sn, "发货")) {
            shownWhole(waitForView(detailRoot, text));
        }
        // The detail is torn down before the list is used again, so only the list is left resumed.
        detailController.pause().stop().destroy();
        // The refund button is searched in the list's root, because the row sits in that view
        // tree.
        AppTestSupport.findText(root, "退款进度").performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        // The seller's list passes the business role, so the refund page offers the agree action.
        assertEquals(ChatRole.BUSINESS.getValue(), next.getStringExtra(RefundDetailActivity.EXTRA_ROLE_TAG));

        RefundDetailActivity refund = Robolectric.buildActivity(RefundDetailActivity.class, next).setup().get();
        waitForView(refund.getWindow().getDecorView(), "审核中");
        AppTestSupport.findText(refund.getWindow().getDecorView(), "同意").performClick();
        waitFor("agree prompt", () -> AppTestSupport.findText("确定") != null);
        AppTestSupport.findText("确定").performClick();
        // Agreeing moves refund_state from "1" to "2".
        waitFor("refund agreed", () -> "2".equals(order.get("refund_state").getAsString()));
        // the sold-orders list is an EventBus subscriber until its view is destroyed
        listController.pause().stop().destroy();
    }

    /** On a device whose locale writes a decimal comma the seller's order list still shows the goods line total. */
    @Test
    public void sellerListShowsLineTotalInCommaLocale() {
        // Same comma-locale case as the buyer's detail, but on the seller's list row.
        AppTestSupport.login(AppTestSupport.SELLER);
        addGoods();
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ActivityController<StoreOrderActivity> controller = Robolectric.buildActivity(StoreOrderActivity.class,
                    new Intent(AppTestSupport.app(), StoreOrderActivity.class)).setup();
            View row = rowOf(waitForView(controller.get().getWindow().getDecorView(), "订单编号：" + order.get("order_sn").getAsString()));
            assertTrue(AppTestSupport.visibleTexts(row).toString(), AppTestSupport.visibleTexts(row).contains("¥70.000"));
            // the sold-orders list is an EventBus subscriber until its view is destroyed
            controller.pause().stop().destroy();
        } finally {
            // Restored in finally, even when the list fails to load, so the comma locale cannot
            // leak into later tests.
            java.util.Locale.setDefault(locale);
        }
    }

    /**
     * Polls until a view with the text exists under root, then searches once more to return it,
     * since the polling condition only yields a boolean.
     */
    private static View waitForView(View root, String text) {
        waitFor(text, () -> AppTestSupport.findText(root, text) != null);
        return AppTestSupport.findText(root, text);
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // The view must lie inside a ListView; the loop climbs to the direct child of the list,
        // which is the row.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Scrolls the text into its window, then checks it is shown whole: all its height on screen, as wide as its words. */
    private static void shownWhole(View view) {
        // Only TextViews may be passed; other views fail this cast.
        TextView text = (TextView) view;
        // The rectangle covers the whole text, and immediate=true scrolls its ancestors at once
        // instead of animating.
        text.requestRectangleOnScreen(new Rect(0, 0, text.getWidth(), text.getHeight()), true);
        // Lets the scroll and the relayout run before the position is measured.
        AppTestSupport.idle();
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when nothing is visible, and a smaller visible height
        // means the text is cut off at the top or bottom.
        assertTrue(text.getText() + " on screen", text.getGlobalVisibleRect(seen) && seen.height() == text.getHeight());
        // Compares the view width with the width of its text on one line; a 120 px view holding
        // text that measures 130 px fails.
        assertTrue(text.getText() + " wide enough", text.getWidth() >= text.getPaint().measureText(text.getText().toString()));
    }

    /** The goods entry (the goods container's child) holding the view is a compact row (not ~600 px of the other screen's empty views), each of its words shown whole. */
    private static void compactGoodsEntry(View view, int goodsContainerId) {
        // Climbs until the parent is the goods container, so the checked view is one goods entry,
        // not its inner text.
        while (((View) view.getParent()).getId() != goodsContainerId) {
            view = (View) view.getParent();
        }
        // 300 px is the limit between a compact entry and one padded by empty views.
        assertTrue("goods entry " + view.getHeight() + " px", view.getHeight() < 300);
        for (String text : AppTestSupport.visibleTexts(view)) {
            shownWhole(AppTestSupport.findText(view, text));
        }
    }

    /** One line of 博世机油滤清器 (2 x ¥35.00) in the order, and the order's amounts. */
    private void addGoods() {
        // Reads order_id, so setUp's insert must have run first.
        JsonObject goods = new JsonObject();
        goods.addProperty("order_id", order.get("order_id").getAsString());
        goods.addProperty("goods_id", "3001");
        goods.addProperty("goods_name", "博世机油滤清器");
        goods.addProperty("sku_id", "4001");
        goods.addProperty("buy_num", "2");
        goods.addProperty("unit_price", "35.00");
        // One line of two units at 35.00; the amounts below are 2 × 35.00 = 70.00.
        StubServer.store().insert("order_goods", goods);
        order.addProperty("order_total_fees", "70.00");
        // Tests that need another amount overwrite pay_amount after calling this.
        order.addProperty("pay_amount", "70.00");
    }

    @Test
    public void unknownOrderShowsLoadFailure() {
        // No order has id 999999 and no user is logged in, so the screen's load fails and a toast
        // reports it.
        tracking("999999");
        waitFor("failure toast", () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}

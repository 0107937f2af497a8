/*
 * Robolectric tests that drive the shop's order and comment screens against a stubbed server: each
 * test logs in, seeds rows into StubServer's store, builds the activity, waits for the text that
 * loading fills in, then clicks through and checks both the views and the stored rows. Each
 * started screen is built by hand from the intent the previous screen launched, so the tests
 * follow the same path a user would. Many checks read fields of the seeded JsonObject itself, so
 * they expect the stub store to change that same object when the app writes to it.
 */
package com.zenvirix.jiaotadian.ui;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.shop.Goods;
import com.zenvirix.jiaotadian.ui.order.GoodsCommentAddActivity;
import com.zenvirix.jiaotadian.ui.order.OrderActivity;
import com.zenvirix.jiaotadian.ui.order.StoreOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import java.util.ArrayList;

/** The cart's shipping, checkout, payment, coupons, comments and top-up, driven through their screens. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    /**
     * Runs before every test. It resets the app first and then accepts the agreement on that fresh
     * state, so no test depends on what an earlier one left behind.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    /**
     * Seeds an order in state "3", which the seller list below offers for shipping. The consignee
     * fields are what the delivery screen shows.
     */
    private static JsonObject paidOrder() {
        JsonObject order = new JsonObject();
        order.addProperty("user_id", "1001");
        order.addProperty("business_id", "2001");
        order.addProperty("order_state", "3");
        order.addProperty("consignee", "张三");
        order.addProperty("consignee_phone", "13800000001");
        order.addProperty("consignee_address", "上海市浦东新区1号");
        StubServer.store().insert("orders", order);
        // The serial is built after the insert because order_id is only read back from the object
        // once the store has filled it in. For order_id 7 this gives JT9007.
        order.addProperty("order_sn", "JT900" + order.get("order_id").getAsString());
        return order;
    }

    /**
     * Polls until the text appears under root, then looks it up again to hand back the view for
     * clicking or asserting.
     */
    private static View waitForText(View root, String text) {
        waitFor(text, () -> findText(root, text) != null);
        return findText(root, text);
    }

    /**
     * Same as the overload above, but uses findText's root-less form. The tests below use it for
     * dialog and picker texts.
     */
    private static View waitForText(String text) {
        waitFor(text, () -> findText(text) != null);
        return findText(text);
    }

    /** The seller ships a paid order from the sold-orders list by express with a tracking number. */
    @Test
    public void sellerShipsOrderByExpress() {
        AppTestSupport.login(AppTestSupport.SELLER);
        JsonObject order = paidOrder();
        String sn = order.get("order_sn").getAsString();
        // The controller is kept so the list can be torn down at the end. The list must stay alive
        // because the test later checks that it reloads after shipping.
        ActivityController<StoreOrderActivity> listController = Robolectric.buildActivity(StoreOrderActivity.class,
                new Intent(AppTestSupport.app(), StoreOrderActivity.class)).setup();
        StoreOrderActivity list = listController.get();
        View listRoot = list.getWindow().getDecorView();
        // Waiting on the serial line means the list has loaded this order before 发货 is looked up.
        waitForText(listRoot, "订单编号：" + sn);
        findText(listRoot, "发货").performClick();
        // Robolectric only records the launch, so the delivery screen is built from this intent by
        // hand.
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(DeliveryActivity.class.getName(), next.getComponent().getClassName());

        DeliveryActivity ship = Robolectric.buildActivity(DeliveryActivity.class, next).setup().get();
        View root = ship.getWindow().getDecorView();
        waitForText(root, "上海市浦东新区1号");
        // nothing chosen yet: refused
        ship.findViewById(R.id.tv_click_commit).performClick();
        waitFor("refused", () -> "请选择发货方式".equals(ShadowToast.getTextOfLatestToast()));

        // Picks the way first. The company and number rows are then filled in one by one before
        // the final commit.
        ship.findViewById(R.id.rel_way).performClick();
        waitForText("快递/物流").performClick();
        View company = waitForText("顺丰速运");
        // The found text view may not carry the click itself. This climbs parents until it reaches
        // a view with a listener or an adapter item.
        while (!company.hasOnClickListeners() && !(company.getParent() instanceof android.widget.AdapterView)) {
            company = (View) company.getParent();
        }
        // An adapter item's click goes through its AdapterView's item listener, so it must be
        // fired with performItemClick at the item's own position rather than performClick.
        if (company.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> adapterView = (android.widget.AdapterView<?>) company.getParent();
            adapterView.performItemClick(company, adapterView.getPositionForView(company), 0);
        } else {
            company.performClick();
        }
        // getText returns a CharSequence, hence contentEquals rather than equals.
        waitFor("company chosen", () -> "顺丰速运".contentEquals(((android.widget.TextView) ship.findViewById(R.id.tv_logistics_company)).getText()));

        ship.findViewById(R.id.rel_logistics_serial).performClick();
        waitFor("number dialog", () -> findText("快递/物流单号") != null);
        // The input field is reached through the dialog's root view, found from its title text.
        EditText input = (EditText) findText("快递/物流单号").getRootView().findViewById(R.id.edit_dialog_contentTv);
        input.setText("SF20261214");
        findText("快递/物流单号").getRootView().findViewById(R.id.edit_dialog_rightTv).performClick();
        ship.findViewById(R.id.tv_click_commit).performClick();
        // Shipping moves the order from state "3" to "4" and stores the number and company on it.
        waitFor("shipped", () -> "4".equals(order.get("order_state").getAsString()));
        assertEquals("SF20261214", order.get("logistics_number").getAsString());
        assertEquals("顺丰速运", order.get("logistics_company").getAsString());
        waitForText("发货成功");
        // the sold-orders list reloads: the order no longer offers 发货
        waitFor("list refreshed", () -> findText(listRoot, "发货") == null);
        // Tears down the list kept alive above.
        listController.pause().stop().destroy();
    }

    /** The buyer rates a received order's goods from the order list; the comment is stored. */
    @Test
    public void buyerCommentsReceivedOrder() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject order = paidOrder();
        // State "5" stands for a received order here, which the buyer list offers with 评价.
        order.addProperty("order_state", "5");
        // The order line is linked by order_id so that the comment screen can show the goods name.
        JsonObject line = new JsonObject();
        line.addProperty("order_id", order.get("order_id").getAsString());
        line.addProperty("goods_id", "3001");
        line.addProperty("sku_id", "4001");
        line.addProperty("goods_name", "博世机油滤清器");
        line.addProperty("unit_price", "35.00");
        line.addProperty("buy_num", "1");
        StubServer.store().insert("order_goods", line);
        String sn = order.get("order_sn").getAsString();
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class,
                new Intent(AppTestSupport.app(), OrderActivity.class)).setup().get();
        View listRoot = list.getWindow().getDecorView();
        // The buyer list labels the serial 订单号：, unlike the seller list's 订单编号：.
        waitForText(listRoot, "订单号：" + sn);
        findText(listRoot, "评价").performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(GoodsCommentAddActivity.class.getName(), next.getComponent().getClassName());

        GoodsCommentAddActivity comment = Robolectric.buildActivity(GoodsCommentAddActivity.class, next).setup().get();
        View root = comment.getWindow().getDecorView();
        waitForText(root, "博世机油滤清器");
        ((EditText) comment.findViewById(R.id.et_order_comment)).setText("质量很好，安装方便");
        findText(root, "提交").performClick();
        // Both the comment row and the order's is_comment flag are written. The flag is polled
        // first, then the row is read.
        waitFor("comment stored", () -> order.has("is_comment") && "1".equals(order.get("is_comment").getAsString()));
        JsonObject stored = StubServer.store().where("goods_comments", "goods_id", "3001").get(0);
        assertEquals("质量很好，安装方便", stored.get("comment_content").getAsString());
        // No rating is touched in this test, so "5" is the star value stored by default.
        assertEquals("5", stored.get("star").getAsString());
        waitFor("closed", comment::isFinishing);
    }

    /** The star picked for a goods stays shown when a picture is added and the form's rows are built again. */
    @Test
    public void pickedStarStaysWhenAPictureIsAdded() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // Hands the goods in through the "list" extra directly instead of loading them from an
        // order.
        Goods goods = new Goods();
        goods.setGoodsId("3001");
        goods.setGoodsName("博世机油滤清器");
        ArrayList<Goods> list = new ArrayList<>();
        list.add(goods);
        GoodsCommentAddActivity comment = Robolectric.buildActivity(GoodsCommentAddActivity.class,
                new Intent(AppTestSupport.app(), GoodsCommentAddActivity.class).putExtra("list", list)).setup().get();
        waitForText(comment.getWindow().getDecorView(), "博世机油滤清器");
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(3f);
        // Camera permission is granted before the tap so that the tap goes on to start the picker.
        Shadows.shadowOf(comment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        GridView grid = comment.findViewById(R.id.gv_order_comment);
        // Taps the grid's first cell with no view, which here starts the picker for a result.
        grid.performItemClick(null, 0, 0);
        Intent pick = Shadows.shadowOf(comment).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add("album.jpg");
        // Answers the picker with one path under "flag_result", as if a picture was chosen.
        Shadows.shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("flag_result", picked));
        // One picked picture gives two grid cells, showing the rows were built again.
        assertEquals(2, ((GridView) comment.findViewById(R.id.gv_order_comment)).getAdapter().getCount());
        // The 3 stars set before the rebuild must survive it.
        assertEquals(3f, ((RatingBar) comment.findViewById(R.id.ratingBar)).getRating(), 0f);
    }
}

package com.zenvirix.jiaotadian.ui;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.fragment.delivery.CustomerListFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenvirix.jiaotadian.ui.market.EditCustomizeRequireActivity;
import com.zenvirix.jiaotadian.ui.order.OrderDetailActivity;
import com.zenvirix.jiaotadian.ui.shops.ConfirmOrderActivity;
import com.zenvirix.jiaotadian.ui.shops.ConfirmOrderSecondStepActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopCartIndexActivity01;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;
import com.zenvirix.jiaotadian.ui.shops.UsedImageActivity;
import com.zenvirix.module.address.ui.UserAddressListActivity;
import com.zenvirix.jiaotadian.ui.user.PaySuccessActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import java.util.function.Supplier;

/**
 * The cart screens of the goods-detail cycle: the cart tab, checkout and payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CartCycleJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    /** The text of the latest toast (the app's toasts carry it in their own view). */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.hh_tv_toast_content);
        return text instanceof TextView ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static View waitForText(View root, String text) {
        waitFor(text, () -> findText(root, text) != null);
        return findText(root, text);
    }

    private static View waitForText(String text) {
        waitFor(text, () -> findText(text) != null);
        return findText(text);
    }

    /** The view, found anew while the list may still bind its rows, once its word stands shown in it at a size. */
    private static View showing(Supplier<View> view, String word) {
        waitFor(word, () -> findText(view.get(), word) != null && findText(view.get(), word).getHeight() > 0);
        return view.get();
    }

    private static JsonObject cartLine(String skuId, String goodsId, int num) {
        JsonObject c = new JsonObject();
        c.addProperty("user_id", "1001");
        c.addProperty("goods_id", goodsId);
        c.addProperty("sku_id", skuId);
        c.addProperty("buy_num", String.valueOf(num));
        c.addProperty("set_remark", "");
        c.addProperty("is_gift", "0");
        StubServer.store().insert("carts", c);
        return c;
    }

    /** The buyer's cart lists the goods by store; a quantity raised is stored. */
    @Test
    public void buyerEditsCart() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject line = cartLine("4001", "3001", 1);
        ShopCartIndexActivity01 cart = Robolectric.buildActivity(ShopCartIndexActivity01.class,
                new Intent(AppTestSupport.app(), ShopCartIndexActivity01.class)).setup().get();
        View root = cart.getWindow().getDecorView();
        waitForText(root, "博世机油滤清器");
        // the count's steps show their words over the pictures the code taps
        showing(() -> (View) cart.findViewById(R.id.iv_order_minus).getParent(), "-");
        showing(() -> (View) cart.findViewById(R.id.iv_order_add).getParent(), "+");
        cart.findViewById(R.id.iv_order_add).performClick();
        waitFor("quantity stored", () -> "2".equals(line.get("buy_num").getAsString()));
        // a changed quantity selects the line
        waitForText(root, "共1件");
        // the bar's total and 去结算, and the line's price, stand whole on screen
        AppTestSupport.idle();
        for (String word : new String[]{"合计：¥70.00", "去结算", "¥35.00"}) {
            TextView shown = (TextView) waitForText(root, word);
            int[] at = new int[2];
            shown.getLocationOnScreen(at);
            assertTrue(word, shown.getWidth() >= shown.getPaint().measureText(word) && at[0] + shown.getWidth() <= root.getWidth());
        }
        // the bar sits at the bottom, below the list; 去逛逛 is not offered with goods in the cart
        View list = cart.findViewById(R.id.char_goods_list_xrecycleview);
        View bar = cart.findViewById(R.id.shopcart_manage_ll);
        int[] listAt = new int[2];
        int[] barAt = new int[2];
        list.getLocationOnScreen(listAt);
        bar.getLocationOnScreen(barAt);
        assertTrue(listAt[1] + list.getHeight() <= barAt[1] && barAt[1] + bar.getHeight() == root.getHeight());
        assertEquals(null, findText(root, "去逛逛"));
        cart.findViewById(R.id.shopcart_settlement_rl).performClick();
        waitFor("confirm opened", () -> Shadows.shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(line.get("cart_id").getAsString(), next.getStringExtra("shopCartIds"));
    }

    /** The cart with the oil filter's line, its quantity dialog open. */
    private static Dialog openCartQuantityDialog() {
        ShopCartIndexActivity01 cart = Robolectric.buildActivity(ShopCartIndexActivity01.class,
                new Intent(AppTestSupport.app(), ShopCartIndexActivity01.class)).setup().get();
        waitForText(cart.getWindow().getDecorView(), "博世机油滤清器");
        cart.findViewById(R.id.tv_order_product_count_title).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** A quantity typed as "00" in the cart's quantity dialog is refused like "0"; the stored one stays. */
    @Test
    public void buyerCannotTypeZerosAsCartQuantity() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject line = cartLine("4001", "3001", 3);
        Dialog dialog = openCartQuantityDialog();
        ((EditText) dialog.findViewById(R.id.et_withdraw_number)).setText("00");
        dialog.findViewById(R.id.tv_balance_withdraw_confirm).performClick();
        AppTestSupport.runFor(500);
        assertEquals("数量不能为0", toastText());
        assertEquals("3", line.get("buy_num").getAsString());
    }

    /** Under a minimum purchase, a quantity typed past an int's digits stops at nine digits in the cart's quantity dialog and is sent, not crashing the cart. */
    @Test
    public void cartQuantityDialogTakesNoCountPastTheIntRange() {
        AppTestSupport.login(AppTestSupport.BUYER);
        StubServer.store().byId("skus", "4001").addProperty("low_buy_num", "2");
        JsonObject line = cartLine("4001", "3001", 3);
        Dialog dialog = openCartQuantityDialog();
        ((EditText) dialog.findViewById(R.id.et_withdraw_number)).setText("12345678901");
        dialog.findViewById(R.id.tv_balance_withdraw_confirm).performClick();
        // more than the stock: the server refuses it and the stored quantity stays
        waitFor("the server's answer", () -> "库存不足".equals(toastText()));
        assertEquals("3", line.get("buy_num").getAsString());
    }

    /** From the goods detail's 购物车: its bar offers 去结算(N), which checks out, and 去逛逛, which closes the cart. */
    @Test
    public void buyerOpensTheCartFromTheGoodsDetail() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject line = cartLine("4001", "3001", 1);
        ShopsGoodsInfoActivity detail = Robolectric.buildActivity(ShopsGoodsInfoActivity.class, new Intent(AppTestSupport.app(),
                ShopsGoodsInfoActivity.class).putExtra(ShopsGoodsInfoActivity.GOODS_ID_KEY, "3001")).setup().get();
        waitForText(detail.getWindow().getDecorView(), "博世机油滤清器");
        detail.findViewById(R.id.rl_activity_shop_good_cart).performClick();
        ShopCartIndexActivity01 cart = AppTestSupport.show(Robolectric.buildActivity(ShopCartIndexActivity01.class,
                Shadows.shadowOf(detail).getNextStartedActivity()));
        View root = cart.getWindow().getDecorView();
        waitForText(root, "博世机油滤清器");
        assertTrue(cart.findViewById(R.id.iv_content_back).isShown());
        cart.findViewById(R.id.iv_order_add).performClick();
        waitForText(root, "去结算(1)").performClick();
        waitFor("confirm opened", () -> Shadows.shadowOf(cart).peekNextStartedActivity() != null);
        assertEquals(line.get("cart_id").getAsString(), Shadows.shadowOf(cart).getNextStartedActivity().getStringExtra("shopCartIds"));
        findText(root, "去逛逛").performClick();
        assertTrue(cart.isFinishing());
    }

    private static JsonObject unpaidOrder(String amount) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", "1001");
        o.addProperty("business_id", "2001");
        o.addProperty("order_state", "1");
        o.addProperty("order_total_fees", amount);
        o.addProperty("pay_amount", amount);
        o.addProperty("paid_money", "0");
        StubServer.store().insert("orders", o);
        o.addProperty("order_sn", "JT700" + o.get("order_id").getAsString());
        o.addProperty("batch_order_sn", o.get("order_sn").getAsString());
        return o;
    }

    /**
     * Online payment: the expiry countdown runs; WeChat, not installed, is refused; Alipay's
     * stand-in answers unpaid, so the screen asks the order's pay state, the order stays unpaid
     * and the pay screen stays.
     */
    @Test
    public void onlinePaymentLeavesTheOrderUnpaid() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject order = unpaidOrder("70.00");
        PayActivity pay = AppTestSupport.show(Robolectric.buildActivity(PayActivity.class,
                new Intent(AppTestSupport.app(), PayActivity.class).putExtra("order_id", order.get("order_id").getAsString())
                        .putExtra("orderSn", order.get("order_sn").getAsString()).putExtra("money", "70.00")));
        View root = pay.getWindow().getDecorView();
        waitForText(root, "支付宝");
        TextView minutes = pay.findViewById(R.id.tv_time_minute);
        TextView seconds = pay.findViewById(R.id.tv_time_second);
        waitFor("countdown", () -> "29".contentEquals(minutes.getText()));
        String before = seconds.getText().toString();
        waitFor("countdown ticks", () -> !before.contentEquals(seconds.getText()));

        pay.findViewById(R.id.fl_wx_root).performClick();
        pay.findViewById(R.id.tv_pay_amount).performClick();
        waitFor("wechat refused", () -> "未安装微信，请先安装。".equals(toastText()));

        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        Shadows.shadowOf(AppTestSupport.app().getPackageManager()).installPackage(alipay);
        pay.findViewById(R.id.fl_alpy_root).performClick();
        pay.findViewById(R.id.tv_pay_amount).performClick();
        waitFor("online payment asked", () -> !StubServer.store().table("online_payments").isEmpty());
        JsonObject online = StubServer.store().table("online_payments").get(0);
        assertEquals("1", online.get("pay_type").getAsString());
        assertEquals("70.00", online.get("amount").getAsString());
        // the unfinished payment is followed by asking the order's pay state, which cancels nothing
        waitFor("pay state asked", () -> StubServer.store().requests.contains("order/payresult"));
        assertTrue(!StubServer.store().requests.contains("order/partnerpaycancel"));
        AppTestSupport.runFor(1000);
        assertEquals("1", order.get("order_state").getAsString());
        assertEquals(null, Shadows.shadowOf(pay).peekNextStartedActivity());
        assertEquals(false, pay.isFinishing());
    }

    /** In the Cart tab: a line's customised requirement is edited and stored, then the line is deleted. */
    @Test
    public void buyerEditsRequirementAndDeletesLineInCartTab() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // a customisable sku: its cart line takes a requirement and photos
        StubServer.store().byId("skus", "4001").addProperty("can_set", "1");
        JsonObject line = cartLine("4001", "3001", 1);
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.tv_main_tab_cart).performClick();
        View root = main.getWindow().getDecorView();
        waitForText(root, "博世机油滤清器");
        // the tab's header: its title and 管理, no back icon (only the cart opened from a goods detail has one)
        View header = (View) findText(root, "管理").getParent().getParent().getParent();
        assertTrue(findText(header, "购物车") != null && !header.findViewById(R.id.iv_content_back).isShown());
        showing(() -> main.findViewById(R.id.rl_after_sales_goods_parent), "添加备注").performClick();
        Intent edit = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(EditCustomizeRequireActivity.class.getName(), edit.getComponent().getClassName());
        EditCustomizeRequireActivity require = Robolectric.buildActivity(EditCustomizeRequireActivity.class, edit).setup().get();
        // unchanged text is refused
        require.findViewById(R.id.hh_tv_top_more).performClick();
        waitFor("unchanged refused", () -> "内容一致,无法提交".equals(toastText()));
        ((EditText) require.findViewById(R.id.et_content)).setText("请按车架号配货");
        require.findViewById(R.id.hh_tv_top_more).performClick();
        waitFor("requirement stored", () -> "请按车架号配货".equals(line.get("set_remark").getAsString()));
        waitFor("editor closed", require::isFinishing);
        waitForText(root, "请按车架号配货");

        findText(root, "管理").performClick();
        waitFor("delete mode", () -> main.findViewById(R.id.rl_gcpi_delete_parent).isShown());
        showing(() -> main.findViewById(R.id.rl_gcpi_delete_parent), "删除").performClick();
        waitForText("确定要删除吗?");
        AppTestSupport.idle();
        findText("确定").performClick();
        waitFor("line deleted", () -> StubServer.store().where("carts", "user_id", "1001").isEmpty());
    }

    /** Gift: the salesman sets a line whose goods may be given away as the gift. */
    @Test
    public void salesmanSetsACartLineAsGift() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        StubServer.store().byId("skus", "4001").addProperty("sku_is_gift", "1");
        JsonObject line = cartLine("4001", "3001", 1);
        line.addProperty("user_id", "1003");
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        // the user centre keeps the profile, which names the user a self-salesman
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        waitFor("profile kept", () -> "1".equals(UserUtils.getStoredValue(main, "isSelfSalesman")));
        main.findViewById(R.id.tv_main_tab_cart).performClick();
        View root = main.getWindow().getDecorView();
        waitForText(root, "博世机油滤清器");
        // a self-salesman's cart starts in salesman mode: the loaded line is selected and offers 设为赠品
        View gift = main.findViewById(R.id.tv_submit_promo);
        assertEquals(true, gift.isShown());
        gift.performClick();
        waitForText("确定要将此商品设为赠品吗?");
        findText("确定").performClick();
        waitFor("gift stored", () -> "1".equals(line.get("is_gift").getAsString()));
    }

    /** Used images: a customisable line takes a photo the buyer used before; the cart stores it. */
    @Test
    public void buyerAttachesAUsedImageToACartLine() {
        AppTestSupport.login(AppTestSupport.BUYER);
        StubServer.store().byId("skus", "4001").addProperty("can_set", "1");
        JsonObject line = cartLine("4001", "3001", 1);
        JsonObject used = new JsonObject();
        used.addProperty("user_id", "1001");
        used.addProperty("image_type", "0");
        used.addProperty("source_image_url", AppTestSupport.startServers() + "/img/g3001.png");
        StubServer.store().insert("images", used);
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        main.findViewById(R.id.tv_main_tab_cart).performClick();
        waitForText(main.getWindow().getDecorView(), "博世机油滤清器");
        showing(() -> main.findViewById(R.id.ll_gcpi_show_images_parent), "添加图片").performClick();
        AppTestSupport.idle();
        View usedButton = null;
        for (View window : AppTestSupport.windows()) {
            if (window.findViewById(R.id.btn_photo_source_second) != null) {
                usedButton = window.findViewById(R.id.btn_photo_source_second);
            }
        }
        usedButton.performClick();
        Intent pick = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(UsedImageActivity.class.getName(), pick.getComponent().getClassName());
        UsedImageActivity images = Robolectric.buildActivity(UsedImageActivity.class, pick).setup().get();
        android.support.v7.widget.RecyclerView grid = images.findViewById(R.id.recycler_view);
        waitFor("used image listed", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        AppTestSupport.idle();
        // nothing chosen yet: refused
        images.navLayout.performClick();
        waitFor("refused", () -> "请选择图片".equals(toastText()));
        grid.findViewById(R.id.rl_comment_image_container).performClick();
        images.navLayout.performClick();
        waitFor("image stored", () -> !StubServer.store().where("cart_images", "cart_id", line.get("cart_id").getAsString()).isEmpty());
        waitFor("upload reported", () -> "上传成功".equals(toastText()));
        waitFor("picker closed", images::isFinishing);
    }

    /** At checkout the buyer picks another address from the address list; the order goes there. */
    @Test
    public void buyerPicksAnotherAddressAtCheckout() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject other = new JsonObject();
        other.addProperty("user_id", "1001");
        other.addProperty("consignee", "李四");
        other.addProperty("tele_phone", "13900000009");
        other.addProperty("address_detail", "科技园1号");
        other.addProperty("is_default", "0");
        other.addProperty("province_id", "440000");
        other.addProperty("city_id", "440300");
        other.addProperty("district_id", "440305");
        StubServer.store().insert("addresses", other);
        JsonObject line = cartLine("4001", "3001", 1);
        ConfirmOrderActivity confirm = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(AppTestSupport.app(), ConfirmOrderActivity.class)
                        .putExtra("shopCartIds", line.get("cart_id").getAsString())));
        View root = confirm.getWindow().getDecorView();
        waitForText(root, "王小明");
        confirm.findViewById(R.id.addressInfoLayoutFoOrdCof1).performClick();
        Intent pick = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(UserAddressListActivity.class.getName(), pick.getComponent().getClassName());
        UserAddressListActivity list = Robolectric.buildActivity(UserAddressListActivity.class, pick).setup().get();
        waitFor("addresses listed", () -> findText(list.getWindow().getDecorView(), "李四") != null);
        ListView rows = list.findViewById(R.id.lv_address_list);
        int row = "李四".equals(((d.e.a.user.model.AddressInfo) rows.getItemAtPosition(0)).getConsignee()) ? 0 : 1;
        rows.performItemClick(rows.getChildAt(row), row, row);
        Shadows.shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(list).getResultIntent());
        waitForText(root, "李四");
        findText(root, "提交订单").performClick();
        waitFor("second step", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(ConfirmOrderSecondStepActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(other.get("user_address_id").getAsString(), next.getStringExtra("address_id"));
    }

    /** The salesman's checkout of one cart line, with the note (stored as his) shown in the opened note drawer. */
    private ConfirmOrderActivity openNoteDrawer(JsonObject note) {
        note.addProperty("user_id", "1003");
        StubServer.store().insert("address_clips", note);
        JsonObject line = cartLine("4001", "3001", 1);
        line.addProperty("user_id", "1003");
        ConfirmOrderActivity confirm = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(AppTestSupport.app(), ConfirmOrderActivity.class)
                        .putExtra("shopCartIds", line.get("cart_id").getAsString())));
        View root = confirm.getWindow().getDecorView();
        waitForText(root, "博世机油滤清器");
        // the note button opens the drawer of notes (its slide advances as frames are drawn)
        confirm.findViewById(R.id.relativeClipAddressConfirmOrder).performClick();
        DrawerLayout drawer = confirm.findViewById(R.id.drawerLayoutConfirmOrder);
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        waitFor("notes drawer open", () -> {
            root.draw(frame);
            return drawer.isDrawerOpen(Gravity.END);
        });
        return confirm;
    }

    /** Scrolls a list to its end, where the next page is asked for. */
    private static void loadMore(XRecyclerView rows) {
        rows.scrollToPosition(rows.getLayoutManager().getItemCount() - 1);
        AppTestSupport.idle();
        rows.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Salesman: a page of his customers in the checkout's phone picker that failed to come is asked for again. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void salesmansCustomerPageThatFailedIsAskedForAgain() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        for (int i = 0; i < 20; i++) {
            JsonObject user = new JsonObject();
            user.addProperty("phone", "1397700" + (1000 + i));
            user.addProperty("nick_name", "客户" + i);
            user.addProperty("salesman_id", "1003");
            StubServer.store().insert("users", user);
        }
        int total = StubServer.store().where("users", "salesman_id", "1003").size();
        JsonObject line = cartLine("4001", "3001", 1);
        line.addProperty("user_id", "1003");
        ConfirmOrderActivity confirm = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(AppTestSupport.app(), ConfirmOrderActivity.class)
                        .putExtra("shopCartIds", line.get("cart_id").getAsString())));
        waitForText(confirm.getWindow().getDecorView(), "博世机油滤清器");
        confirm.findViewById(R.id.paymentLayoutForFrgMain).performClick();
        // the picker's 我的客户 page, once its list is there
        Supplier<View> mine = () -> {
            Fragment picker = confirm.getSupportFragmentManager().findFragmentByTag("selectPhoneMainFragment");
            return picker == null ? null : picker.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CustomerListFragment && "0".equals(f.getArguments().getString("index")) && f.getView() != null)
                    .map(Fragment::getView).findFirst().orElse(null);
        };
        waitFor("the picker's customers", () -> mine.get() != null);
        XRecyclerView rows = mine.get().findViewById(R.id.lv_content);
        waitFor("the first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 20);
        // no server answers the second page
        String api = ImageConfig.apiUrl;
        ImageConfig.apiUrl = "http://127.0.0.1:9/";
        try {
            loadMore(rows);
            waitFor("the failure shown", () -> "加载失败".equals(toastText()));
        } finally {
            ImageConfig.apiUrl = api;
        }
        loadMore(rows);
        waitFor("the second page", () -> rows.getAdapter().getItemCount() == total);
    }

    /** Salesman: an address note is deleted from the checkout's note drawer. */
    @Test
    public void salesmanDeletesAnAddressNoteAtCheckout() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        // the salesman's note of a customer's address
        JsonObject note = StubServer.store().byId("addresses", "8001").deepCopy();
        ConfirmOrderActivity confirm = openNoteDrawer(note);
        View root = confirm.getWindow().getDecorView();
        waitForText(root, "收货人: 王小明");
        confirm.findViewById(R.id.relative_delete).performClick();
        waitForText("您确定要删除该地址吗？");
        findText("确定").performClick();
        waitFor("note deleted", () -> StubServer.store().byId("address_clips", note.get("data_id").getAsString()) == null);
    }

    /**
     * Salesman: a note picked in the checkout's drawer becomes the delivery address, and the
     * checkout reloads for the phone of the customer it belongs to.
     */
    @Test
    public void salesmanPicksAnAddressNoteAtCheckout() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        JsonObject other = StubServer.store().byId("addresses", "8001").deepCopy();
        other.remove("user_address_id");
        other.addProperty("consignee", "李四");
        other.addProperty("tele_phone", "13900000009");
        other.addProperty("address_detail", "科技园1号");
        other.addProperty("is_default", "0");
        StubServer.store().insert("addresses", other);
        ConfirmOrderActivity confirm = openNoteDrawer(other.deepCopy());
        View root = confirm.getWindow().getDecorView();
        DrawerLayout drawer = confirm.findViewById(R.id.drawerLayoutConfirmOrder);
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        waitForText(root, "注册人: 13800000001");
        confirm.findViewById(R.id.relative_sure).performClick();
        waitForText(root, "李四");
        waitForText(root, "电话：13900000009");
        waitForText(root, "科技园1号");
        TextView buyerPhone = confirm.findViewById(R.id.buyerPhoneTextViewTextViewCof);
        waitFor("customer's phone", () -> "13800000001".equals(buyerPhone.getText().toString()));
        // the address row now offers the customer's addresses in a sheet; 李四's is picked there
        confirm.findViewById(R.id.addressInfoLayoutFoOrdCof1).performClick();
        AppTestSupport.idle();
        View sheet = confirm.getSupportFragmentManager().findFragmentByTag("selectSelfAddressFragment").getView();
        assertTrue(findText(sheet, "体育西路100号").isShown());
        ((View) findText(sheet, "科技园1号").getParent()).performClick();
        waitFor("notes drawer closed", () -> {
            root.draw(frame);
            return !drawer.isDrawerVisible(Gravity.END);
        });
        // the salesman names the platform (its picker is up); its preview reload keeps the picked note
        View platform = waitForText("交淘点商城平台");
        while (!(platform.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            platform = (View) platform.getParent();
        }
        platform.performClick();
        findText("确定").performClick();
        AppTestSupport.idle();
        findText(root, "提交订单").performClick();
        waitForText("确定").performClick();
        waitFor("second step", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(other.get("user_address_id").getAsString(),
                Shadows.shadowOf(confirm).getNextStartedActivity().getStringExtra("address_id"));
    }

    /** A salesman whom the server no longer counts as one is refused the order for the customer he picks. */
    @Test
    public void checkoutRefusesAnAccountNoLongerASalesman() {
        AppTestSupport.login(AppTestSupport.SALESMAN);
        StubServer.store().byId("users", "1003").addProperty("is_salesman", "0");
        ConfirmOrderActivity confirm = openNoteDrawer(StubServer.store().byId("addresses", "8001").deepCopy());
        View root = confirm.getWindow().getDecorView();
        waitForText(root, "收货人: 王小明");
        confirm.findViewById(R.id.relative_sure).performClick();
        TextView buyerPhone = confirm.findViewById(R.id.buyerPhoneTextViewTextViewCof);
        waitFor("customer's phone", () -> "13800000001".equals(buyerPhone.getText().toString()));
        findText(root, "提交订单").performClick();
        waitFor("refused", () -> "您当前登录的账号不是业务员账号".equals(toastText()));
        assertEquals(null, Shadows.shadowOf(confirm).peekNextStartedActivity());
    }

    /** A harmless mistake: a buyer without a delivery address cannot go on to the second step. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void checkoutWithoutAddressIsRefused() {
        AppTestSupport.login(AppTestSupport.BUYER);
        StubServer.store().remove("addresses", "8001");
        JsonObject line = cartLine("4001", "3001", 1);
        JsonObject plugs = cartLine("4003", "3002", 1);
        ConfirmOrderActivity confirm = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(AppTestSupport.app(), ConfirmOrderActivity.class)
                        .putExtra("shopCartIds", line.get("cart_id").getAsString() + "," + plugs.get("cart_id").getAsString())));
        View root = confirm.getWindow().getDecorView();
        waitForText(root, "博世机油滤清器");
        // the store's two goods stand one under the other, each name at its full width
        for (String name : new String[] {"博世机油滤清器", "NGK 铱金火花塞"}) {
            TextView shown = (TextView) findText(root, name);
            assertTrue(name, shown.getWidth() >= shown.getPaint().measureText(name));
        }
        findText(root, "提交订单").performClick();
        waitFor("refused", () -> "请先添加收货地址".equals(toastText()));
        assertEquals(null, Shadows.shadowOf(confirm).peekNextStartedActivity());
    }

    /**
     * A cart of ¥105 reaches the buyer's 满100减10, which serves the platform's own
     * goods only: this store's order is placed at the full price and the coupon stays unused.
     */
    @Test
    public void buyerChecksOutACartThatReachesTheCoupon() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject line = cartLine("4001", "3001", 3);
        ConfirmOrderActivity confirm = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(AppTestSupport.app(), ConfirmOrderActivity.class)
                        .putExtra("shopCartIds", line.get("cart_id").getAsString())));
        View root = confirm.getWindow().getDecorView();
        waitForText(root, "¥105.00");
        findText(root, "提交订单").performClick();
        waitFor("second step", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        ConfirmOrderSecondStepActivity second = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderSecondStepActivity.class,
                Shadows.shadowOf(confirm).getNextStartedActivity()));
        View root2 = second.getWindow().getDecorView();
        waitForText(root2, "暂无可用优惠");
        // with the store's logo in, its coupon row still stands on the screen
        ImageView logo = root2.findViewById(R.id.iv_avatar);
        waitFor("logo shown", () -> logo.getDrawable().getIntrinsicWidth() == logo.getWidth());
        int[] at = new int[2];
        findText(root2, "暂无可用优惠").getLocationOnScreen(at);
        assertTrue(at[1] < root2.getHeight());
        findText(root2, "提交订单").performClick();
        waitForText("确定");
        findText("确定").performClick();
        waitFor("order placed", () -> !StubServer.store().where("orders", "user_id", "1001").isEmpty());
        JsonObject order = StubServer.store().where("orders", "user_id", "1001").get(0);
        assertEquals("2001", order.get("business_id").getAsString());
        assertEquals("105.00", order.get("pay_amount").getAsString());
        assertEquals("1", StubServer.store().byId("user_coupons", "6101").get("state").getAsString());
    }

    /**
     * The platform's own goods (business 0) take the buyer's 满100减10: its chooser
     * opens at checkout, the second step's coupon row picks it, and the order is placed ¥10 less.
     */
    @Test
    public void buyerUsesTheCouponOnPlatformGoods() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // the buyer also holds 满300减30, out of this cart's reach
        JsonObject far = StubServer.store().byId("user_coupons", "6101").deepCopy();
        far.remove("user_coupon_id");
        far.addProperty("coupon_id", "6002");
        StubServer.store().insert("user_coupons", far);
        JsonObject line = cartLine("4009", "3007", 2);
        ConfirmOrderActivity confirm = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(AppTestSupport.app(), ConfirmOrderActivity.class)
                        .putExtra("shopCartIds", line.get("cart_id").getAsString())));
        View root = confirm.getWindow().getDecorView();
        waitForText(root, "1张优惠券可用");
        waitForText("可用优惠券(1)");
        // the chooser's rows are not under a loading layer (which takes every touch)
        waitForText("满100减10");
        assertEquals(null, findText("加载中..."));
        findText("取消").performClick();
        findText(root, "提交订单").performClick();
        waitFor("second step", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        ConfirmOrderSecondStepActivity second = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderSecondStepActivity.class,
                Shadows.shadowOf(confirm).getNextStartedActivity()));
        View root2 = second.getWindow().getDecorView();
        waitForText(root2, "1张优惠券可用");
        second.findViewById(R.id.rl_order_product_amount).performClick();
        takeCoupon();
        waitForText(root2, "-¥10.00");
        findText(root2, "提交订单").performClick();
        waitForText("确定").performClick();
        waitFor("order placed", () -> !StubServer.store().where("orders", "user_id", "1001").isEmpty());
        JsonObject order = StubServer.store().where("orders", "user_id", "1001").get(0);
        assertEquals("0", order.get("business_id").getAsString());
        assertEquals("110.00", order.get("pay_amount").getAsString());
        assertEquals("2", StubServer.store().byId("user_coupons", "6101").get("state").getAsString());
    }

    /** Taps the row of 满100减10 in the open coupon chooser. */
    private static void takeCoupon() {
        View coupon = waitForText("满100减10");
        while (!coupon.hasOnClickListeners()) {
            coupon = (View) coupon.getParent();
        }
        coupon.performClick();
    }

    /**
     * 满100减10 taken in the chooser that the first step opens serves the platform's
     * ¥120 of goods: both steps, the stored orders (110 + 28) and the pay screen ask ¥138.00 of ¥148.
     */
    @Test
    public void buyerTakesTheCouponAtTheFirstStep() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject platform = cartLine("4009", "3007", 2);
        JsonObject store = cartLine("4003", "3002", 1);
        ConfirmOrderActivity confirm = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(AppTestSupport.app(), ConfirmOrderActivity.class).putExtra("shopCartIds",
                        platform.get("cart_id").getAsString() + "," + store.get("cart_id").getAsString())));
        View root = confirm.getWindow().getDecorView();
        waitForText("可用优惠券(1)");
        takeCoupon();
        waitForText(root, "¥138.00");
        findText(root, "提交订单").performClick();
        waitFor("second step", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        ConfirmOrderSecondStepActivity second = AppTestSupport.show(Robolectric.buildActivity(ConfirmOrderSecondStepActivity.class,
                Shadows.shadowOf(confirm).getNextStartedActivity()));
        View root2 = second.getWindow().getDecorView();
        waitForText(root2, "-¥10.00");
        waitForText(root2, "¥138.00");
        findText(root2, "提交订单").performClick();
        waitForText("确定").performClick();
        waitFor("order placed", () -> Shadows.shadowOf(second).peekNextStartedActivity() != null);
        JsonObject order = StubServer.store().where("orders", "business_id", "0").get(0);
        assertEquals("110.00", order.get("pay_amount").getAsString());
        assertEquals("28.00", StubServer.store().where("orders", "business_id", "2001").get(0).get("pay_amount").getAsString());
        assertEquals(order.get("order_id").getAsString(), StubServer.store().byId("user_coupons", "6101").get("order_id").getAsString());
        PayActivity pay = AppTestSupport.show(Robolectric.buildActivity(PayActivity.class, Shadows.shadowOf(second).getNextStartedActivity()));
        waitForText(pay.getWindow().getDecorView(), "立即支付 ¥138.00");
    }

    /** The selected cart line is checked out in two steps and paid from the balance; the next unpaid order too, whose success page opens the prize picker. */
    @Test
    public void buyerChecksOutAndPaysFromBalance() {
        AppTestSupport.login(AppTestSupport.BUYER);
        JsonObject line = cartLine("4001", "3001", 2);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(AppTestSupport.app(), ConfirmOrderActivity.class)
                        .putExtra("shopCartIds", line.get("cart_id").getAsString())).setup().get();
        View root = confirm.getWindow().getDecorView();
        waitForText(root, "博世机油滤清器");
        findText(root, "提交订单").performClick();
        waitFor("second step", () -> Shadows.shadowOf(confirm).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(confirm).getNextStartedActivity();
        assertEquals(ConfirmOrderSecondStepActivity.class.getName(), next.getComponent().getClassName());
        ConfirmOrderSecondStepActivity second = Robolectric.buildActivity(ConfirmOrderSecondStepActivity.class, next).setup().get();
        View root2 = second.getWindow().getDecorView();
        waitForText(root2, "提交订单").performClick();
        // the pay notices of the server (system/GetAlertWord) are confirmed first
        waitForText("确定");
        findText("确定").performClick();
        waitFor("order placed", () -> Shadows.shadowOf(second).peekNextStartedActivity() != null);
        JsonObject order = StubServer.store().where("orders", "user_id", "1001").get(0);
        assertEquals("1", order.get("order_state").getAsString());
        Intent pay = Shadows.shadowOf(second).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // an earlier unpaid order: the success page offers it next
        JsonObject earlier = unpaidOrder("20.00");
        PayActivity payScreen = AppTestSupport.show(Robolectric.buildActivity(PayActivity.class, pay));
        View payRoot = payScreen.getWindow().getDecorView();
        AppTestSupport.runFor(1000);
        waitForText(payRoot, "立即支付 ¥70.00");
        waitForText(payRoot, "可用余额 ¥500.00");
        payFromBalance(payScreen, order);
        assertEquals("430.00", StubServer.store().byId("users", "1001").get("balance").getAsString());

        waitFor("success page", () -> Shadows.shadowOf(payScreen).peekNextStartedActivity() != null);
        Intent success = Shadows.shadowOf(payScreen).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity done = AppTestSupport.show(Robolectric.buildActivity(PaySuccessActivity.class, success));
        View doneRoot = done.getWindow().getDecorView();
        waitForText(doneRoot, "实付：¥ 70.00");
        // 返回首页 closes the page; 查看订单 opens the paid order
        findText(doneRoot, "返回首页").performClick();
        assertEquals(true, done.isFinishing());
        assertEquals(null, Shadows.shadowOf(done).peekNextStartedActivity());
        findText(doneRoot, "查看订单").performClick();
        assertEquals(order.get("order_id").getAsString(), Shadows.shadowOf(done).getNextStartedActivity().getStringExtra("orderId"));
        waitForText("您还有相关联未支付的订单,是否现在去支付?");
        findText("确定").performClick();
        Intent detail = Shadows.shadowOf(done).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(earlier.get("order_id").getAsString(), detail.getStringExtra("orderId"));
        // paying that one too leaves none unpaid: the success page opens the prize picker, each prize with its picture
        OrderDetailActivity earlierDetail = AppTestSupport.show(Robolectric.buildActivity(OrderDetailActivity.class, detail));
        waitForText(earlierDetail.getWindow().getDecorView(), "去支付").performClick();
        PayActivity payEarlier = AppTestSupport.show(Robolectric.buildActivity(PayActivity.class, Shadows.shadowOf(earlierDetail).getNextStartedActivity()));
        waitForText(payEarlier.getWindow().getDecorView(), "可用余额 ¥430.00");
        payFromBalance(payEarlier, earlier);
        waitFor("success page", () -> Shadows.shadowOf(payEarlier).peekNextStartedActivity() != null);
        AppTestSupport.show(Robolectric.buildActivity(PaySuccessActivity.class, Shadows.shadowOf(payEarlier).getNextStartedActivity()));
        View picker = AppTestSupport.contentOf(waitForText("立即领取"));
        // the served picture fitted to the cell, not the 24 px placeholder defalt_icon
        waitFor("prize picture shown", () -> {
            ImageView prize = picker.findViewById(R.id.image);
            return prize != null && prize.getDrawable() != null && prize.getDrawable().getIntrinsicHeight() == prize.getHeight();
        });
        // each cell names its prize
        assertEquals(java.util.Arrays.asList("满100减10", "满300减30"), AppTestSupport.visibleTexts(picker).subList(0, 2));
    }

    private static void payFromBalance(PayActivity payScreen, JsonObject order) {
        payScreen.findViewById(R.id.fl_balance_root).performClick();
        payScreen.findViewById(R.id.tv_pay_amount).performClick();
        waitForText("确定要使用余额支付吗?");
        findText("确定").performClick();
        waitFor("paid", () -> "3".equals(order.get("order_state").getAsString()));
    }
}

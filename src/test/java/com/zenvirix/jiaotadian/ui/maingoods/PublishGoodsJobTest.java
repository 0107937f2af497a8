/*
 * Robolectric tests that drive the seller's goods publish form against the stub server and then
 * check what the server stored. Each test starts fresh with the agreement accepted and the seller
 * logged in, and closes what it showed afterwards. The main test fills the form field by field
 * through popups, dialogs and sheets. It finds their views with windowView, which searches the
 * shown windows from the top down. It then reads the goods and sku rows from StubServer and puts
 * the goods on sale from the result page. pickFromAlbum answers the album request with a real PNG
 * file under /storage.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.albetia.hhbaseutils.permission.PermissionNames;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** The seller publishes a new goods item (cover, category, specs, prices, detail, minimum order) and puts it on sale. */
@RunWith(RobolectricTestRunner.class)
public class PublishGoodsJobTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.SELLER);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sellerPublishesANewGoodsItemAndPutsItOnSale() throws Exception {
        // Built with no intent, so the form opens empty and no goods are being edited.
        PublishGoodsActiivty screen = AppTestSupport.show(Robolectric.buildActivity(PublishGoodsActiivty.class));
        View root = screen.getWindow().getDecorView();

        // nothing filled in: the form asks for the cover first and sends nothing
        screen.findViewById(R.id.rl_publish_product_publish).performClick();
        // The check of the empty form answers with a toast naming the cover first, so the other
        // empty fields are never reached.
        waitFor("asked for a cover", () -> "请选择商品图片".equals(ShadowToast.getTextOfLatestToast()));

        // cover: a picture from the album, uploaded
        shadowOf(screen.getApplication()).grantPermissions(PermissionNames.CAMERA_STORAGE_PERMISSIONS);
        screen.findViewById(R.id.img_no_image_zq).performClick();
        pickFromAlbum(screen);
        // imageList holds one entry more than the uploaded pictures. After one upload it has 2,
        // and the second entry is the add tile that is tapped below as child 1.
        waitFor("cover uploaded", () -> screen.imageList.size() == 2);
        // a second picture through the grid's add tile, then the first one removed by its x
        RecyclerView grid = screen.findViewById(R.id.rv_image);
        grid.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        pickFromAlbum(screen);
        waitFor("second picture uploaded", () -> screen.imageList.size() == 3);
        // Removing the first picture takes imageList from 3 back to 2, which leaves only the
        // second upload as the cover.
        grid.getChildAt(0).findViewById(R.id.iv_remove_photo).performClick();
        waitFor("first picture removed", () -> screen.imageList.size() == 2);
        List<JsonObject> uploads = StubServer.store().where("images", "user_id", "1002");
        // The last upload by user 1002 is the picture that stayed, so its big_image_url must later
        // come back as the goods' goods_img.
        String cover = uploads.get(uploads.size() - 1).get("big_image_url").getAsString();

        ((EditText) screen.findViewById(R.id.edt_goods_name)).setText("陶瓷刹车片 前轮");

        // category: 底盘配件 › 刹车片
        screen.findViewById(R.id.rl_category).performClick();
        waitFor("categories listed", () -> AppTestSupport.findText("底盘配件") != null);
        rowOf(AppTestSupport.findText("底盘配件")).performClick();
        waitFor("sub-categories listed", () -> AppTestSupport.findText("刹车片") != null);
        rowOf(AppTestSupport.findText("刹车片")).performClick();
        // getText gives a CharSequence, hence contentEquals rather than equals.
        waitFor("category set", () -> "刹车片".contentEquals(((TextView) screen.findViewById(R.id.txt_category_name)).getText()));

        // specs, then their prices and stock
        screen.findViewById(R.id.rl_input_goods_inventory).performClick();
        // The spec dialog sits in its own window, so its views are looked up through windowView
        // and not through the screen.
        waitFor("spec dialog shown", () -> windowView(R.id.et_dialog_inputText) != null);
        assertNotNull(AppTestSupport.contentOf(windowView(R.id.et_dialog_inputText)).getBackground()); // a box over the screen
        assertEquals("商品规格", ((TextView) windowView(R.id.tv_dialog_title)).getText().toString()); // the sheet's title
        ((EditText) windowView(R.id.et_dialog_inputText)).setText("前轮一套");
        windowView(R.id.btn_dialog_confirm).performClick();
        AppTestSupport.idle();
        assertEquals(1, ((TextView) AppTestSupport.findText("前轮一套")).getLineCount()); // the spec's tag reads on one line
        assertEquals(windowView(R.id.rl_dialog_inputText), AppTestSupport.findText("完成").getParent()); // the sheet's 完成 shows
        // Tapping the row that holds 完成 closes the spec sheet and marks the specs as set.
        windowView(R.id.rl_dialog_inputText).performClick();
        waitFor("specs set", () -> "已设置".contentEquals(((TextView) screen.findViewById(R.id.txt_input_inventory)).getText()));
        screen.findViewById(R.id.rl_product_detail).performClick();
        waitFor("price dialog shown", () -> windowView(R.id.item_goodsedit_upload_edit) != null);
        assertNotNull(windowView(R.id.rl_confirmation).getBackground()); // the sheet below the dim strip has a background
        assertEquals(windowView(R.id.rl_header), AppTestSupport.findText("关闭").getParent()); // and its close button its word
        ((EditText) windowView(R.id.item_goodsedit_upload_edit)).setText("168");
        ((EditText) windowView(R.id.item_goodsedit_upload_second_edit)).setText("20");
        // Confirms a price of 168 and a stock of 20. The stored sell_price checked below is the
        // same price written with two decimals, 168.00.
        windowView(R.id.rl_confirmation).performClick();
        waitFor("prices set", () -> "已设置".contentEquals(((TextView) screen.findViewById(R.id.txt_products_details_edit)).getText()));

        // detail text, minimum order
        screen.findViewById(R.id.rl_edit_product_detail).performClick();
        waitFor("detail dialog shown", () -> windowView(R.id.et_input) != null);
        assertNotNull(windowView(R.id.rl_confirm_layout).getBackground()); // the sheet below the dim strip has a background
        ((EditText) windowView(R.id.et_input)).setText("原厂品质，静音耐磨");
        windowView(R.id.rl_confirm_layout).performClick();
        waitFor("detail set", () -> "已设置".contentEquals(((TextView) screen.findViewById(R.id.txt_edit_products_details)).getText()));
        // The minimum order is typed into a number dialog rather than into the field itself, and
        // edt_lock_value only shows the accepted value.
        screen.findViewById(R.id.rl_lock_value).performClick();
        waitFor("number dialog shown", () -> windowView(R.id.edit_dialog_rightTv) != null);
        ((EditText) windowView(R.id.edit_dialog_contentTv)).setText("2");
        windowView(R.id.edit_dialog_rightTv).performClick();
        waitFor("minimum order set", () -> "2".contentEquals(((TextView) screen.findViewById(R.id.edt_lock_value)).getText()));

        screen.findViewById(R.id.rl_publish_product_publish).performClick();
        // Publishing answers asynchronously. peek waits without taking the intent off the queue,
        // and the next line takes it.
        waitFor("result page opened", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PublishGoodsResultActivity.class.getName(), next.getComponent().getClassName());
        // The goods row is looked up by the name typed above, so its fields show what the form
        // sent.
        JsonObject goods = StubServer.store().first("goods", "goods_name", "陶瓷刹车片 前轮");
        assertEquals("21", goods.get("category_id").getAsString());
        assertEquals(cover, goods.get("goods_img").getAsString());
        assertEquals("原厂品质，静音耐磨", goods.get("goods_detail").getAsString());
        List<JsonObject> skus = StubServer.store().where("skus", "goods_id", goods.get("goods_id").getAsString());
        assertEquals("前轮一套", skus.get(0).get("sku_name").getAsString());
        assertEquals("168.00", skus.get(0).get("sell_price").getAsString());
        assertEquals("2", skus.get(0).get("low_buy_num").getAsString());
        // Publishing saves the goods off sale, with is_publish 0, until the result page is used.
        assertEquals("0", goods.get("is_publish").getAsString());

        // the result page puts it on sale
        PublishGoodsResultActivity result = AppTestSupport.show(Robolectric.buildActivity(PublishGoodsResultActivity.class, next));
        result.findViewById(R.id.rl_goods_publish_submit_shelves).performClick();
        // Polls the goods object fetched above until its is_publish reads 1 after the shelves
        // button is tapped.
        waitFor("on sale", () -> "1".equals(goods.get("is_publish").getAsString()));
    }

    /** A minimum order past the int range is refused with a toast and leaves the field empty. */
    @Test
    public void minimumOrderPastTheIntRangeIsRefused() {
        PublishGoodsActiivty screen = AppTestSupport.show(Robolectric.buildActivity(PublishGoodsActiivty.class));
        screen.findViewById(R.id.rl_lock_value).performClick();
        waitFor("number dialog shown", () -> windowView(R.id.edit_dialog_rightTv) != null);
        ((EditText) windowView(R.id.edit_dialog_contentTv)).setText("3000000000");
        windowView(R.id.edit_dialog_rightTv).performClick();
        waitFor("refused", () -> "请填写正确的起订数量".equals(ShadowToast.getTextOfLatestToast()));
        // The refused value is not written into the field, which stays empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.edt_lock_value)).getText().toString());
    }

    /** In the detail editor a second row is added below the first, then the first row is deleted: the second stays. */
    @Test
    public void detailEditorDeletesItsFirstRow() {
        PublishGoodsActiivty screen = AppTestSupport.show(Robolectric.buildActivity(PublishGoodsActiivty.class));
        screen.findViewById(R.id.rl_edit_product_detail).performClick();
        waitFor("detail dialog shown", () -> windowView(R.id.et_input) != null);
        RecyclerView rows = (RecyclerView) windowView(R.id.goods_recycleview);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_input)).setText("第一段");
        // tv_second on a row adds a new row below it, giving two rows.
        rows.getChildAt(0).findViewById(R.id.tv_second).performClick();
        waitFor("second row", () -> rows.getChildCount() == 2);
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_input)).setText("第二段");
        // tv_fifth on the first row deletes that row. The check after it shows that the text typed
        // in the second row survives the shift up.
        rows.getChildAt(0).findViewById(R.id.tv_fifth).performClick();
        waitFor("first row deleted", () -> rows.getChildCount() == 1);
        assertEquals("第二段", ((EditText) rows.getChildAt(0).findViewById(R.id.et_input)).getText().toString());
    }

    /** Picks a new picture in the album from the photo source popup. */
    private static void pickFromAlbum(PublishGoodsActiivty screen) throws Exception {
        assertNotNull(((View) windowView(R.id.btn_photo_source_first).getParent()).getBackground()); // the buttons' box
        windowView(R.id.btn_photo_source_first).performClick();
        // Takes the album request so it can be answered below with receiveResult.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // The same start is also queued as a plain started activity. Taking it here keeps the
        // later wait for the result page from seeing the album request instead.
        shadowOf(screen).getNextStartedActivity();
        // where a phone keeps its album (the screen uploads only paths under /storage)
        File photo = new File("/storage/emulated/0/DCIM/goods" + System.nanoTime() + ".png");
        photo.getParentFile().mkdirs();
        photo.deleteOnExit();
        // A real 8×8 PNG is written so the upload has an image file to read.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        // The picked paths go back under flag_result as a string list, holding the one path chosen
        // here.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("flag_result", picked));
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // Climbs from the text up to the item view whose parent is the list, since the list item,
        // and not its text, takes the tap.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view with the id in the window on top that shows one. */
    private static View windowView(int id) {
        List<View> windows = AppTestSupport.windows();
        // Goes from the last window down, so the topmost dialog wins when a lower window holds a
        // view with the same id.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            // isShown skips views of a window that is still listed but hidden. The null returned
            // at the end lets the waitFor conditions keep polling.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }
}

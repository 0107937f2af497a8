/*
 * Each test resets the app, accepts the agreement and logs in as the buyer, then drives the VIN
 * lookup, the picture check and the tools hub against the stub server, waiting on asynchronous
 * results. query types a VIN into a fresh lookup screen and taps confirm. pickPicture writes a
 * text file as the picture, passes it through the camera screen's album result and returns the
 * check screen once its 17 boxes exist. nextStarted pops started intents from the application and
 * toast reads the latest toast. Some tests show the home first so that it fills the hot-goods
 * cache in preferences, which the lookup reads.
 */
package com.zenvirix.jiaotadian.ui.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.chatdb.VinInfoDao;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.ui.NewFootPadVersionActivity;
import com.zenvirix.jiaotadian.ui.TakePictureActivity;
import com.zenvirix.jiaotadian.ui.car.SelectCarModelsActivity;
import com.zenvirix.jiaotadian.ui.shops.ShopsGoodsInfoActivity;

import app.common.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The VIN query (typed, from a picture, hot goods before a query) and the tools hub against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class VinJobsTest {
    /**
     * The one VIN the stubs answer with a car; its 17 characters pass the screen's length check.
     */
    static final String VIN = "LSVAU2180N2000001";

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    @After
    public void tearDown() {
        // Closes whatever AppTestSupport.show put up, so a home shown by one test does not keep
        // loading into the next.
        AppTestSupport.closeShown();
    }

    static Intent nextStarted() {
        // Reading from the application rather than one activity sees starts made by any screen;
        // each call pops one intent, so calling it twice skips one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast: ToastUtils shows it in its own view. */
    static String toast() {
        // ToastUtils toasts carry a custom view whose hh_tv_toast_content holds the text; a plain
        // toast has no view, so Robolectric's recorded text is used instead.
        android.view.View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.hh_tv_toast_content)).getText().toString();
    }

    static VinActivity query(String vin) {
        // A new activity per call, so repeated queries in one test never share input or result
        // state; the answer comes later, so callers wait for it.
        VinActivity activity = Robolectric.buildActivity(VinActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_vin_info_code)).setText(vin);
        activity.findViewById(R.id.iv_vin_info_confirm).performClick();
        return activity;
    }

    /** A typed VIN shows the car in both tabs, above the hot goods, and is stored for the next visit. */
    @Test
    public void typedVinShowsTheCar() {
        AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        // The hot goods are cached under hotGoodsCacheKey only once the home's request answers,
        // and the lookup reads that cache, so the query must not start before it is filled.
        AppTestSupport.waitFor("the home's hot goods", () -> !SpUtils.getPreferences(RuntimeEnvironment.getApplication())
                .getString(SpUtils.hotGoodsCacheKey, "").isEmpty());
        VinActivity activity = query(VIN);
        AppTestSupport.waitFor("the car", () -> AppTestSupport.visibleTexts().contains("朗逸 2022款 1.5L 自动"));
        // The query stores the VIN in VinInfoDao, which is what lets the second visit below refill
        // the input.
        assertNotNull(new VinInfoDao(activity).queryByVinNo(VIN));
        // each row of the result has its width, and the result page scrolls down to the hot goods below it
        AppTestSupport.idle();
        android.view.View items = activity.findViewById(R.id.items_container);
        assertTrue(AppTestSupport.findText(items, "发动机").getWidth() > 0);
        // The scroll view is found as the grandparent of items_container, so moving the result
        // rows in the layout breaks this cast.
        NestedScrollView page = (NestedScrollView) items.getParent().getParent();
        AppTestSupport.waitFor("the hot goods below the car", () -> AppTestSupport.findText(page, "美孚一号 全合成机油 4L") != null);
        // Scrolling by the child's full height reaches the bottom; the good's on-screen y must
        // then lie inside the window, which proves the page scrolls far enough to show it.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        int[] at = new int[2];
        AppTestSupport.findText(page, "美孚一号 全合成机油 4L").getLocationOnScreen(at);
        assertTrue(at[1] < activity.getWindow().getDecorView().getHeight());
        activity.finish();

        // Built without extras, so the VIN and the car can only come from what the first query
        // stored.
        VinActivity next = Robolectric.buildActivity(VinActivity.class).setup().get();
        EditText input = next.findViewById(R.id.et_vin_info_code);
        AppTestSupport.waitFor("the stored car", () -> VIN.contentEquals(input.getText())
                && AppTestSupport.visibleTexts(next.getWindow().getDecorView()).contains("朗逸 2022款 1.5L 自动"));
    }

    /** Sharing a result hands the server's share text to the share screen. */
    @Test
    public void resultIsShared() {
        // Storage permissions are granted first so the share tap runs on without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VinActivity activity = query(VIN);
        AppTestSupport.waitFor("the car", () -> AppTestSupport.visibleTexts().contains("朗逸 2022款 1.5L 自动"));
        // On this screen iv_vin_take_photo is the control that starts sharing.
        activity.findViewById(R.id.iv_vin_take_photo).performClick();
        // peekNextStartedActivity only looks, so the intent is still queued for nextStarted to pop
        // below.
        AppTestSupport.waitFor("the share screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent share = nextStarted();
        assertEquals(BaseShareActivity.class.getName(), share.getComponent().getClassName());
        ImageModel model = (ImageModel) share.getSerializableExtra("model");
        // The description field of the serialised ImageModel carries the server's share text.
        assertEquals("汽配上交淘点，正品又省心", model.getDescription());
    }

    /** A VIN the server does not know shows its message; a short one is not sent. */
    @Test
    public void unknownOrShortVinIsRefused() {
        query("LSVAU2180N2000009");
        // The null check comes first because toast() reads the latest toast's view and has none to
        // read before any toast.
        AppTestSupport.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null
                && "未查询到该车架号".equals(toast()));
        query("LSVAU2180");
        // A VIN of nine characters is refused before any request; running 300 ms gives a late
        // toast time to replace the length message if a request had gone out.
        AppTestSupport.runFor(300);
        assertEquals("请输入17位的车架号", toast());
    }

    /** Picks a picture holding the given bytes on the camera screen; returns the check screen it opens. */
    static VinCheckActivity pickPicture(String content) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The stubs read a VIN out of the file's bytes, so a plain text file stands as the
        // picture: with the VIN in it the read succeeds, without it the read finds nothing.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vin.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // ISO_8859_1 writes one byte per character, so the VIN's bytes appear unchanged in the
            // file.
            out.write(content.getBytes(StandardCharsets.ISO_8859_1));
        }
        TakePictureActivity camera = Robolectric.buildActivity(TakePictureActivity.class).setup().get();
        camera.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(HHSelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The album pick is answered by hand with flag_result holding the file path, the list
        // HHSelectPhotoActivity returns.
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("flag_result", picked));

        AppTestSupport.waitFor("the check screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent check = nextStarted();
        assertEquals(VinCheckActivity.class.getName(), check.getComponent().getClassName());
        VinCheckActivity checkScreen = Robolectric.buildActivity(VinCheckActivity.class, check).setup().get();
        RecyclerView boxes = checkScreen.findViewById(R.id.recyclerView);
        // One box per VIN character; the boxes are created asynchronously, so the count is polled.
        AppTestSupport.waitFor("the 17 boxes", () -> boxes.getChildCount() == 17);
        return checkScreen;
    }

    /** A picked picture is read, checked box by box and queried. */
    @Test
    public void vinFromAPicture() throws Exception {
        VinCheckActivity checkScreen = pickPicture("photo of the plate " + VIN);
        assertEquals(VIN, checkScreen.getIntent().getStringExtra(VinCheckActivity.EXTRA_VIN));
        checkScreen.findViewById(R.id.tv_submit).performClick();
        // Submit starts VinActivity with the checked VIN in EXTRA_VIN, and the lookup built from
        // that intent runs the query by itself.
        Intent result = nextStarted();
        assertEquals(VIN, result.getStringExtra(VinActivity.EXTRA_VIN));
        Robolectric.buildActivity(VinActivity.class, result).setup();
        AppTestSupport.waitFor("the car", () -> AppTestSupport.visibleTexts().contains("朗逸 2022款 1.5L 自动"));
    }

    /** A picture without a VIN opens empty boxes; a typed VIN is let through only with a right check digit. */
    @Test
    public void unreadPictureIsTypedBoxByBox() throws Exception {
        VinCheckActivity checkScreen = pickPicture("a picture without a plate");
        // When nothing was read, EXTRA_VIN arrives empty and every box starts blank.
        assertEquals("", checkScreen.getIntent().getStringExtra(VinCheckActivity.EXTRA_VIN));
        RecyclerView boxes = checkScreen.findViewById(R.id.recyclerView);
        for (int i = 0; i < VIN.length(); i++) {
            ((EditText) boxes.getChildAt(i).findViewById(R.id.edit_code)).setText(VIN.substring(i, i + 1));
        }
        TextView status = checkScreen.findViewById(R.id.tv_status);
        // The status is recomputed on every box edit; the typed VIN fails the check-digit test, so
        // submit shows a toast instead of starting the lookup.
        assertEquals("VIN码无效", status.getText().toString());
        checkScreen.findViewById(R.id.tv_submit).performClick();
        AppTestSupport.idle();
        assertEquals("请输入正确的车架号", toast());

        // Box 8, the ninth character, is the check digit. Changing it from 0 to 9 gives
        // LSVAU2189N2000001, which passes, and submit then starts the lookup with exactly that
        // string.
        EditText checkDigit = boxes.getChildAt(8).findViewById(R.id.edit_code);
        checkDigit.performClick();
        checkDigit.setText("9");
        assertEquals("VIN码有效", status.getText().toString());
        checkScreen.findViewById(R.id.tv_submit).performClick();
        assertEquals("LSVAU2189N2000001", nextStarted().getStringExtra(VinActivity.EXTRA_VIN));
    }

    /** Before any query the lookup shows the hot goods the home cached; a good opens its detail. */
    @Test
    public void lookupWithoutQueriesShowsHotGoods() {
        AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        // As in typedVinShowsTheCar, the lookup can only show hot goods once the home has cached
        // them.
        AppTestSupport.waitFor("the home's hot goods", () -> !SpUtils.getPreferences(RuntimeEnvironment.getApplication())
                .getString(SpUtils.hotGoodsCacheKey, "").isEmpty());
        VinActivity activity = Robolectric.buildActivity(VinActivity.class).setup().get();
        AppTestSupport.waitFor("the goods", () -> AppTestSupport.visibleTexts(activity.getWindow().getDecorView())
                .contains("博世机油滤清器"));
        // its sell price and the struck list price
        assertTrue(AppTestSupport.visibleTexts(activity.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("¥35.00", "¥45.00")));
        AdapterView<?> grid = activity.findViewById(R.id.gv_main_premium_goods);
        // performItemClick sends position 0 through the grid's item listener, the route a real tap
        // on a cell takes.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent detail = nextStarted();
        assertEquals(ShopsGoodsInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the first cached good's id.
        assertEquals("3001", detail.getStringExtra("goodsId"));
    }

    /** A cached hot goods whose list price holds "0.0" (220.00) shows it struck through in the lookup. */
    @Test
    public void lookupShowsAListPriceEndingInZeros() {
        // Writes the cache straight from HomeApi.getHotGoods() instead of showing the home, and
        // commit makes it readable before the lookup is created.
        SpUtils.getPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(SpUtils.hotGoodsCacheKey, com.zenvirix.jiaotadian.api.HomeApi.getHotGoods()).commit();
        VinActivity activity = Robolectric.buildActivity(VinActivity.class).setup().get();
        AppTestSupport.waitFor("the goods", () -> AppTestSupport.visibleTexts(activity.getWindow().getDecorView())
                .contains("前轮陶瓷刹车片"));
        assertTrue(AppTestSupport.visibleTexts(activity.getWindow().getDecorView()).contains("¥220.00"));
    }

    /** A hot goods whose list price holds "0.0" (220.00) shows it struck through in the tools hub. */
    @Test
    public void toolsHubShowsAListPriceEndingInZeros() {
        Robolectric.buildActivity(CommonToolsActivity.class).setup();
        AppTestSupport.waitFor("the hot goods", () -> AppTestSupport.visibleTexts().contains("前轮陶瓷刹车片"));
        // On failure the message lists every visible text, so the price format actually shown can
        // be read from it.
        assertTrue(AppTestSupport.visibleTexts().toString(), AppTestSupport.visibleTexts().contains("¥220.00"));
    }

    /** The tools hub lists its tools and the hot goods; each tool opens its screen. */
    @Test
    public void toolsHubOpensItsTools() {
        Robolectric.buildActivity(CommonToolsActivity.class).setup();
        AppTestSupport.waitFor("the hot goods", () -> AppTestSupport.visibleTexts().contains("博世机油滤清器"));
        // Each pair holds a tool's label and the class of the screen its tap must start.
        String[][] tools = {{"车架号查询", VinActivity.class.getName()},
                {"要版型", NewFootPadVersionActivity.class.getName()},
                {"4S店查询", SelectCarModelsActivity.class.getName()}};
        for (String[] tool : tools) {
            android.view.View view = AppTestSupport.findText(tool[0]);
            // The label text is not itself clickable, so the walk climbs to the nearest ancestor
            // that has a click listener.
            while (!view.hasOnClickListeners()) {
                view = (android.view.View) view.getParent();
            }
            view.performClick();
            // Each tap starts exactly one screen and nextStarted pops it, so the next tool is
            // checked against its own start.
            assertEquals(tool[1], nextStarted().getComponent().getClassName());
        }
    }
}

/*
 * Robolectric tests for the full-size picture screen, run in native graphics mode so that
 * Bitmap.compress writes real PNG bytes. The first test writes a small PNG to the cache, opens the
 * screen on it, taps download, and then checks the copied file byte for byte along with the toast
 * that names where it went. The second opens two pictures and checks that the 查看原图 view's
 * visibility follows the page shown. Each test calls freshStart itself and tears its activity down
 * at the end.
 */
package com.zenvirix.jiaotadian.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.albetia.utils.view.scaleimage.ScaleViewPager;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.data.SimpleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * A chat picture shown big (LookBigImageActivity): the download button copies the picture
 * into the app's image folder and tells where; 查看原图 is offered per picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatImageJobsTest {

    @Test
    public void theShownPictureIsSavedIntoTheImageFolder() throws Exception {
        AppTestSupport.freshStart();
        Application app = (Application) AppTestSupport.app();
        File picture = new File(app.getCacheDir(), "chat-picture.jpg");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 bitmap is enough for a real, decodable image. The quality argument is ignored for
        // PNG.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        Files.write(picture.toPath(), bytes);
        SimpleInfo image = new SimpleInfo();
        // The picture's local path is passed as its URL, so the screen reads it from the cache
        // file.
        image.setAvatarUrl(picture.getPath());
        ArrayList<SimpleInfo> images = new ArrayList<>();
        images.add(image);
        Intent intent = new Intent(app, LookBigImageActivity.class);
        intent.putExtra(LookBigImageActivity.EXTRA_IMAGE_LIST, images);
        intent.putExtra(LookBigImageActivity.EXTRA_POSITION, 0);
        // Storage permissions are granted so that the download button copies the file instead of
        // asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LookBigImageActivity> big = Robolectric.buildActivity(LookBigImageActivity.class, intent).setup();

        big.get().findViewById(R.id.iv_look_big_download).performClick();
        File dir = new File(ImageConfig.imageDir);
        // Expects exactly one file in the folder, the single copy made by the tap.
        AppTestSupport.waitFor("picture saved", () -> dir.listFiles() != null && dir.listFiles().length == 1);
        // the file is there as the copy starts; the tip comes when the copy is done
        AppTestSupport.waitFor("saved tip", () -> ShadowToast.getLatestToast() != null);
        // The copy's name is not known ahead, so the only file in the folder is taken.
        File saved = dir.listFiles()[0];
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        // The toast uses its own layout, so its text is read from that layout's TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.hh_tv_toast_content);
        assertEquals("图片已保存到：" + saved.getPath(), toast.getText().toString());
        big.pause().stop().destroy();
    }

    /** 查看原图 is taken for the shown picture only, and is not offered again when the user pages back to it. */
    @Test
    public void theOriginalTakenStaysWithItsPicture() {
        AppTestSupport.freshStart();
        Application app = (Application) AppTestSupport.app();
        ArrayList<SimpleInfo> images = new ArrayList<>();
        // Two pictures give two pages, so the test can move between them.
        for (int i = 0; i < 2; i++) {
            SimpleInfo image = new SimpleInfo();
            // Both entries are marked checked, the state under which 查看原图 is expected to show.
            image.setChecked(true);
            images.add(image);
        }
        Intent intent = new Intent(app, LookBigImageActivity.class);
        intent.putExtra(LookBigImageActivity.EXTRA_IMAGE_LIST, images);
        intent.putExtra(LookBigImageActivity.EXTRA_POSITION, 0);
        ActivityController<LookBigImageActivity> big = Robolectric.buildActivity(LookBigImageActivity.class, intent).setup();
        ScaleViewPager pager = big.get().findViewById(R.id.scale_view_pager);
        View original = big.get().findViewById(R.id.tv_original_show_local);
        assertEquals(View.VISIBLE, original.getVisibility());

        // Tapping it hides it for page 0 only. Page 1 still offers it, and going back to page 0
        // keeps it hidden.
        original.performClick();
        assertEquals(View.GONE, original.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, original.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.GONE, original.getVisibility());
        big.pause().stop().destroy();
    }
}

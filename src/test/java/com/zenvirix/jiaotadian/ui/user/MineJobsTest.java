package com.zenvirix.jiaotadian.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Part "mine": the share poster (job 60), the seller application and qualification screens (jobs 46,
 * 47), against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    @Test
    public void theServersShareWordGoesOnThePosterWhichIsSaved() {
        SignInNowNewActivity activity = Robolectric.buildActivity(SignInNowNewActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        AppTestSupport.waitFor("share word on the poster",
                () -> AppTestSupport.visibleTexts(root).contains("汽配上交淘点，正品又省心"));

        activity.findViewById(R.id.tv_save_pic_sign_in_now_new).performClick();
        // the debounced button turns clicks back on (for every screen) only on the next looper turn
        AppTestSupport.idle();
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).list().length > 0);
    }
}

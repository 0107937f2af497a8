package com.zenvirix.jiaotadian.ui.vin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.chatdb.VinInfoDao;
import com.zenvirix.jiaotadian.ui.TakePictureActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * VIN jobs (39 typed and from a picture, 40 tools hub) against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class VinJobsTest {
    static final String VIN = "LSVAU2180N2000001";

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The text of the latest toast: ToastUtils shows it in its own view. */
    static String toast() {
        android.view.View view = ShadowToast.getLatestToast().getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.hh_tv_toast_content)).getText().toString();
    }

    static VinActivity query(String vin) {
        VinActivity activity = Robolectric.buildActivity(VinActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_vin_info_code)).setText(vin);
        activity.findViewById(R.id.iv_vin_info_confirm).performClick();
        return activity;
    }

    /** Job 39: a typed VIN shows the car in both tabs and is stored for the next visit. */
    @Test
    public void typedVinShowsTheCar() {
        VinActivity activity = query(VIN);
        AppTestSupport.waitFor("the car", () -> AppTestSupport.visibleTexts().contains("朗逸 2022款 1.5L 自动"));
        assertNotNull(new VinInfoDao(activity).queryByVinNo(VIN));
    }

    /** A VIN the server does not know shows its message; a short one is not sent. */
    @Test
    public void unknownOrShortVinIsRefused() {
        query("LSVAU2180N2000009");
        AppTestSupport.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null
                && "未查询到该车架号".equals(toast()));
        query("LSVAU2180");
        AppTestSupport.runFor(300);
        assertEquals("请输入17位的车架号", toast());
    }

    /** Job 39: a picked picture is read, checked box by box and queried. */
    @Test
    public void vinFromAPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vin.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(("photo of the plate " + VIN).getBytes(StandardCharsets.ISO_8859_1));
        }
        TakePictureActivity camera = Robolectric.buildActivity(TakePictureActivity.class).setup().get();
        camera.findViewById(R.id.btn_album).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(HHSelectPhotoActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("flag_result", picked));

        AppTestSupport.waitFor("the check screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent check = nextStarted();
        assertEquals(VinCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(VIN, check.getStringExtra(VinCheckActivity.EXTRA_VIN));

        VinCheckActivity checkScreen = Robolectric.buildActivity(VinCheckActivity.class, check).setup().get();
        AppTestSupport.idle();
        checkScreen.findViewById(R.id.tv_submit).performClick();
        Intent result = nextStarted();
        assertEquals(VIN, result.getStringExtra(VinActivity.EXTRA_VIN));
        Robolectric.buildActivity(VinActivity.class, result).setup();
        AppTestSupport.waitFor("the car", () -> AppTestSupport.visibleTexts().contains("朗逸 2022款 1.5L 自动"));
    }

    /** Job 40: the tools hub lists its tools and opens the VIN lookup. */
    @Test
    public void toolsHubOpensVinLookup() {
        Robolectric.buildActivity(CommonToolsActivity.class).setup();
        AppTestSupport.waitFor("the tools", () -> AppTestSupport.visibleTexts().contains("车架号查询"));
        assertTrue(AppTestSupport.visibleTexts().contains("4S店查询"));
        android.view.View tool = AppTestSupport.findText("车架号查询");
        while (!tool.hasOnClickListeners()) {
            tool = (android.view.View) tool.getParent();
        }
        tool.performClick();
        assertEquals(VinActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

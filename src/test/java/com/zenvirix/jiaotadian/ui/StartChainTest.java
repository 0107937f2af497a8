/*
 * Walks the app's launch chain under Robolectric against the stub server: the splash, the adverts
 * screen with its agreement gate, the update check, then the guide or MainActivity. setUp starts
 * fresh and grants the storage and phone-state permissions the adverts screen needs before it
 * opens. launch runs the splash for 1600 ms and must find it finishing, and started pops the
 * application's next started intent, checks its class and shows that activity, so every step is
 * checked in order. Tests then refuse the agreement, accept it, start with it already accepted, or
 * inject an update answer into the adverts screen.
 */
package com.zenvirix.jiaotadian.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.user.WelcomeGuideActivity;
import com.zenvirix.jiaotadian.update.UpdateInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;

/**
 * Launching the app: from the launcher through the agreement gate, the update check and
 * the advert to the guide or the main screen, against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    private Application app;

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        app = (Application) AppTestSupport.app();
        // Without these permissions held the splash would not open the adverts screen, so they are
        // granted before any launch.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        AppTestSupport.closeShown();
    }

    /**
     * Pops the next intent the application started, fails with the expected type's name if nothing
     * was started, checks the class, and shows an activity built from that intent.
     */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppTestSupport.show(Robolectric.buildActivity(type, intent));
    }

    /** The launcher's splash, then the adverts screen it opens once the permissions are held. */
    private SplashAdvertsActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Gives the splash 1600 ms of looper time to finish and start the adverts screen before
        // either is checked.
        AppTestSupport.runFor(1600);
        assertTrue(splash.isFinishing());
        return started(SplashAdvertsActivity.class);
    }

    private static boolean agreementDialogShown() {
        // The agreement dialog is recognised by its title text "温馨提示".
        return AppTestSupport.findText("温馨提示") != null;
    }

    @Test
    public void firstLaunchShowsTheAgreementAndRefusingTwiceClosesTheApp() throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        // Crashes on other threads during the chain are collected through a swapped default
        // handler; it is restored and the list checked at the end of the test.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        SplashAdvertsActivity adverts = launch();
        AppTestSupport.waitFor("agreement dialog", StartChainTest::agreementDialogShown);
        assertNotNull(AppTestSupport.findText("同意"));
        // A non-null background on the dialog's content shows a box drawn over the splash and not
        // a bare full-screen view.
        assertNotNull(AppTestSupport.contentOf(AppTestSupport.findText("同意")).getBackground()); // a box over the splash

        AppTestSupport.findText("不同意").performClick();
        AppTestSupport.idle();
        // The first refusal does not close the app; it leads to a second dialog offering to accept
        // or to exit.
        assertFalse(adverts.isFinishing());
        View exit = AppTestSupport.findText("不同意并退出");
        assertNotNull("second chance dialog", exit);
        assertNotNull(AppTestSupport.contentOf(exit).getBackground());
        assertNotNull(AppTestSupport.findText("同意并进入商城"));

        exit.performClick();
        AppTestSupport.idle();
        assertTrue(adverts.isFinishing());
        // Exiting finishes the adverts screen and starts nothing after it.
        assertNull(shadowOf(app).getNextStartedActivity());
        // the gate held: nothing accepted, the SDK set-up (MMKV among it) never ran
        assertFalse(UserUtils.isAgreementAccepted(app));
        // MMKV's static appContext is null only while MMKV has never been set up in this process.
        assertNull(ReflectionHelpers.getStaticField(MMKV.class, "appContext"));
        // the splash stored the server's start page before the agreement without touching MMKV
        AppTestSupport.waitFor("start page stored", () -> !app.getSharedPreferences("AdPlatform", Application.MODE_PRIVATE)
                .getString("preference_splash_drawable_local_path", "").isEmpty());
        // Leaves background threads 300 ms to finish and report any crash before the handler is
        // restored.
        Thread.sleep(300);
        Thread.setDefaultUncaughtExceptionHandler(previous);
        assertTrue(crashes.toString(), crashes.isEmpty());
    }

    @Test
    public void acceptingLeadsThroughTheAdvertAndTheGuideToMain() {
        SplashAdvertsActivity adverts = launch();
        AppTestSupport.waitFor("agreement dialog", StartChainTest::agreementDialogShown);
        AppTestSupport.findText("同意").performClick();
        // Accepting is stored at once on the click, before any later screen appears.
        assertTrue(UserUtils.isAgreementAccepted(app));

        // no newer version on the server: the advert of module 9 follows, with its skip button
        AppTestSupport.waitFor("advert", () -> adverts.adList != null && adverts.banner.getVisibility() == View.VISIBLE);
        assertEquals("新春配件节", adverts.adList.get(0).getAdvertTitle());
        // The request log, compared case-insensitively, shows the version check was made before
        // the advert was shown.
        assertTrue(StubServer.store().requests.stream().anyMatch(p -> p.toLowerCase().contains("checksoftversion")));
        adverts.findViewById(R.id.rl_skip_content).performClick();
        AppTestSupport.waitFor("next screen", adverts::isFinishing);

        WelcomeGuideActivity guide = started(WelcomeGuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // The guide has three pages; jumping to index 2, the last, without animation brings up the
        // "立即体验" button.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        AppTestSupport.idle();
        AppTestSupport.findText("立即体验").performClick();
        assertTrue(guide.isFinishing());
        // Leaving the guide clears the first-open mark, and MainActivity is the next screen.
        assertFalse(UserUtils.isFirstOpen(app));
        started(MainActivity.class);
    }

    @Test
    public void anAcceptedAgreementGoesStraightToTheAdvertAndThenMain() {
        AppTestSupport.acceptAgreement();
        SplashAdvertsActivity adverts = launch();
        AppTestSupport.waitFor("advert", () -> adverts.banner.getVisibility() == View.VISIBLE);
        // With the agreement accepted beforehand no dialog appears, and skipping the advert leads
        // straight to MainActivity with no guide between.
        assertFalse(agreementDialogShown());
        adverts.findViewById(R.id.rl_skip_content).performClick();
        AppTestSupport.waitFor("next screen", adverts::isFinishing);
        started(MainActivity.class);
    }

    @Test
    public void aNewerVersionShowsTheUpdateDialogInsteadOfTheAdvert() {
        AppTestSupport.acceptAgreement();
        SplashAdvertsActivity adverts = launch();
        // Waiting for the countdown makes sure the advert path is running before the update answer
        // is injected.
        AppTestSupport.waitFor("advert countdown", () -> adverts.countdownTimer != null);

        UpdateInfo newer = new UpdateInfo();
        newer.setVersionNum("999");
        newer.setVersionName("9.9.9");
        newer.setUpdateContent("修复已知问题");
        newer.setItunesUrl(StubServer.baseUrl() + "files/app.apk");
        newer.setMustUpdate("0");
        // The UpdateInfo goes into advertDataHolder before message 1 is sent, so the handler finds
        // it when the looper idles; mustUpdate is "0", yet the dialog below has no cancel.
        adverts.advertDataHolder = newer;
        Message message = Message.obtain();
        message.what = 1;
        adverts.messageHandler.sendMessage(message);
        AppTestSupport.idle();

        assertNotNull(AppTestSupport.findText("是否升级到9.9.9版本？"));
        assertNotNull(AppTestSupport.findText("升级"));
        // a newer version is always a forced update: no cancel, and the advert countdown stops
        assertNull(AppTestSupport.findText("取消"));
        // Runs the looper for about 4.5 s of wall-clock time in 100 ms steps; the adverts screen
        // must still be open afterwards and nothing started, showing the countdown no longer moves
        // on.
        long end = System.currentTimeMillis() + 4500;
        while (System.currentTimeMillis() < end) {
            AppTestSupport.runFor(100);
        }
        assertFalse(adverts.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}

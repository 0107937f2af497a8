/*
 * Walks the app's start chain screen by screen under Robolectric with native graphics. start()
 * brings the servers up through AppTestSupport.freshStart and launches SplashActivity. It then
 * uses next() to start whatever activity the current one asked for, checking that the class is the
 * expected one. At each screen show() prints the texts of all windows, and the run ends by writing
 * a PNG of MainActivity. current holds the one live controller, so next() may only be called after
 * the current screen has started its successor.
 */
package com.zenvirix.jiaotadian;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.ui.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app under Robolectric from its launcher with stubs/server
 * and stubs/xmpp up in this JVM, follows the start chain (splash, agreement accepted, advert
 * skipped, guide) to MainActivity's home tab, prints what each screen shows and writes
 * target/start-app.png. Not a test of its own (its name keeps it out of the test run):
 * {@code mvn -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Newlines inside a text become spaces, so each text stays on one output line.
     */
    private static void show(String screen) {
        System.out.println();
        System.out.println("=== " + screen);
        for (String text : AppTestSupport.visibleTexts()) {
            System.out.println("  | " + text.replace('\n', ' '));
        }
    }

    /**
     * The controller of the screen on top, replaced by each call of next().
     */
    private ActivityController<? extends Activity> current;

    /** Starts the screen the current one asked for; the finished one goes away as on a device. */
    private <T extends Activity> T next(Class<T> type) {
        Activity from = current.get();
        // Takes the intent off the application's queue, so each started intent is consumed once;
        // the assert fails when nothing was started.
        Intent intent = shadowOf(from.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started after " + from.getClass().getSimpleName(), intent);
        assertTrue("expected " + type.getSimpleName() + ", got " + intent.getComponent(),
                intent.getComponent().getClassName().equals(type.getName()));
        // The new screen is fully set up before the old one is torn down.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Only a finishing screen is destroyed. One that stays open is left alive, though its
        // controller is no longer held.
        if (from.isFinishing()) {
            current.pause().stop().destroy();
        }
        current = controller;
        return controller.get();
    }

    @Test
    public void start() throws Exception {
        String url = AppTestSupport.freshStart();
        System.out.println("stubs/server at " + url + ", stubs/xmpp at "
                + AppTestSupport.xmpp().getHost() + ":" + AppTestSupport.xmpp().getPort());
        Application app = (Application) AppTestSupport.app();
        System.out.println("application: " + app.getClass().getName());
        // the user allows the storage and phone permissions the splash asks for
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        current = Robolectric.buildActivity(SplashActivity.class).setup();
        show("SplashActivity (launcher): splash image");
        // Lets 1.6 s of app time pass for the splash's delayed work; next() then requires that it
        // started SplashAdvertsActivity.
        AppTestSupport.runFor(1600);

        Activity adverts = next(com.zenvirix.jiaotadian.ui.SplashAdvertsActivity.class);
        // The dialog comes asynchronously, so the test waits for the "同意" text before clicking it.
        AppTestSupport.waitFor("the agreement dialog", () -> AppTestSupport.findText("同意") != null);
        show("SplashAdvertsActivity: agreement");
        AppTestSupport.findText("同意").performClick();

        View banner = adverts.findViewById(R.id.banner);
        AppTestSupport.waitFor("the advert", () -> banner.getVisibility() == View.VISIBLE);
        // A further 1.2 s of app time once the banner shows, before its texts are printed.
        AppTestSupport.runFor(1200);
        show("SplashAdvertsActivity: advert");
        View skip = adverts.findViewById(R.id.rl_skip_content);
        skip.performClick();
        // adverts must be finishing before next() is called, or next() would leave it alive.
        AppTestSupport.waitFor("the next screen", () -> adverts.isFinishing());

        Activity guide = next(com.zenvirix.jiaotadian.ui.user.WelcomeGuideActivity.class);
        show("WelcomeGuideActivity (first start)");
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Jumps to the last page without animation, where the "立即体验" button is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppTestSupport.idle();
        show("WelcomeGuideActivity: last page");
        AppTestSupport.findText("立即体验").performClick();

        MainActivity main = next(MainActivity.class);
        // 2 s of app time for the main screen to start, a wait for the "首页" tab, then 1 s more so
        // the home tab fills before the print and the screenshot.
        AppTestSupport.runFor(2000);
        AppTestSupport.waitFor("the main screen", () -> AppTestSupport.findText("首页") != null);
        AppTestSupport.runFor(1000);
        show("MainActivity: home tab");

        // A relative path, resolved against the working directory; screenshot creates the target
        // directory.
        File png = AppTestSupport.screenshot(main, new File("target/start-app.png"));
        System.out.println();
        System.out.println("screenshot: " + png.getAbsolutePath() + " (" + png.length() + " bytes)");
    }
}

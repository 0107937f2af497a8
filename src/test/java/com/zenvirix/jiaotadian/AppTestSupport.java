/*
 * Sets up the shared test environment of the app. startServers brings up StubServer and one
 * XmppServer per JVM and writes their addresses into the app's static config. freshStart also
 * resets the server data and clears static singletons that would otherwise keep the previous
 * test's MMKV context, toast and dialog. acceptAgreement, then login, put a seeded user into the
 * app's stored state. Because Choreographer is paused, the looper helpers (idle, runFor, waitFor)
 * are what advance the app's clock and frames. The view helpers walk the shown windows from
 * WindowManagerGlobal to read texts, find views and draw a PNG.
 */
package com.zenvirix.jiaotadian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.veltabex.lib.imsmacklib.imlib.XmppImService;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.AlbetiaApplication;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.model.user.UserInfo;
import com.zenvirix.jiaotadian.util.UserUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.StubServer;
import stubs.xmpp.XmppServer;

/**
 * Shared helpers for the Robolectric tests of every area: both stand-in servers in this JVM, a
 * fresh app state per test, a seeded user logged in, and the main looper run while the app's
 * background threads answer.
 *
 * <pre>
 *   &#64;Before public void setUp() { AppTestSupport.freshStart(); }
 *   ...
 *   AppTestSupport.acceptAgreement();          // past the agreement gate and the guide
 *   AppTestSupport.login("13800000001");      // seeded buyer, password 123456
 *   AppTestSupport.waitFor("list filled", () -&gt; list.getAdapter().getItemCount() &gt; 0);
 * </pre>
 */
public final class AppTestSupport {

    /** Seed accounts of stubs/server (password {@link #PASSWORD}). */
    public static final String BUYER = "13800000001";
    /**
     * Phone numbers of further seeded accounts; all log in with PASSWORD.
     */
    public static final String SELLER = "13800000002";
    public static final String SALESMAN = "13800000003";
    public static final String WAREHOUSE = "13800000004";
    public static final String PASSWORD = "123456";

    /**
     * Static and created only once, and never stopped here, so one XMPP server serves every test
     * in the JVM.
     */
    private static XmppServer xmpp;

    private AppTestSupport() {
    }

    /** The application of the running test. */
    public static Context app() {
        // Robolectric gives each test a new application, so a context obtained here should not be
        // kept across tests.
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts stubs/server and stubs/xmpp (once), points the app at them (ImageConfig's URLs,
     * XmppImService host and port) and returns the HTTP base URL.
     */
    public static synchronized String startServers() {
        // All four ImageConfig URLs get the same base, so every client of the app reaches the one
        // HTTP server.
        String url = StubServer.start();
        ImageConfig.gatewayUrl = url;
        ImageConfig.apiUrl = url;
        ImageConfig.serverUrl = url;
        ImageConfig.baseUrl = url;
        // Created lazily on the first call. A failed start becomes an unchecked exception, so
        // callers need no throws clause.
        if (xmpp == null) {
            try {
                xmpp = new XmppServer();
                xmpp.start();
            } catch (IOException e) {
                throw new IllegalStateException("xmpp stand-in cannot start", e);
            }
        }
        // Assigned on every call, not only on creation, because another test may have pointed
        // these static fields at its own server.
        XmppImService.host = xmpp.getHost();
        XmppImService.port = xmpp.getPort();
        return url;
    }

    /**
     * Goes through startServers first, so it never returns null.
     */
    public static XmppServer xmpp() {
        startServers();
        return xmpp;
    }

    /**
     * Servers up with their seed data, and the app as on a first start: MMKV not initialized yet
     * (Robolectric gives each test a new application and new preferences, but static state stays).
     */
    public static String freshStart() {
        String url = startServers();
        // Puts the server's data back to its seed, so rows written by an earlier test are gone.
        StubServer.reset();
        ReflectionHelpers.setStaticField(MMKV.class, "appContext", null);
        // the app's toast and loading-dialog singletons keep the views of an earlier test's application
        ReflectionHelpers.setStaticField(app.common.ToastUtils.class, "toast", null);
        ReflectionHelpers.setStaticField(com.albetia.hhbaseutils.DialogManager.class, "instance", null);
        // the home's banners and marquees animate without end: frames come as the clock runs
        // (idle, runFor, waitFor), or Robolectric's idle would draw them forever
        ShadowChoreographer.setPaused(true);
        // With 16 ms frames, the 50 ms of idle() yields about three frames (50 / 16 rounds down to
        // 3).
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        return url;
    }

    /**
     * Controllers handed to show(), torn down and cleared by closeShown().
     */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    /** Sets the activity up and keeps it for {@link #closeShown()}. */
    public static <T extends Activity> T show(ActivityController<T> controller) {
        shown.add(controller);
        // setup() takes the activity through create, start and resume and makes it visible.
        return controller.setup().get();
    }

    /** Destroys what show() set up, so that its pages' late answers reach no page in the next test. */
    public static void closeShown() {
        for (ActivityController<?> controller : shown) {
            // Torn down in lifecycle order, which presumes each controller was resumed by show().
            controller.pause().stop().destroy();
        }
        shown.clear();
    }

    /**
     * As if the user had accepted the agreement and seen the guide on an earlier start: the next
     * launch goes from the advert straight to MainActivity. Runs the SDK set-up the acceptance
     * runs (MMKV among it).
     */
    public static void acceptAgreement() {
        Context context = app();
        // Only the app's own application class has initAfterAgreement. Under a plain Application
        // it is skipped, but MMKV is still initialized next.
        if (context instanceof AlbetiaApplication) {
            ((AlbetiaApplication) context).initAfterAgreement();
        }
        MMKV.initialize(context);
        // commit writes synchronously, so the flag is stored before the next screen reads it.
        UserUtils.getEditor(context).putString("is_agree_agreement", "1").commit();
        UserUtils.markFirstOpenDone(context);
    }

    /**
     * Logs a seeded user in through user/login of stubs/server (the call LoginActivity makes) and
     * stores the user as LoginActivity does. Call {@link #acceptAgreement()} first.
     */
    public static UserInfo login(String phone) {
        return login(phone, PASSWORD);
    }

    public static UserInfo login(String phone, String password) {
        Context context = app();
        MMKV.initialize(context);
        // A real HTTP call through ApiClient2 to the server started in startServers.
        String result = ApiClient2.login(phone, password, "");
        UserInfo user = new UserInfo(result).parseUserInfo();
        // An unparsable answer, a missing user id or an empty user id all become an AssertionError
        // that carries the raw server answer.
        if (user == null || user.getUserId() == null || user.getUserId().isEmpty()) {
            throw new AssertionError("login of " + phone + " failed: " + result);
        }
        // Stores the user, the phone as login_name, and the logged-in flag, in the same three
        // steps on every call, so calling login again re-stores the same user.
        UserUtils.saveLoginUser(context, user);
        UserUtils.saveUserValue(context, "login_name", phone);
        UserUtils.setLogin(context, true);
        return user;
    }

    /** Runs what is due on the main looper now, and the next few frames. */
    public static void idle() {
        // 50 ms of app time, about three frames at the 16 ms frame delay.
        runFor(50);
    }

    /** Lets the app run for the given time of its clock (delayed messages, countdowns). */
    public static void runFor(long millis) {
        // Advances the looper's clock and runs, in order, every task that comes due within the
        // given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Runs the main looper (advancing the app's clock 100 ms a step) until the condition holds,
     * giving background threads real time to answer; fails after 15 s of real time.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is in real time. Each turn moves the app's clock 150 ms (50 in idle, 100 in
        // runFor) and also sleeps 20 ms of real time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            // Checked right after idle, so a condition that already holds costs only 50 ms of app
            // time and no sleep.
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is always checked before the deadline, so it gets one last chance
            // after the 15 s have passed.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            runFor(100);
            try {
                // The real sleep gives the app's background threads time to answer while the
                // looper stands still.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set for the caller before failing.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** The root views of all windows on screen (activities and dialogs), bottom first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        // Keeps WindowManagerGlobal's order and only roots that are shown, so hidden windows are
        // skipped.
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The texts of the shown TextViews (buttons included) under a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        return texts;
    }

    /** The shown texts of every window on screen, windows in order. */
    public static List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collectTexts(root, texts);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A hidden view ends the walk for its whole subtree.
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof WebView) {
            // the page a WebView was given, as text
            ShadowWebView web = shadowOf((WebView) view);
            // Prefers data given to loadData, then to loadDataWithBaseURL, and only then the
            // loaded URL, so a WebView loaded by URL contributes the URL string itself.
            String page = web.getLastLoadData() != null ? web.getLastLoadData().data
                    : web.getLastLoadDataWithBaseURL() != null ? web.getLastLoadDataWithBaseURL().data
                    : web.getLastLoadedUrl();
            if (page != null) {
                // Drops the head section (matched across lines), turns tags into spaces, collapses
                // whitespace and trims. Example: "<head><title>T</title></head><p>A</p><p>B</p>"
                // becomes " A  B ", then "A B", stored as "[web] A B".
                String text = page.replaceAll("(?s)<head>.*?</head>", "").replaceAll("<[^>]+>", " ")
                        .replaceAll("\\s+", " ").trim();
                if (!text.isEmpty()) {
                    texts.add("[web] " + text);
                }
            }
        }
        // Not an else branch: WebView is also a ViewGroup, so its children are walked too.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts made only of whitespace are skipped, and kept texts are trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        // Depth-first, parent before children in child-index order, which gives the layout order.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        if (root == null || !root.isShown()) {
            return null;
        }
        // Matches the whole text exactly, not a substring, and returns the first hit in
        // depth-first order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The layout that a dialog or popup shows (the content of the window holding this view): where a
     * window is transparent, this is the box that needs a background.
     */
    public static View contentOf(View inWindow) {
        View view = inWindow;
        // Climbs until the next parent is the android.R.id.content frame, a PopupWindow's own
        // container or not a View (the window root). It returns the view just beneath that point.
        while (view.getParent() instanceof View && ((View) view.getParent()).getId() != android.R.id.content
                && !view.getParent().getClass().getName().startsWith("android.widget.PopupWindow")) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The first shown view with this text in any window on screen (dialogs first), or null. */
    public static View findText(String text) {
        List<View> roots = windows();
        // Walks from the last window to the first, so a dialog above an activity is searched
        // first.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = findText(roots.get(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Draws the activity's window (and the windows above it) into a PNG. A real picture needs
     * {@code @GraphicsMode(GraphicsMode.Mode.NATIVE)} on the test.
     */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Falls back to 1080 x 1920 when the decor view has not been laid out yet.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white fill keeps transparent regions from coming out transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        for (View root : windows()) {
            // Windows without a size are skipped.
            if (root.getWidth() <= 0 || root.getHeight() <= 0) {
                continue;
            }
            int[] at = new int[2];
            // Each window is drawn at its on-screen offset; save and restore keep the offsets from
            // adding up across windows.
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        // The file needs a parent directory in its path, such as target/.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

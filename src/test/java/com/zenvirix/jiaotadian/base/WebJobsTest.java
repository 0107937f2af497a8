/*
 * Exercises several app screens against StubServer with a seeded buyer logged in. setUp resets the
 * servers and the app state through AppTestSupport, accepts the agreement and logs the buyer in,
 * so every test starts with the same stored user. Each test builds its screen under Robolectric
 * and drives it with clicks and looper time through waitFor. It then checks the UI (texts, toasts,
 * started intents) and the rows that StubServer.store() holds afterwards, such as share_logs,
 * hidden_users and the users' device_token. Where a step would leave the JVM, the test supplies
 * the answer itself: a generated image comes back as the picker's result, and the share result
 * comes as a local broadcast.
 */
package com.zenvirix.jiaotadian.base;

import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.ui.WebViewHelperActivity;
import com.zenvirix.jiaotadian.ui.user.ShieldActivity;
import com.zenvirix.jiaotadian.ui.user.UserFileListActivity;
import com.zs.demo.downloadfile.DownloadFiles;
import com.zenvirix.module.qrcode.CaptureActivity;
import com.zenvirix.module.setting.ui.SettingAboutUsActivity;
import com.zenvirix.huahansoftqrcodeutils.activity.CaptureResultActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import android.app.Activity;
import android.graphics.Bitmap;
import java.io.FileOutputStream;
import java.util.ArrayList;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.utils.getui.GetuiIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import stubs.server.StubServer;

/** QR scan of a picked image; file download; push client id and forced log-out; a web page shared to WeChat; blocked users. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * The HTTP base of StubServer, from which page and file URLs are built.
     */
    private String baseUrl;

    @Before
    public void setUp() {
        // The order matters: freshStart clears static state before acceptAgreement initializes
        // MMKV, and login comes last.
        baseUrl = AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        AppTestSupport.login(AppTestSupport.BUYER);
    }

    /** DialogManager's toasts carry their text in a view of their own. */
    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast was shown; otherwise reads the toast's own content view
        // rather than the toast's text.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.hh_tv_toast_content)).getText().toString();
    }

    @Test
    public void webPageSharedToWeChatIsRecorded() {
        String url = baseUrl + "explainsetting/1.html";
        Intent intent = new Intent(AppTestSupport.app(), BaseWebViewActivity.class)
                .putExtra(BaseWebViewActivity.EXTRA_URL, url)
                .putExtra(BaseWebViewActivity.EXTRA_TITLE, "帮助中心")
                .putExtra(BaseWebViewActivity.EXTRA_IS_SHOW_TITLE, true);
        BaseWebViewActivity page = Robolectric.buildActivity(BaseWebViewActivity.class, intent).setup().get();
        // The page loads the given URL directly, read back from the page's webView field.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(AppTestSupport.visibleTexts(page.getWindow().getDecorView()).contains("帮助中心"));

        page.navLayout.performClick();
        // The nav button only asks for BaseShareActivity; the test starts it from the captured
        // intent.
        Intent shareIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(BaseShareActivity.class.getName(), shareIntent.getComponent().getClassName());
        BaseShareActivity share = Robolectric.buildActivity(BaseShareActivity.class, shareIntent).setup().get();
        AppTestSupport.idle();
        List<String> texts = AppTestSupport.visibleTexts(share.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("微信好友") && texts.contains("朋友圈"));

        GridView menu = share.findViewById(R.id.gv_base_share_menu);
        // Calling login again returns the stored buyer's id, and stores the same user once more.
        String me = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        // WeChat is not installed: its screen cannot be started, the request to 朋友圈 is not sent and the screen closes unshared
        shadowOf((android.app.Application) AppTestSupport.app()).checkActivities(true);
        // The second cell of the share grid.
        menu.performItemClick(menu.getChildAt(1), 1, 1);
        waitFor("share failed", share::isFinishing);
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(share).getResultCode());
        // where WeChat shares, it answers through WXEntryActivity's broadcast
        LocalBroadcastManager.getInstance(share).sendBroadcast(new Intent("action_share_success"));
        waitFor("share recorded", () -> !StubServer.store().where("share_logs", "user_id", me).isEmpty());
        assertEquals("分享成功", toastText());
        List<JsonObject> logs = StubServer.store().where("share_logs", "user_id", me);
        // The latest row for this user must have scene "6".
        assertEquals("6", logs.get(logs.size() - 1).get("scene").getAsString());
    }

    @Test
    public void shareWithoutContentFails() {
        // Built with no intent extras, so there is nothing to share and the screen finishes at
        // once.
        BaseShareActivity empty = Robolectric.buildActivity(BaseShareActivity.class).setup().get();
        assertTrue(empty.isFinishing());
        assertEquals("分享失败", toastText());
    }

    @Test
    public void blockedUserIsRemovedFromTheList() {
        String me = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        // Inserted before the screen starts, so its first request lists both. After the first
        // removal only 1003 remains, so the row named 卖家老李 belongs to 1002.
        for (String blocked : new String[]{"1002", "1003"}) {
            JsonObject hidden = new JsonObject();
            hidden.addProperty("user_id", me);
            hidden.addProperty("hide_user_id", blocked);
            StubServer.store().insert("hidden_users", hidden);
        }

        ShieldActivity screen = Robolectric.buildActivity(ShieldActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("blocked users listed", () -> AppTestSupport.findText(root, "销售小张") != null);
        tapRemoveOf(root, "卖家老李");
        AppTestSupport.findText("确定").performClick();
        // the second 移除 is tapped before the first answer has come and confirmed after it has
        // moved the row up: the tapped user goes, not a row past the end
        tapRemoveOf(root, "销售小张");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // One row left means the first removal's answer has come.
        waitFor("first row gone", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("1003", StubServer.store().where("hidden_users", "user_id", me).get(0).get("hide_user_id").getAsString());
        // Confirms the second removal, which was tapped while the first was still pending.
        AppTestSupport.findText("确定").performClick();
        waitFor("list emptied", () -> AppTestSupport.findText(root, "暂时还没有屏蔽名单") != null);
        assertTrue(StubServer.store().where("hidden_users", "user_id", me).isEmpty());
    }

    private static void tapRemoveOf(View root, String name) {
        // Climbs from the name's TextView to the row, the direct child of the RecyclerView, then
        // clicks the "移除" inside that row, so the button of the right user is tapped. idle then
        // runs the click's immediate work, such as showing the confirm dialog.
        View row = AppTestSupport.findText(root, name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        AppTestSupport.findText(row, "移除").performClick();
        AppTestSupport.idle();
    }

    @Test
    public void emptyBlockedListShowsItsHint() {
        // freshStart left no hidden_users rows, so the list comes back empty.
        ShieldActivity screen = Robolectric.buildActivity(ShieldActivity.class).setup().get();
        waitFor("empty hint", () -> AppTestSupport.findText(screen.getWindow().getDecorView(), "暂时还没有屏蔽名单") != null);
    }

    /** The help centre of 关于我们 shows the page the server names for its help id. */
    @Test
    public void helpCentreShowsItsPage() {
        SettingAboutUsActivity about = Robolectric.buildActivity(SettingAboutUsActivity.class).setup().get();
        about.findViewById(R.id.tv_aau_help).performClick();
        // The help click only starts WebViewHelperActivity; the test builds it from the captured
        // intent.
        WebViewHelperActivity help = Robolectric.buildActivity(WebViewHelperActivity.class, shadowOf(about).getNextStartedActivity()).setup().get();
        // the page view is made once the page's address is in
        waitFor("help page", () -> help.findViewById(R.id.wv_helper) != null
                && (baseUrl + "explainsetting/1.html").equals(shadowOf((WebView) help.findViewById(R.id.wv_helper)).getLastLoadedUrl()));
        assertTrue(AppTestSupport.visibleTexts(help.getWindow().getDecorView()).contains("帮助中心"));
    }

    private static GTTransmitMessage push(String payload) {
        // The payload goes in as UTF-8 bytes; the other arguments are fixed values.
        return new GTTransmitMessage("app", "task1", "msg1", payload.getBytes(StandardCharsets.UTF_8), "com.zenvirix.jiaotadian", "cid-1");
    }

    @Test
    public void pushClientIdIsStoredAndLoginElsewhereLogsOut() {
        String me = AppTestSupport.login(AppTestSupport.BUYER).getUserId();
        GetuiIntentService service = Robolectric.setupService(GetuiIntentService.class);
        service.onReceiveClientId(service, "cid-1");
        // The store keeps a JSON element, so String.valueOf gives the id with its quotes,
        // "\"cid-1\"".
        waitFor("client id stored", () -> "\"cid-1\"".equals(String.valueOf(StubServer.store().byId("users", me).get("device_token"))));

        // an ordinary message opens nothing; type -1 is the log-in on another device
        service.onReceiveMessageData(service, push("{\"type\":1,\"title\":\"新消息\"}"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        service.onReceiveMessageData(service, push("{\"type\":-1}"));
        // A payload of type -1 starts BaseSingleLoginActivity.
        Intent kicked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaseSingleLoginActivity.class.getName(), kicked.getComponent().getClassName());
        BaseSingleLoginActivity dialog = Robolectric.buildActivity(BaseSingleLoginActivity.class, kicked).setup().get();
        assertTrue(AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()).contains("您的账户在其他设备登录如非本人操作请及时修改密码！"));
        // By the time the dialog shows, the stored login flag is already off.
        assertTrue(!UserUtils.isLoggedIn(dialog));
        dialog.findViewById(R.id.tv_csd_app_update_confirm).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listedFileIsDownloadedOnceStoragePermissionIsGranted() {
        // External storage must count as mounted, or there is nowhere to save the file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonObject file = new JsonObject();
        file.addProperty("file_name", "产品手册");
        file.addProperty("file_url", baseUrl + "img/manual.png");
        // file_url points to an image the server serves, so the download can succeed.
        StubServer.store().insert("user_files", file);
        UserFileListActivity screen = Robolectric.buildActivity(UserFileListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("file listed", () -> AppTestSupport.findText(root, "产品手册") != null);

        // without the storage permission it is only asked for
        AppTestSupport.findText(root, "下载").performClick();
        // The first tap only requests the permission, so nothing is written yet.
        assertTrue(shadowOf(screen).getLastRequestedPermission() != null);
        File saved = new File(DownloadFiles.saveDir, "manual.png");
        assertTrue(!saved.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.findText(root, "下载").performClick();
        waitFor("downloaded", () -> AppTestSupport.findText(root, "已下载") != null);
        assertTrue(saved.length() > 0);
        // saveDir and the file name are joined with no separator, so saveDir must itself end with
        // one.
        assertEquals("文件已保存到：" + DownloadFiles.saveDir + "manual.png", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListedFileTheServerNoLongerHasIsNotShownAsDownloaded() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        JsonObject file = new JsonObject();
        file.addProperty("file_name", "旧版手册");
        // This URL points to a file the server does not serve, so the download fails with a toast,
        // the row never reads "已下载" and no file is left behind.
        file.addProperty("file_url", baseUrl + "files/old-manual.pdf");
        StubServer.store().insert("user_files", file);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserFileListActivity screen = Robolectric.buildActivity(UserFileListActivity.class).setup().get();
        View root = screen.getWindow().getDecorView();
        waitFor("file listed", () -> AppTestSupport.findText(root, "旧版手册") != null);

        AppTestSupport.findText(root, "下载").performClick();
        waitFor("failure told", () -> "下载出错".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(AppTestSupport.findText(root, "已下载") == null);
        assertTrue(!new File(DownloadFiles.saveDir, "old-manual.pdf").exists());
    }

    /** The camera is a device: a picked image stands in for it, as the scanner's photo button offers. */
    private static String pickedImage(String name, String text) throws Exception {
        // A 300 x 300 white image. With text, the QR matrix is encoded at the same 300 x 300, so
        // each matrix cell maps to exactly one pixel; null text leaves the image blank.
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFFFFFFF);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
        }
        // Written to the app's cache dir, and the path is returned for the picker result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void pick(CaptureActivity scanner, String path) {
        // The photo button starts a picker. receiveResult answers it with RESULT_OK and the single
        // path under "flag_result".
        scanner.findViewById(R.id.capture_scan_photo).performClick();
        Intent picker = shadowOf(scanner).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("flag_result", paths));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedQrImageIsDecodedAndShown() throws Exception {
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        pick(scanner, pickedImage("code.png", "https://jiaotadian.example/goods/88"));
        // The scanner finishes once it has decoded the code, and only then is the result intent
        // checked.
        waitFor("result opened", scanner::isFinishing);
        Intent result = shadowOf(scanner).getNextStartedActivity();
        assertEquals(CaptureResultActivity.class.getName(), result.getComponent().getClassName());
        CaptureResultActivity screen = Robolectric.buildActivity(CaptureResultActivity.class, result).setup().get();
        // The result screen shows "扫描结果:", a newline, then the decoded text.
        assertTrue(AppTestSupport.visibleTexts(screen.getWindow().getDecorView()).contains("扫描结果:\nhttps://jiaotadian.example/goods/88"));

        // an image without a code closes the scanner without a result
        CaptureActivity again = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        pick(again, pickedImage("blank.png", null));
        waitFor("scanner closed", again::isFinishing);
        // A blank image: the scanner finishes and starts no result screen.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }
}

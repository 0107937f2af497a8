/*
 * Walks a user through the seller onboarding screens and checks the business rows that the stub
 * store ends up holding. The tests cover the personal and company applications from the
 * quick-entry page, resubmitting a saved company application, turning a seller's store into a
 * company from the Mine tab, and the qualification review with three ID photos. Screens are
 * chained by taking the intent the current activity started through its shadow and building the
 * next activity from it. Popups and edit dialogs are reached through windowView, which searches
 * the windows from the top down. enter fills and confirms the edit dialog and waits for it to
 * close, and rowOf climbs from a label to its clickable row.
 */
package com.zenvirix.jiaotadian.ui.user;

import static com.zenvirix.jiaotadian.AppTestSupport.findText;
import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.constant.RuZhuType;
import com.zenvirix.jiaotadian.fragment.usercenter.UserCenterFragment;
import com.zenvirix.jiaotadian.ui.MainActivity;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/** Applying to open a shop, and the seller's qualification review. */
@RunWith(RobolectricTestRunner.class)
public class SellerApplicationJobsTest {

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
    }

    @After
    public void tearDown() {
        // closeShown runs after every test; no other cleanup is done here.
        AppTestSupport.closeShown();
    }

    /** A buyer applies for a personal shop (快速入驻 › 个人): category, name, contact, agreement. */
    @Test
    public void buyerAppliesForAPersonalShop() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // The entry page is built through AppTestSupport.show, and closeShown is the call that
        // pairs with it.
        KuaisuRuzhuActivity entry = AppTestSupport.show(Robolectric.buildActivity(KuaisuRuzhuActivity.class));
        // rlayout_user_1d is the personal entry; the next line checks that it started the personal
        // form.
        entry.findViewById(R.id.rlayout_user_1d).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(KusuRuZhuPersionActivity.class.getName(), next.getComponent().getClassName());
        KusuRuZhuPersionActivity form = AppTestSupport.show(Robolectric.buildActivity(KusuRuZhuPersionActivity.class, next));
        View root = form.getWindow().getDecorView();
        // The phone of the logged-in buyer is filled into the form from the start.
        waitFor("own phone filled in", () -> findText(root, "13800000001") != null);

        // nothing chosen yet: the form asks for the category first and sends nothing
        form.findViewById(R.id.next_tv).performClick();
        waitFor("asked for the category", () -> "请选择类别".equals(ShadowToast.getTextOfLatestToast()));

        form.findViewById(R.id.store_category_relative).performClick();
        // the first category is chosen for a start, with its sub-categories
        waitFor("categories listed", () -> AppTestSupport.findText("机油滤清器") != null);
        ((View) AppTestSupport.findText("底盘配件").getParent()).performClick();
        waitFor("sub-categories listed", () -> AppTestSupport.findText("刹车片") != null);
        ((View) AppTestSupport.findText("刹车片").getParent()).performClick();
        // The popup's confirm button is found through windowView because it lives in a window of
        // its own.
        assertNotNull(AppTestSupport.contentOf(windowView(R.id.tv_confirm)).getBackground()); // the category popup's box
        windowView(R.id.tv_confirm).performClick();
        // The chosen pair is shown on the form as category, a hyphen, then sub-category.
        waitFor("category shown", () -> findText(root, "底盘配件-刹车片") != null);

        form.findViewById(R.id.store_name_relative).performClick();
        enter("小王汽配");
        form.findViewById(R.id.contract_name_relative).performClick();
        enter("王小明");
        // The agreement has to be ticked before next_tv submits the form.
        form.findViewById(R.id.agree_image).performClick();
        form.findViewById(R.id.next_tv).performClick();

        // peekNextStartedActivity leaves the intent in place, so the following
        // getNextStartedActivity still returns it.
        waitFor("success page opened", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(RuZhuSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        // first returns the business row inserted for the buyer's user id; the test then checks
        // each field typed into the form.
        JsonObject shop = StubServer.store().first("businesses", "user_id", "1001");
        assertEquals("小王汽配", shop.get("business_name").getAsString());
        assertEquals("21", shop.get("category_id").getAsString());
        assertEquals("王小明", shop.get("linkman").getAsString());
        assertEquals("13800000001", shop.get("mobile_phone").getAsString());
    }

    /** A buyer applies as a company (快速入驻 › 企业): category, name, contact, phone, address, then 提交. */
    @Test
    @Config(qualifiers = "h1200dp")
    public void buyerAppliesAsACompany() {
        AppTestSupport.login(AppTestSupport.BUYER);
        KuaisuRuzhuActivity entry = AppTestSupport.show(Robolectric.buildActivity(KuaisuRuzhuActivity.class));
        entry.findViewById(R.id.rlayout_user_2d).performClick();
        Intent next = shadowOf(entry).getNextStartedActivity();
        MineCompanyInfoActivity form = AppTestSupport.show(Robolectric.buildActivity(MineCompanyInfoActivity.class, next));
        View root = form.getWindow().getDecorView();
        // 厂家地址 is the last row filled in; on this tall h1200dp screen the wait shows the rows down
        // to it are listed.
        waitFor("rows listed", () -> findText(root, "厂家地址") != null);

        // The clickable view is the row around the label, not the label, so rowOf climbs to it.
        rowOf(findText(root, "厂家类别")).performClick();
        waitFor("categories listed", () -> AppTestSupport.findText("机油滤清器") != null);
        ((View) AppTestSupport.findText("发动机配件").getParent()).performClick();
        waitFor("sub-categories listed", () -> AppTestSupport.findText("火花塞") != null);
        ((View) AppTestSupport.findText("火花塞").getParent()).performClick();
        windowView(R.id.tv_confirm).performClick();
        waitFor("category shown", () -> findText(root, "发动机配件-火花塞") != null);
        rowOf(findText(root, "厂家名称")).performClick();
        enter("王氏火花塞厂");
        rowOf(findText(root, "联系人")).performClick();
        enter("王小明");
        rowOf(findText(root, "手机")).performClick();
        enter("13800000001");
        rowOf(findText(root, "厂家地址")).performClick();
        enter("广州市白云区工业园8号");

        // On this form tv_next submits, and success is shown by the started success page.
        form.findViewById(R.id.tv_next).performClick();
        waitFor("success page opened", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(RuZhuSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject shop = StubServer.store().first("businesses", "user_id", "1001");
        assertEquals("王氏火花塞厂", shop.get("business_name").getAsString());
        assertEquals("12", shop.get("category_id").getAsString());
        assertEquals("王小明", shop.get("linkman").getAsString());
        assertEquals("广州市白云区工业园8号", shop.get("business_address").getAsString());
    }

    /** A company application saved earlier (business id 0) with its cover at an https address is submitted as it is. */
    @Test
    public void buyerSubmitsASavedCompanyApplicationWithAnHttpsCover() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // JsonParser reads this lenient JSON, with single quotes and unquoted names, into the
        // saved application row.
        StubServer.store().insert("businesses", JsonParser.parseString("{business_id:'0',user_id:'1001',company_state:'0',category_id:'12',"
                + "business_name:'王氏火花塞厂',linkman:'王小明',mobile_phone:'13800000001',business_address:'广州市白云区工业园8号',"
                + "cover_url:'https://img.example/cover1001.png'}").getAsJsonObject());
        KuaisuRuzhuActivity entry = AppTestSupport.show(Robolectric.buildActivity(KuaisuRuzhuActivity.class));
        entry.findViewById(R.id.rlayout_user_2d).performClick();
        MineCompanyInfoActivity form = AppTestSupport.show(Robolectric.buildActivity(MineCompanyInfoActivity.class, shadowOf(entry).getNextStartedActivity()));
        // The saved name appearing on the form shows that the form loaded the stored row.
        waitFor("rows listed", () -> findText(form.getWindow().getDecorView(), "王氏火花塞厂") != null);

        // The form is submitted without any edits, so the saved values and the https cover go
        // through as they are.
        form.findViewById(R.id.tv_next).performClick();
        waitFor("success page opened", () -> shadowOf(form).peekNextStartedActivity() != null);
        assertEquals(RuZhuSuccessActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** A seller taps the Mine tab's change-to-company button and submits his store, as it is, as a company. */
    @Test
    public void sellerTurnsHisPersonalStoreIntoACompanyFromTheMineTab() {
        AppTestSupport.login(AppTestSupport.SELLER);
        MainActivity main = AppTestSupport.show(Robolectric.buildActivity(MainActivity.class));
        AppTestSupport.idle();
        main.findViewById(R.id.tv_main_tab_mine).performClick();
        View mine = main.getWindow().getDecorView();
        waitFor("seller switch", () -> findText(mine, "切换到卖家界面") != null);
        // The change-to-company button is only reached after switching the Mine tab to the
        // seller's view.
        findText(mine, "切换到卖家界面").performClick();
        mine.findViewById(R.id.tv_change_to_company).performClick();
        // The company form is started from the main activity, so its intent is taken from main's
        // shadow.
        MineCompanyInfoActivity form = AppTestSupport.show(Robolectric.buildActivity(MineCompanyInfoActivity.class, shadowOf(main).getNextStartedActivity()));
        waitFor("rows listed", () -> findText(form.getWindow().getDecorView(), "李记汽配") != null);

        assertEquals("提交", ((TextView) form.findViewById(R.id.tv_next)).getText().toString());
        form.findViewById(R.id.tv_next).performClick();
        waitFor("success page opened", () -> shadowOf(form).peekNextStartedActivity() != null);
        Intent success = shadowOf(form).getNextStartedActivity();
        assertEquals(RuZhuSuccessActivity.class.getName(), success.getComponent().getClassName());
        // The success page is told the application was for a business through the ruzhuTypeKey
        // extra.
        assertEquals(RuZhuType.BUSINESS.getType(), success.getStringExtra(UserCenterFragment.ruzhuTypeKey));
    }

    /** The nearest view around this one that answers a tap (a list row's container). */
    private static View rowOf(View view) {
        // The loop returns the view itself if it already has a click listener; otherwise it
        // returns the nearest ancestor that has one.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The seller submits his qualification (name, ID number, the three ID photos) and sees it under review. */
    @Test
    public void sellerSubmitsQualificationAndSeesItUnderReview() throws Exception {
        AppTestSupport.login(AppTestSupport.SELLER);
        // The qualification form is opened for the personal type through the same ruzhuTypeKey
        // extra.
        Intent intent = new Intent(AppTestSupport.app(), ZiZhiShenHeAcitivity.class)
                .putExtra(UserCenterFragment.ruzhuTypeKey, RuZhuType.PERSION.getType());
        ZiZhiShenHeAcitivity form = AppTestSupport.show(Robolectric.buildActivity(ZiZhiShenHeAcitivity.class, intent));
        View root = form.getWindow().getDecorView();
        RecyclerView photos = form.findViewById(R.id.zisizhiRecyclerView);
        // The form lists three photo slots, one per ID photo, and the loop below fills them in
        // order.
        waitFor("photo slots listed", () -> photos.getChildCount() == 3);

        form.findViewById(R.id.zizhiNameRelative).performClick();
        enter("李建国");
        // an ID number whose check digit is wrong is refused
        form.findViewById(R.id.zizhiSfzRelative).performClick();
        waitFor("edit dialog shown", () -> windowView(R.id.edit_dialog_contentTv) != null);
        ((EditText) windowView(R.id.edit_dialog_contentTv)).setText("110105194912310021");
        windowView(R.id.edit_dialog_rightTv).performClick();
        // The refusal leaves the edit dialog open, so the corrected number is typed into the same
        // field.
        waitFor("refused", () -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) windowView(R.id.edit_dialog_contentTv)).setText("11010519491231002X");
        windowView(R.id.edit_dialog_rightTv).performClick();
        // The dialog closes only when the number is accepted.
        waitFor("edit dialog closed", () -> windowView(R.id.edit_dialog_contentTv) == null);

        // each ID photo from the album (the ID-card camera is a device; an album photo stands in)
        File picture = File.createTempFile("idcard", ".png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture);
        for (int i = 0; i < 3; i++) {
            // The image count is taken before each pick, so each wait expects exactly one new
            // upload.
            int uploads = StubServer.store().where("images", "user_id", "1002").size();
            photos.getChildAt(i).findViewById(R.id.no_image_relative).performClick();
            // The second photo source is the album, which starts an activity for a result.
            windowView(R.id.btn_photo_source_second).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            // The for-result intent is also on the plain started list; draining it here lets the
            // later getNextStartedActivity return the status page.
            shadowOf(form).getNextStartedActivity();
            ArrayList<String> picked = new ArrayList<>();
            picked.add(picture.getPath());
            // The picked paths come back as a string list under flag_result, the shape the form
            // reads from the album result.
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("flag_result", picked));
            // The lambda needs an effectively final copy of the loop index.
            int slot = i;
            // The slot counts as filled only once the upload is stored and the slot's placeholder
            // is no longer visible.
            waitFor("photo uploaded", () -> StubServer.store().where("images", "user_id", "1002").size() == uploads + 1
                    && photos.getChildAt(slot).findViewById(R.id.no_image_relative).getVisibility() != View.VISIBLE);
        }

        form.findViewById(R.id.zizhiAgreeImage).performClick();
        form.findViewById(R.id.zizhiCommitTv).performClick();
        // After submitting, a tip window with action_tv appears over the form.
        waitFor("submitted", () -> windowView(R.id.action_tv) != null);
        assertNotNull(AppTestSupport.contentOf(windowView(R.id.action_tv)).getBackground()); // the tip is a box over the form
        // The tip has to be laid out before its width can be measured.
        AppTestSupport.idle();
        // its words are not a character a line: the box is wider than half the screen
        assertTrue(windowView(R.id.conformation_tv).getWidth() > form.getResources().getDisplayMetrics().widthPixels / 2);
        JsonObject shop = StubServer.store().byId("businesses", "2001");
        assertEquals("李建国", shop.get("legal_person_name").getAsString());
        assertEquals("11010519491231002X", shop.get("id_card_number").getAsString());
        assertEquals("1", shop.get("apply_status").getAsString());
        // action_tv on the tip opens the status page.
        windowView(R.id.action_tv).performClick();
        Intent status = shadowOf(form).getNextStartedActivity();
        ZiZhiStatusActivity statusPage = AppTestSupport.show(Robolectric.buildActivity(ZiZhiStatusActivity.class, status));
        assertEquals("审核中，请耐心等待…", ((TextView) statusPage.findViewById(R.id.tv_status)).getText().toString());
    }

    /** Types into the edit dialog on top and confirms it. */
    private static void enter(String text) {
        // The dialog appears after the row's click has been processed, so the code waits for it
        // rather than looking it up at once.
        waitFor("edit dialog shown", () -> windowView(R.id.edit_dialog_contentTv) != null);
        ((EditText) windowView(R.id.edit_dialog_contentTv)).setText(text);
        windowView(R.id.edit_dialog_rightTv).performClick();
        // Waiting for the close keeps the next windowView lookup from finding this dialog's field.
        waitFor("edit dialog closed", () -> windowView(R.id.edit_dialog_contentTv) == null);
    }

    /** The view with the id in the window on top that shows one. */
    private static View windowView(int id) {
        // Windows later in this list are treated as on top, so the loop runs from the end.
        List<View> windows = AppTestSupport.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            // A view that exists but is not shown, such as one in a hidden window, is skipped.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        // Null means no window shows the id; the callers' waits depend on that to tell when a
        // dialog has closed.
        return null;
    }
}

/*
 * Robolectric tests of the account screens run against the stub server: login in both modes,
 * registration, password changes, profile, settings, closing the account, the carnival draw and
 * the about screen. Each test builds an activity and fills fields and clicks through the helpers
 * type, click and hints. It then waits with waitFor for the stub's answer and checks both the
 * screen (toasts, started activities and services, dialogs) and the rows the stub store holds. SMS
 * codes are read back from StubServer.store().verifyCodes, and stored passwords are compared
 * against encoded. Tests that chain screens build the next activity from the intent the previous
 * one started, and hand results back with receiveResult.
 */
package com.zenvirix.jiaotadian.ui.user;

import static com.zenvirix.jiaotadian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import app.login.model.ThirdLoginModel;
import com.zenvirix.jiaotadian.AppTestSupport;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.network.SessionHolder;
import com.zenvirix.jiaotadian.service.ChatService;
import com.zenvirix.jiaotadian.ui.carnival.CarnivalActivity;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.module.setting.ui.SettingAboutUsActivity;
import com.zenvirix.module.setting.ui.SettingFeedbackActivity;
import com.zenvirix.module.setting.ui.SettingIndexActivity;
import com.zenvirix.module.setting.ui.SettingModifyLoginPwdActivity;
import com.albetia.hhbaseutils.topbar.DefaultTopBar;
import com.zenvirix.module.setting.ui.SettingSetPayPwdActivity;
import com.albetia.hhbaseutils.PasswordEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

/**
 * The account (login, registration, passwords, profile, settings, closing it) driven through its screens
 * against stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {

    /**
     * Runs before every test, so each one starts after freshStart and acceptAgreement.
     */
    @Before
    public void setUp() {
        AppTestSupport.freshStart();
        AppTestSupport.acceptAgreement();
        // AlbetiaApplication.onCreate does this; the Retrofit screens' header interceptor reads it
        SessionHolder.init((Application) AppTestSupport.app());
    }

    /**
     * Sets the text directly, with no click or idle, so work the change queues runs only at the
     * next idle.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles after each click, so toasts, dialogs and activity starts that the click queues are in
     * place when the test looks.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        AppTestSupport.idle();
    }

    /** Clicks the shown view of that text, as the user finds it. */
    private static void click(String text) {
        // Finds the view by its shown text, as the click(String) callers below rely on, then idles
        // like the id-based click.
        AppTestSupport.findText(text).performClick();
        AppTestSupport.idle();
    }

    /** The hints the fields show, in the given order. */
    private static String hints(Activity activity, int... ids) {
        // Joins the hints with a single space and none before the first: for hints A and B the
        // result is "A B".
        StringBuilder hints = new StringBuilder();
        for (int id : ids) {
            hints.append(hints.length() > 0 ? " " : "").append(((EditText) activity.findViewById(id)).getHint());
        }
        return hints.toString();
    }

    /** DialogManager shows its toasts in a custom view, other screens plain ones. */
    private static String toast() {
        // When the latest toast has a custom view, its text is read from hh_tv_toast_content; when
        // there is no toast or no view, the test falls back to ShadowToast's text.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) toast.getView().findViewById(R.id.hh_tv_toast_content)).getText().toString();
    }

    private static String encoded(String password) {
        // The store's login_pwd and pay_pwd values are checked against the plain text run through
        // PasswordEncoder.encode twice.
        return PasswordEncoder.encode(PasswordEncoder.encode(password));
    }

    /** The SMS code the server sent registers the phone; the login screen gets the phone back and logs in with it. */
    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        // The register screen is started for a result, so its intent is taken with
        // getNextStartedActivityForResult and the result is handed back later through
        // receiveResult.
        Intent toRegister = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class, toRegister).setup().get();
        type(activity, R.id.et_phone, "13800000009");
        click(activity, R.id.tv_getcode);
        // The code is whatever the stub generated for this phone, so the test waits until
        // verifyCodes holds it before typing it.
        waitFor("code sent", () -> StubServer.store().verifyCodes.containsKey("13800000009"));
        type(activity, R.id.et_code, StubServer.store().verifyCodes.get("13800000009"));
        type(activity, R.id.et_password, "654321");
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        click(activity, R.id.tv_register);
        waitFor("registered", activity::isFinishing);

        // Registering finishes the screen with RESULT_OK, and the stub now holds a user for the
        // phone with the encoded password.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject user = StubServer.store().userByPhone("13800000009");
        assertEquals(encoded("654321"), user.get("login_pwd").getAsString());

        // The login screen fills its account field from the result, grouping the phone 3-4-4:
        // 13800000009 shows as 138 0000 0009.
        shadowOf(login).receiveResult(toRegister, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        assertEquals("138 0000 0009", ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        // Switches to the password mode before the password field is used.
        click(login, R.id.tv_swich_login_mode);
        type(login, R.id.et_pwd, "654321");
        click(login, R.id.tv_login);
        waitFor("logged in", login::isFinishing);
        assertEquals(user.get("user_id").getAsString(), UserUtils.getUserId(login));
    }

    /** Register rules: an empty phone stops at the first check, a wrong code is refused by the server. */
    @Test
    public void registerRefusesEmptyPhoneAndWrongCode() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Nothing typed: the empty phone is refused with the userphone_null text before any
        // request.
        click(activity, R.id.tv_register);
        assertEquals(activity.getString(R.string.userphone_null), toast());

        type(activity, R.id.et_phone, "13800000009");
        // 0000 is not the code the stub sent, so the server refuses, no user is stored for the
        // phone and the screen stays open.
        type(activity, R.id.et_code, "0000");
        type(activity, R.id.et_password, "654321");
        ((CheckBox) activity.findViewById(R.id.cb_agree_protocol)).setChecked(true);
        click(activity, R.id.tv_register);
        waitFor("refused", () -> "验证码错误".equals(toast()));
        assertNull(StubServer.store().userByPhone("13800000009"));
        assertTrue(!activity.isFinishing());
    }

    /** The agreement text opens the user agreement; a tap on the agreement row beside its box ticks and unticks it. */
    @Test
    public void registerShowsTheAgreementAndItsRowTicksTheBox() {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click("《用户协议》");
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.zenvirix.jiaotadian.ui.WebViewHelperActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        // The agreement URL is ImageConfig.baseUrl followed by explainsetting/5.html.
        assertEquals(com.zenvirix.jiaotadian.config.ImageConfig.baseUrl + "explainsetting/5.html", agreement.getStringExtra("url"));
        CheckBox agree = activity.findViewById(R.id.cb_agree_protocol);
        View row = activity.findViewById(R.id.ll_agreement);
        // The row is wider than the box, so its click reaches beyond the box itself; two clicks
        // tick it and then untick it.
        assertTrue(row.getWidth() > agree.getWidth());
        click(activity, R.id.ll_agreement);
        assertTrue(agree.isChecked());
        click(activity, R.id.ll_agreement);
        assertTrue(!agree.isChecked());
    }

    /** The pay password is set with the 6-digit code sent to the logged-in phone. */
    @Test
    public void setThePayPasswordWithTheCode() {
        AppTestSupport.login(AppTestSupport.BUYER);
        SettingSetPayPwdActivity activity = Robolectric.buildActivity(SettingSetPayPwdActivity.class).setup().get();
        // Checks the four hints in field order: phone, code, new password and confirmation.
        assertEquals("请输入手机号 请输入验证码 请输入新密码 请输入确认密码",
                hints(activity, R.id.et_aset_phone, R.id.et_aset_code, R.id.et_aset_pwd, R.id.et_aset_pwd_confirm));
        type(activity, R.id.et_aset_phone, AppTestSupport.BUYER);
        click("获取验证码");
        // The code request's success toast is the cue that verifyCodes now holds the buyer's code.
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        type(activity, R.id.et_aset_code, StubServer.store().verifyCodes.get(AppTestSupport.BUYER));
        type(activity, R.id.et_aset_pwd, "112233");
        // The confirmation 112244 differs from 112233, so the submit is refused with the
        // confirm_pwd_better_than_confirm_pwd text before anything is sent.
        type(activity, R.id.et_aset_pwd_confirm, "112244");
        click("提交");
        assertEquals(activity.getString(R.string.confirm_pwd_better_than_confirm_pwd), toast());

        type(activity, R.id.et_aset_pwd_confirm, "112233");
        // With the matching confirmation, submit finishes the screen, and pay_pwd holds the
        // encoded 112233.
        click(activity, R.id.tv_aset_submit);
        waitFor("pay password set", activity::isFinishing);
        assertEquals(encoded("112233"), StubServer.store().userByPhone(AppTestSupport.BUYER).get("pay_pwd").getAsString());
    }

    /** The chosen type, contact and text reach app.system/addfeedbackinfo; empty text is refused. */
    @Test
    public void feedbackReachesTheServer() {
        AppTestSupport.login(AppTestSupport.BUYER);
        SettingFeedbackActivity activity = Robolectric.buildActivity(SettingFeedbackActivity.class).setup().get();
        // Empty content is refused with the input_content text before any request.
        click(activity, R.id.tv_afb_submit);
        assertEquals(activity.getString(R.string.input_content), toast());

        // The second radio option is stored as feed_back_type 2.
        click(activity, R.id.radio_option2);
        type(activity, R.id.et_afb_contact, AppTestSupport.BUYER);
        type(activity, R.id.et_afb_content, "扫码页打不开");
        click(activity, R.id.tv_afb_submit);
        waitFor("sent", activity::isFinishing);
        assertEquals("感谢您的反馈", toast());
        JsonObject feedback = StubServer.store().table("feedbacks").get(0);
        assertEquals("扫码页打不开", feedback.get("feed_back_content").getAsString());
        assertEquals("2", feedback.get("feed_back_type").getAsString());
        // 1001 is the user id the buyer gets after logging in, as loginWithPassword also asserts.
        assertEquals("1001", feedback.get("user_id").getAsString());
    }

    /** Types the phone, asks for its SMS code, enters it and the password, binds and waits for the screen to close. */
    private static void bindPhone(Activity screen, String phone) {
        // Works on any screen with the bind layout; the password typed is 123456 and the wait ends
        // when the screen finishes.
        type(screen, R.id.et_user_userinfo_phone_phone, phone);
        click(screen, R.id.tv_user_userinfo_phone_send_code);
        waitFor("code sent", () -> StubServer.store().verifyCodes.containsKey(phone));
        type(screen, R.id.et_user_userinfo_phone_code, StubServer.store().verifyCodes.get(phone));
        type(screen, R.id.et_user_userinfo_phone_pwd, "123456");
        click(screen, R.id.tv_user_userinfo_phone_button);
        waitFor("bound", screen::isFinishing);
    }

    /** Binding a new phone with its SMS code changes the login name on the server. */
    @Test
    public void bindANewPhone() {
        AppTestSupport.login(AppTestSupport.BUYER);
        UserUserInfoBindingPhoneActivity activity = Robolectric.buildActivity(UserUserInfoBindingPhoneActivity.class).setup().get();
        bindPhone(activity, "13800000011");

        // The new phone comes back in the result's phoneNum extra, and user 1001 now answers to it
        // while the old phone finds no user.
        assertEquals("13800000011", shadowOf(activity).getResultIntent().getStringExtra("phoneNum"));
        assertEquals("1001", StubServer.store().userByPhone("13800000011").get("user_id").getAsString());
        assertNull(StubServer.store().userByPhone(AppTestSupport.BUYER));
    }

    /** A new WeChat user has no phone, so the sign-in goes to the bind screen, which ends logged in. */
    @Test
    public void aNewWeChatUserBindsAPhoneFirst() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the tap listens for WeChat's answer (WeChat itself is not installed here); the answer comes as WXEntryActivity sends it
        click(activity, R.id.img_wx);
        // The broadcast carries a ThirdLoginModel under para with an open id and a nickname but no
        // phone.
        ThirdLoginModel answer = new ThirdLoginModel();
        answer.setOpenId("wx-open-9");
        answer.setNickName("微信用户");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("com.zenvirix.jiaotadian_login_wx_chat_success").putExtra("para", answer));
        // The login screen handles the broadcast after it is sent, so the test waits until an
        // activity start is queued.
        waitFor("sent on", () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent bind = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserUserInfoBindingPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // Until a phone is bound, the app is not logged in.
        assertTrue(!UserUtils.isLogin(activity));

        // The bind screen is built from the exact intent the login screen started, so it gets that
        // intent's extras.
        UserUserInfoBindingPhoneActivity bindScreen = Robolectric.buildActivity(UserUserInfoBindingPhoneActivity.class, bind).setup().get();
        bindPhone(bindScreen, "13800000012");
        // On this path a bind starts MainActivity; the stored user for the new phone carries the
        // open id, and the app is logged in as that user.
        assertEquals(MainActivity.class.getName(), shadowOf(bindScreen).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = StubServer.store().userByPhone("13800000012");
        assertEquals("wx-open-9", user.get("wx_open_id").getAsString());
        assertEquals(user.get("user_id").getAsString(), UserUtils.getUserId(bindScreen));
    }

    /** The permission list shows each group's state, follows a grant on return, and sends a denied one to settings. */
    @Test
    public void permissionManagerShowsTheStates() {
        // The controller is kept so the activity can be paused and resumed later, as a return from
        // the system settings would do.
        ActivityController<PermissionMangerActivity> controller = Robolectric.buildActivity(PermissionMangerActivity.class).setup();
        PermissionMangerActivity activity = controller.get();
        AppTestSupport.idle();
        RecyclerView list = activity.findViewById(R.id.list);
        // Row 0 is the camera group; before any grant, its title and tag read as one string with a
        // space between them.
        TextView camera = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag_tv);
        assertEquals("允许胶享悦访问相机 去设置", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title)).getText() + " " + camera.getText());

        // Once CAMERA is granted, the pause and resume make row 0 show the opened state.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller.pause().resume();
        AppTestSupport.idle();
        assertEquals("已开启", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag_tv)).getText().toString());

        // Row 1's group is not granted, so clicking it shows an alert whose message points to the
        // settings.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("请前往设置打开权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** Password login on the screen stores the user, opens Main and starts the chat service (WeChat is not installed here). */
    @Test
    public void loginWithPassword() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(((android.widget.ImageView) activity.findViewById(R.id.img_wx)).getDrawable());
        // The icon has a drawable, but the tap only toasts weixin_not_install_tip here.
        click(activity, R.id.img_wx);
        assertEquals(activity.getString(R.string.weixin_not_install_tip), toast());
        click(activity, R.id.tv_swich_login_mode);
        assertNotNull(activity.findViewById(R.id.img_eye).getBackground());
        type(activity, R.id.et_account, AppTestSupport.BUYER);
        // Five digits are refused locally with input_pwd_long_err, before any request.
        type(activity, R.id.et_pwd, "12345");
        click(activity, R.id.tv_login);
        assertEquals(activity.getString(R.string.input_pwd_long_err), toast());

        // the third wrong password points to the SMS code login
        type(activity, R.id.et_pwd, "654321");
        // The hint stays INVISIBLE before each of the three refused logins and is VISIBLE only
        // after the third.
        View codeHint = activity.findViewById(R.id.tv_code_hint);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.INVISIBLE, codeHint.getVisibility());
            click(activity, R.id.tv_login);
            waitFor("refused", () -> "密码错误".equals(toast()));
            // Resetting the toasts makes the next waitFor wait for a new refusal instead of
            // matching the previous one.
            ShadowToast.reset();
        }
        assertEquals(View.VISIBLE, codeHint.getVisibility());
        assertTrue(!UserUtils.isLogin(activity));

        type(activity, R.id.et_pwd, AppTestSupport.PASSWORD);
        click(activity, R.id.tv_login);
        waitFor("logged in", activity::isFinishing);
        // Success finishes the screen, starts MainActivity and then ChatService, and stores user
        // 1001 as logged in.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ChatService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertEquals("1001", UserUtils.getUserId(activity));
        assertTrue(UserUtils.isLogin(activity));
    }

    /** The SMS code mode (the screen's first mode) logs in with the code the server sent; a carnival banner's login goes on to the carnival. */
    @Test
    public void loginWithTheSmsCode() {
        // The CARNIVAL value of DispatchingEvent goes in under EXTRA_DISPATCHING_EVENTS, as a
        // banner-started login would carry.
        android.content.Intent fromBanner = new android.content.Intent(AppTestSupport.app(), LoginActivity.class)
                .putExtra(LoginActivity.EXTRA_DISPATCHING_EVENTS, com.zenvirix.jiaotadian.constant.DispatchingEvent.CARNIVAL.getValue());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, fromBanner).setup().get();
        // There is no mode switch here, so typing the account and asking for a code works in the
        // opening mode.
        type(activity, R.id.et_account, AppTestSupport.SELLER);
        click(activity, R.id.tv_get_code);
        waitFor("code sent", () -> StubServer.store().verifyCodes.containsKey(AppTestSupport.SELLER));
        type(activity, R.id.et_verify_code, StubServer.store().verifyCodes.get(AppTestSupport.SELLER));
        click(activity, R.id.tv_login);
        waitFor("logged in", activity::isFinishing);
        assertEquals(StubServer.store().userByPhone(AppTestSupport.SELLER).get("user_id").getAsString(), UserUtils.getUserId(activity));
        // Login starts CarnivalActivity first and MainActivity second, and getNextStartedActivity
        // returns them in that order.
        assertEquals(CarnivalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A forgotten password is reset with the SMS code and the screen goes back to login. */
    @Test
    public void resetTheForgottenPassword() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        assertEquals("请输入手机号 请输入验证码 请输入新密码 请输入确认密码", hints(activity,
                R.id.et_forgetpwd_mobile, R.id.et_forgetpwd_code, R.id.et_registerpwd_newpwd, R.id.et_registerpwd_configpwd));
        assertNotNull(activity.findViewById(R.id.iv_registerPwd_eye).getBackground());
        assertTrue(((TextView) activity.findViewById(R.id.tv_forget_code)).getText().length() > 0);
        type(activity, R.id.et_forgetpwd_mobile, AppTestSupport.BUYER);
        click("获取验证码");
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        // A 2-digit code is refused locally, since 4 digits are required, and nothing is sent.
        type(activity, R.id.et_forgetpwd_code, "12");
        type(activity, R.id.et_registerpwd_newpwd, "777777");
        type(activity, R.id.et_registerpwd_configpwd, "777777");
        click("提交");
        assertEquals("请输入4位的验证码", toast());

        type(activity, R.id.et_forgetpwd_code, StubServer.store().verifyCodes.get(AppTestSupport.BUYER));
        click(activity, R.id.tv_registerpwd_submit);
        // Success starts LoginActivity, so the test waits for that start to be queued rather than
        // for the screen to finish.
        waitFor("reset", () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(encoded("777777"), StubServer.store().userByPhone(AppTestSupport.BUYER).get("login_pwd").getAsString());
    }

    /** A new password that the confirm field does not repeat is refused and not sent. */
    @Test
    public void aForgottenPasswordIsNotResetWithoutTheSameConfirmation() {
        ForgetPwdActivity activity = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(activity, R.id.et_forgetpwd_mobile, AppTestSupport.BUYER);
        click("获取验证码");
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        type(activity, R.id.et_forgetpwd_code, StubServer.store().verifyCodes.get(AppTestSupport.BUYER));
        type(activity, R.id.et_registerpwd_newpwd, "777777");
        type(activity, R.id.et_registerpwd_configpwd, "777788");
        // The stored value is read before the submit and compared after it, to show that the
        // mismatch changed nothing on the stub.
        String stored = String.valueOf(StubServer.store().userByPhone(AppTestSupport.BUYER).get("login_pwd"));
        click(activity, R.id.tv_registerpwd_submit);
        assertEquals("两次输入的密码不一致", toast());
        // No activity starts, unlike in the matching reset above.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertEquals(stored, String.valueOf(StubServer.store().userByPhone(AppTestSupport.BUYER).get("login_pwd")));
    }

    /** The login password changes only with the right old one, then the user logs in again. */
    @Test
    public void changeTheLoginPassword() {
        AppTestSupport.login(AppTestSupport.BUYER);
        SettingModifyLoginPwdActivity activity = Robolectric.buildActivity(SettingModifyLoginPwdActivity.class).setup().get();
        // The field with id et_amlp_phone takes the old password; 000000 is not the buyer's, so
        // the stub refuses.
        type(activity, R.id.et_amlp_phone, "000000");
        type(activity, R.id.et_amlp_pwd, "888888");
        type(activity, R.id.et_amlp_pwd_confirm, "888888");
        click(activity, R.id.tv_amlp_submit);
        waitFor("refused", () -> "原密码错误".equals(toast()));

        // Only the old-password field changes; the new and confirm fields still hold 888888.
        type(activity, R.id.et_amlp_phone, AppTestSupport.PASSWORD);
        click(activity, R.id.tv_amlp_submit);
        waitFor("changed", activity::isFinishing);
        // The change finishes the screen and sends the user to LoginActivity, and login_pwd holds
        // the encoded 888888.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(encoded("888888"), StubServer.store().userByPhone(AppTestSupport.BUYER).get("login_pwd").getAsString());
    }

    /** A new password that the confirmation does not repeat is not sent. */
    @Test
    public void aMistypedConfirmationKeepsTheLoginPassword() {
        AppTestSupport.login(AppTestSupport.BUYER);
        String stored = StubServer.store().userByPhone(AppTestSupport.BUYER).get("login_pwd").getAsString();
        SettingModifyLoginPwdActivity activity = Robolectric.buildActivity(SettingModifyLoginPwdActivity.class).setup().get();
        type(activity, R.id.et_amlp_phone, AppTestSupport.PASSWORD);
        type(activity, R.id.et_amlp_pwd, "888888");
        type(activity, R.id.et_amlp_pwd_confirm, "888889");
        click(activity, R.id.tv_amlp_submit);
        // runFor(500) lets queued work run before the checks, so the unchanged login_pwd shows
        // that no request went out.
        AppTestSupport.runFor(500);
        assertEquals("两次输入的密码不一致", toast());
        assertTrue(!activity.isFinishing());
        assertEquals(stored, StubServer.store().userByPhone(AppTestSupport.BUYER).get("login_pwd").getAsString());
    }

    /** Settings clear the cache directory, and log out only after the confirm dialog. */
    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        AppTestSupport.login(AppTestSupport.BUYER);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File cached = new java.io.File(com.zenvirix.jiaotadian.config.ImageConfig.CACHE_PATH, "page.json");
        cached.getParentFile().mkdirs();
        // The cache file holds 2048 bytes, so the size hint has something to count before the
        // clear.
        java.nio.file.Files.write(cached.toPath(), new byte[2048]);
        SettingIndexActivity activity = Robolectric.buildActivity(SettingIndexActivity.class).setup().get();
        // the size is counted in the background; a click before it is known finds no cache
        waitFor("cache size", () -> ((android.widget.TextView) activity.findViewById(R.id.tv_as_storage_hint)).getText().toString().endsWith(activity.getString(R.string.kilobytes)));
        // Clearing deletes the file the test wrote, checked by waiting until it no longer exists.
        click(activity, R.id.ll_as_clear_cache);
        waitFor("cleared", () -> !cached.exists());

        // Logout asks first. The negative button keeps the user logged in, while the positive one
        // logs out, finishes the screen and stops ChatService.
        click(activity, R.id.tv_as_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.hh_tv_dialog_negative).performClick();
        assertTrue(UserUtils.isLogin(activity));
        click(activity, R.id.tv_as_logout);
        ShadowDialog.getLatestDialog().findViewById(R.id.hh_tv_dialog_positive).performClick();
        assertTrue(!UserUtils.isLogin(activity));
        assertTrue(activity.isFinishing());
        assertEquals(ChatService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    /** Each settings row shows its word and opens its screen; the cache size sits in the clear-cache row. */
    @Test
    public void settingsRowsOpenTheirScreens() {
        AppTestSupport.login(AppTestSupport.BUYER);
        SettingIndexActivity activity = Robolectric.buildActivity(SettingIndexActivity.class).setup().get();
        // Each pair is a row text and the activity class it must open; the row text is also the
        // assertion message, so a failure names the row.
        String[][] rows = {{"修改登录密码", SettingModifyLoginPwdActivity.class.getName()}, {"意见反馈", SettingFeedbackActivity.class.getName()},
                {"权限管理", PermissionMangerActivity.class.getName()}, {"关于我们", SettingAboutUsActivity.class.getName()},
                {"注销账号", CancellationAccountActivity.class.getName()}};
        for (String[] row : rows) {
            click(row[0]);
            assertEquals(row[0], row[1], shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // The clear-cache text's parent is the ll_as_clear_cache row, and the storage hint has
        // that same parent.
        View clearCache = AppTestSupport.findText(activity.getWindow().getDecorView(), "清除缓存");
        assertEquals(R.id.ll_as_clear_cache, ((View) clearCache.getParent()).getId());
        assertEquals(clearCache.getParent(), activity.findViewById(R.id.tv_as_storage_hint).getParent());
        assertEquals(activity.findViewById(R.id.tv_as_logout), AppTestSupport.findText(activity.getWindow().getDecorView(), "退出登录"));
    }

    /** Closing the account needs the ticked box and the dialog's confirmation; the server marks it closed. */
    @Test
    public void closeTheAccount() {
        AppTestSupport.login(AppTestSupport.BUYER);
        CancellationAccountActivity activity = Robolectric.buildActivity(CancellationAccountActivity.class).setup().get();
        assertNotNull(AppTestSupport.findText(activity.getString(R.string.cancellation_account_instructions01)));
        // Without the box ticked, the apply text opens no confirm dialog.
        click("申请注销");
        assertNull(AppTestSupport.findText("确定注销"));

        // Clicking the second instructions text ticks the box.
        click(activity.getString(R.string.cancellation_account_instructions02));
        assertTrue(((CheckBox) activity.findViewById(R.id.cb_cancellation_account_checkbox)).isChecked());
        click("申请注销");
        // Declining in the dialog keeps status 1. Confirming sets status 0, finishes the screen
        // and starts LoginActivity with the user logged out.
        click("不注销");
        assertNull(AppTestSupport.findText("确定注销"));
        assertEquals("1", StubServer.store().userByPhone(AppTestSupport.BUYER).get("status").getAsString());
        click("申请注销");
        AppTestSupport.findText("确定注销").performClick();
        waitFor("closed", activity::isFinishing);
        assertEquals("0", StubServer.store().userByPhone(AppTestSupport.BUYER).get("status").getAsString());
        Intent toLogin = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        assertTrue(!UserUtils.isLogin(activity));

        // the closed account's login is answered with the notice, in one line-filled box over the screen
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        // Logging in again with the closed account's phone and password.
        click(login, R.id.tv_swich_login_mode);
        type(login, R.id.et_account, AppTestSupport.BUYER);
        type(login, R.id.et_pwd, AppTestSupport.PASSWORD);
        click(login, R.id.tv_login);
        // The notice dialog comes after the stub answers, so the wait needs both a dialog and a
        // tv_message inside it.
        waitFor("notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_message) != null);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        AppTestSupport.idle();
        // Line breaks are stripped before comparing the words; the line count and the background
        // two parents up check the layout.
        assertEquals("该账号已被注销，如需重新注册登录，请联系示例商城客服", notice.getText().toString().replace("\n", ""));
        assertTrue(notice.getLineCount() <= 3);
        assertNotNull(((View) notice.getParent().getParent()).getBackground());
    }

    /** The service manager is bound by the salesman's invite code; an empty code is refused. */
    @Test
    public void bindTheServiceManager() {
        AppTestSupport.login(AppTestSupport.BUYER);
        UserBindingServiceManagerActivity activity = Robolectric.buildActivity(UserBindingServiceManagerActivity.class).setup().get();
        // The bind action is the top bar's more layout, not a view in the content.
        View bind = ((DefaultTopBar) activity.getTopBarManager().getTopBar()).getMoreLayout();
        bind.performClick();
        // An empty code is refused with input_valid_service_code before any request.
        assertEquals(activity.getString(R.string.input_valid_service_code), toast());

        // The salesman's phone is typed as the code, and the buyer's salesman_id becomes 1003.
        type(activity, R.id.et_ubsn_binding, AppTestSupport.SALESMAN);
        bind.performClick();
        waitFor("bound", activity::isFinishing);
        assertEquals("1003", StubServer.store().userByPhone(AppTestSupport.BUYER).get("salesman_id").getAsString());
    }

    /** The profile screen shows the user and saves a new nickname and sex; a wrong manager code is reported. */
    @Test
    public void editTheProfile() throws Exception {
        AppTestSupport.login(AppTestSupport.BUYER);
        // The screen is started with a CustomerInfo under USER_CENTER_KEY that has only its
        // introduction set.
        com.zenvirix.jiaotadian.model.user.CustomerInfo customer = new com.zenvirix.jiaotadian.model.user.CustomerInfo();
        customer.setIntroduction("老店");
        android.content.Intent start = new android.content.Intent(AppTestSupport.app(), UserUserInfoEditActivity.class)
                .putExtra(UserUserInfoEditActivity.USER_CENTER_KEY, customer);
        UserUserInfoEditActivity activity = Robolectric.buildActivity(UserUserInfoEditActivity.class, start).setup().get();
        waitFor("profile", () -> activity.findViewById(R.id.tv_user_edit_nick_name) != null);
        TextView nickName = activity.findViewById(R.id.tv_user_edit_nick_name);
        assertEquals("买家小王", nickName.getText().toString());
        // The phone is shown with its middle four digits masked.
        assertEquals("138****0001", ((TextView) activity.findViewById(R.id.tv_phone_phone)).getText().toString());

        click(activity, R.id.ll_user_edit_nick_name_layout);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_edit_info_content)).setText(" ");
        // A nickname of a single space is refused with the nickname hint, so blank text counts as
        // empty.
        dialog.findViewById(R.id.tv_edit_info_enter).performClick();
        assertEquals(activity.getString(R.string.user_edit_info_nickname_hint), toast());
        ((EditText) dialog.findViewById(R.id.et_edit_info_content)).setText("老王汽配");
        dialog.findViewById(R.id.tv_edit_info_enter).performClick();
        waitFor("nickname saved", () -> "老王汽配".equals(nickName.getText().toString()));
        assertEquals("老王汽配", StubServer.store().userByPhone(AppTestSupport.BUYER).get("nick_name").getAsString());

        // Tapping male stores sex 0.
        click(activity, R.id.tv_user_edit_male);
        waitFor("sex saved", () -> "0".equals(StubServer.store().userByPhone(AppTestSupport.BUYER).get("sex").getAsString()));

        // a picked avatar is cropped into a file that is uploaded
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The picker's result names album.jpg under flag_result, which starts a crop. The test
        // writes 64 bytes to the crop's EXTRA_OUTPUT path before returning RESULT_OK, and the
        // upload then fills head_img.
        click(activity, R.id.fl_user_edit_head_layout);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("flag_result", new java.util.ArrayList<>(java.util.List.of("album.jpg"))));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        java.nio.file.Files.write(java.nio.file.Paths.get(((android.net.Uri) crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()), new byte[64]);
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor("avatar saved", () -> !StubServer.store().userByPhone(AppTestSupport.BUYER).get("head_img").getAsString().isEmpty());

        // the service manager's row, by its title
        ((View) AppTestSupport.findText("业务经理手机号").getParent()).performClick();
        AppTestSupport.idle();
        // The manager row opens a DialogFragment tagged EditInfoFragmentDialog; an unknown phone
        // gets the invalid-code text, and salesman_id stays 1003.
        android.app.Dialog input = ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("EditInfoFragmentDialog")).getDialog();
        ((EditText) input.findViewById(R.id.edit_dialog_contentTv)).setText("13900000000");
        input.findViewById(R.id.edit_dialog_rightTv).performClick();
        waitFor("refused", () -> AppTestSupport.findText("邀请码无效") != null);
        assertEquals("1003", StubServer.store().userByPhone(AppTestSupport.BUYER).get("salesman_id").getAsString());

        // the introduction is edited on its own screen and comes back to the profile
        click(activity, R.id.tv_user_edit_introduction);
        // The introduction screen is built from the started intent and saves through its top bar's
        // more view; its result is handed back so the profile shows the new text.
        android.content.Intent edit = shadowOf(activity).getNextStartedActivity();
        EditIntroductionActivity introduction = Robolectric.buildActivity(EditIntroductionActivity.class, edit).setup().get();
        type(introduction, R.id.et_mall_edit, "二十年老店，配件齐全");
        ((DefaultTopBar) introduction.getTopManager().getTopBar()).getMoreView().performClick();
        waitFor("saved", introduction::isFinishing);
        assertEquals("二十年老店，配件齐全", StubServer.store().userByPhone(AppTestSupport.BUYER).get("user_intro").getAsString());
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, shadowOf(introduction).getResultIntent());
        assertEquals("二十年老店，配件齐全", ((TextView) activity.findViewById(R.id.tv_user_edit_introduction)).getText().toString());
    }

    /** A paid order gives one flip: the centre card draws a coupon the server stores, the flipped card shows it. */
    @Test
    public void carnivalFlipDrawsACoupon() {
        AppTestSupport.login(AppTestSupport.BUYER);
        // An order for user 1001 with order_state 3 is inserted first; the coupon count taken
        // before the screen opens lets the draw show as exactly one more row.
        JsonObject order = new JsonObject();
        order.addProperty("user_id", "1001");
        order.addProperty("order_state", "3");
        StubServer.store().insert("orders", order);
        int coupons = StubServer.store().where("user_coupons", "user_id", "1001").size();
        CarnivalActivity activity = Robolectric.buildActivity(CarnivalActivity.class).setup().get();
        // The text with the pool's remaining amount marks that the board has loaded.
        waitFor("board", () -> AppTestSupport.findText("本期奖池剩余30.00元") != null);
        View board = activity.findViewById(R.id.flop_view);
        // the cards are dealt (and the centre card can start a draw) once the coupons have come
        TextView dealt = board.findViewById(R.id.flopItem0).findViewById(R.id.itemCouponText);
        waitFor("cards dealt", () -> dealt.getText().length() > 0);
        // the carnival's page stands in the activity's container, not in the tab's view
        assertTrue(activity.findViewById(R.id.fragment_container).getHeight() > 0);
        // Clicking flopItem4, the centre card, draws and adds one user_coupons row.
        board.findViewById(R.id.flopItem4).performClick();
        waitFor("drawn", () -> StubServer.store().where("user_coupons", "user_id", "1001").size() == coupons + 1);
        // the cards can be flipped once the shuffle has shown their backs in full
        View back = board.findViewById(R.id.flopItem0).findViewById(R.id.itemFlipImg);
        waitFor("shuffled", () -> back.getVisibility() == View.VISIBLE && (back.getAnimation() == null || back.getAnimation().hasEnded()));
        AppTestSupport.idle();
        board.findViewById(R.id.flopItem0).performClick();
        // The expected prize text is built from the amount in the stub's lottery_logs row, so it
        // matches whichever coupon was drawn.
        String amount = StubServer.store().where("lottery_logs", "user_id", "1001").get(0).get("coupon_amount").getAsString();
        waitFor("prize shown", () -> AppTestSupport.visibleTexts().contains("恭喜获得" + amount + "元优惠券"));

        // Closing the prize starts the reload described below.
        AppTestSupport.findText("关闭").performClick();
        // closing reloads the carnival, whose page replaces the old one with a board dealt anew
        waitFor("page replaced", () -> AppTestSupport.findText("关闭") == null && activity.findViewById(R.id.flop_view) != board);
        View fresh = activity.findViewById(R.id.flop_view);
        View cover = fresh.findViewById(R.id.flopItem0).findViewById(R.id.itemCoverLayout);
        TextView redealt = fresh.findViewById(R.id.flopItem0).findViewById(R.id.itemCouponText);
        waitFor("board reset", () -> redealt.getText().length() > 0 && cover.getVisibility() == View.VISIBLE);
        // With the single order used up, a second draw shows the refusal text, and the coupon
        // count stays one above the start.
        fresh.findViewById(R.id.flopItem4).performClick();
        waitFor("refused", () -> AppTestSupport.findText("没有抽奖机会，下单即可获得") != null);
        assertEquals(coupons + 1, StubServer.store().where("user_coupons", "user_id", "1001").size());
    }

    /** About us shows the version the server confirms as newest, and the appraise screen draws the share QR code. */
    @Test
    public void aboutUsChecksTheVersionAndOpensAppraise() {
        AppTestSupport.login(AppTestSupport.BUYER);
        SettingAboutUsActivity activity = Robolectric.buildActivity(SettingAboutUsActivity.class).setup().get();
        // The expected label is the version name AppUpdateHelper reports; the screen shows it once
        // the stub has answered the check.
        String version = "当前版本: " + com.zenvirix.jiaotadian.update.AppUpdateHelper.getInstance().getVersionName(activity);
        waitFor("checked", () -> version.equals(((TextView) activity.findViewById(R.id.tv_aau_version)).getText().toString()));
        // The stub reports no newer version, so the manual check toasts that there is none.
        click("检查更新");
        assertEquals("无新版本", toast());
        assertTrue(AppTestSupport.visibleTexts().containsAll(java.util.Arrays.asList("分享给好友", "帮助中心")));

        click("给我们评分");
        android.content.Intent appraise = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppraiseActivity.class.getName(), appraise.getComponent().getClassName());
        AppraiseActivity screen = Robolectric.buildActivity(AppraiseActivity.class, appraise).setup().get();
        android.widget.ImageView qr = screen.findViewById(R.id.iv_appraise);
        // The QR drawable appears after the share request, and the stub's requests record that
        // user/usersharesoft was called.
        waitFor("QR code", () -> qr.getDrawable() != null);
        assertTrue(StubServer.store().requests.contains("user/usersharesoft"));
    }
}

/*
 * Runs the phone-number login screen with password, verification-code and WeChat sign-in, then
 * carries a successful login through saving the session, starting chat services and leaving the
 * screen. A login click validates the inputs and hands the work to a background task, and results
 * come back through processHandlerMsg, keyed on the message's what code. Case 0 checks the
 * returned userInfo, records the user switch and starts a follow-up request, whose callback gets
 * the current user id. finishLogin depends on loginHelper and lastUserId, and only case 0 sets
 * them, so it must run first. When the account changed, a further task feeds the msgUserInfo case,
 * which updates the stored chat room before finishing.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.data.holder.CartCountEvent;
import com.zenvirix.jiaotadian.data.chat.ChatRoom;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.chatdb.ChatDataStore;
import com.zenvirix.jiaotadian.constant.DispatchingEvent;
import com.zenvirix.jiaotadian.fragment.DialogFragment.ConfirmDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.a.ApiService;
import com.zenvirix.jiaotadian.a.RequestBuilder;
import com.zenvirix.jiaotadian.model.user.UserInfo;
import com.zenvirix.jiaotadian.network.ApiClient;
import com.zenvirix.jiaotadian.network.ApiRequest;
import com.zenvirix.jiaotadian.service.ChatService;
import com.veltabex.lib.imsmacklib.imlib.SmackService;
import com.veltabex.lib.imsmacklib.manager.AccountManager;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.ui.carnival.CarnivalActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.umeng.analytics.MobclickAgent;

import lib.common.thirdparty.login.listener.ThirdLoginListener;
import lib.common.thirdparty.login.manager.ThirdLoginManager;
import lib.common.thirdparty.login.model.ThirdUserInfo;
import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.SpUtils;
import app.common.ToastUtils;
import lib.common.utils.VerifyCodeUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseDataActivity implements View.OnClickListener, ThirdLoginListener {

    /**
     * Intent extra read into sourceCode, defaulting to 100; it is only used as the suffix of the
     * analytics login_from value.
     */
    public static String EXTRA_FROM = "from";
    /**
     * Intent extra read into fromSource, defaulting to 0; in finishLogin, 0 sets RESULT_OK and the
     * CARNIVAL value opens CarnivalActivity.
     */
    public static String EXTRA_DISPATCHING_EVENTS = "dispatching_events";
    EditText accountEdit;
    EditText passwordEdit;
    /**
     * Login result that the background tasks are expected to fill before posting case 0 or 1;
     * finishLogin also converts it into the IM account.
     */
    UserInfo userInfo;
    ImageView clearImage;
    CustomerServiceInfo socialUserInfo;
    /**
     * Read by the msgUserInfo case for nick name, portrait and phone; the shown code never assigns
     * it.
     */
    CustomerServiceInfo socialLoginResult;
    /**
     * Chat room found for the previous and current user ids in finishLogin, and later updated with
     * the new user's details in the msgUserInfo case.
     */
    ChatRoom localUser;
    /**
     * Previous user id from preferences, read in case 0 before it is overwritten with the new id;
     * finishLogin compares it with the new uid.
     */
    String lastUserId;
    /**
     * Counts handler results with what 4 and arg1 104; the code hint is shown and shaken when it
     * reaches exactly 3, and stays visible after a mode switch while it is 3 or more.
     */
    private int loginFailCount;
    /**
     * Created only in case 0 of processHandlerMsg, so finishLogin and the msgUserInfo case depend
     * on that case running first.
     */
    private ChatDataStore loginHelper;
    private TextView forgetPwdTv;
    private TextView loginTv;
    private TextView registerTv;
    private ImageView wxImage;
    private TextView agreeTv;
    private RelativeLayout eyeLayout;
    private ImageView eyeImage;
    private RelativeLayout.LayoutParams eyeOpenParams;
    private RelativeLayout.LayoutParams eyeCloseParams;
    private RelativeLayout passwordLoginLayout;
    private RelativeLayout codeLoginLayout;
    private RelativeLayout quickLoginLayout;
    private TextView switchModeTv;
    private TextView codeHintTv;
    private TextView getCodeTv;
    private EditText codeEdit;
    private int fromSource;
    /**
     * These two are used as message what codes, next to the literal cases 0, 1, 2 and 4.
     */
    private final int msgUserInfo = 13;
    private final int msgFinish = 14;
    /**
     * "1" means the password is stored after login, anything else stores an empty password;
     * tapping the agree text toggles it and its checkbox icon.
     */
    private String rememberPwdFlag = "1"; // 记住密码标志

    private String loginMode = "0"; // 登录模式，0：密码登录，1：验证码登录
    private int sourceCode = 100; // 登录来源


    //登录调用接口
    private void attemptLogin() {
        // All three fields are read whatever the mode, but only the ones needed by the current
        // loginMode are checked.
        final String name = accountEdit.getText().toString().trim();
        final String pwd = passwordEdit.getText().toString().trim();
        final String code = codeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.input_right_phone);
            return;
        }
        // Checks length only, not digits: "1380000" (7 characters) is rejected, and any 11 or more
        // characters pass.
        if (name.length() < 11) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.input_account_long_err);
            return;
        }
        // Mode "0" requires a password of at least 6 characters and runs LoginTask; any other mode
        // requires a code of exactly 4 characters and runs AltLoginTask.
        if (loginMode.equals("0")) {

            if (TextUtils.isEmpty(pwd)) {
                DialogManager.getInstance().showToast(getPageContext(), R.string.input_right_pwd);
                return;
            }
            if (pwd.length() < 6) {
                DialogManager.getInstance().showToast(getPageContext(), R.string.input_pwd_long_err);
                return;
            }
            DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.logining, false);
            // The network work runs off the UI thread, and the task keeps a reference to this
            // activity to report back.
            new Thread(new LoginTask(this, name, pwd)).start();

        } else {

            //验证码登录
            if (TextUtils.isEmpty(code)) {
                DialogManager.getInstance().showToast(getPageContext(), R.string.no_code);
                return;
            }

            if (code.length() != 4) {
                DialogManager.getInstance().showToastText(getPageContext(), "请输入4位的验证码");
                return;
            }

            DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.logining, false);
            new Thread(new AltLoginTask(this, name, code)).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the third-party login manager first, so the WeChat flow can finish
        // its own result before the register result is handled.
        ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request code 10 matches the register launch in onClick; a returned loginName
                // fills the account field with the cursor at the end and clears the stale
                // password.
                case 10:
                    if (data != null) {
                        String userName = data.getStringExtra("loginName");
                        accountEdit.setText(userName);
                        accountEdit.setSelection(userName.length());
                        passwordEdit.setText("");
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One listener serves every clickable view, dispatching on the view id.
        if (id == R.id.tv_register) {
            startActivityForResult(new Intent(getPageContext(), RegisterActivity.class), 10);
        } else if (id == R.id.tv_forget_pwd) {
            startActivity(new Intent(getPageContext(), ForgetPwdActivity.class));
        } else if (id == R.id.tv_login) {
            attemptLogin();
        } else if (id == R.id.img_wx) {
            ThirdLoginManager.getInstance().login(this, ThirdLoginManager.Platform.WX_CHAT, this);
        } else if (id == R.id.tv_agree) {
            //记住密码
            if ("1".equals(rememberPwdFlag)) {
                rememberPwdFlag = "0";
                agreeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_register_checkbox_default, 0, 0, 0);
            } else {
                rememberPwdFlag = "1";
                agreeTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_register_checkbox_select, 0, 0, 0);
            }
        } else if (id == R.id.rel_eye) {

            //点击眼睛事件
            if (passwordEdit.getTag().equals("0")) {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                passwordEdit.setTag("1");
                eyeImage.setBackgroundResource(R.drawable.shows);
                eyeImage.setLayoutParams(eyeOpenParams);
                DensityUtil.moveCursorToEnd(passwordEdit);
            } else {
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                eyeImage.setBackgroundResource(R.drawable.hides);
                eyeImage.setLayoutParams(eyeCloseParams);
                passwordEdit.setTag("0");
                DensityUtil.moveCursorToEnd(passwordEdit);
            }
        } else if (id == R.id.tv_swich_login_mode) {
            //切换登录模式
            if (loginMode.equals("0")) {
                //密码登录
                loginMode = "1";
                codeLoginLayout.setVisibility(View.GONE);
                passwordLoginLayout.setVisibility(View.VISIBLE);
                switchModeTv.setText("密码登录");
                registerTv.setVisibility(View.GONE);
                forgetPwdTv.setVisibility(View.GONE);
                codeHintTv.setVisibility(View.INVISIBLE);

            } else {
                //验证码登录
                loginMode = "0";
                passwordLoginLayout.setVisibility(View.GONE);
                codeLoginLayout.setVisibility(View.VISIBLE);
                switchModeTv.setText("验证码登录");
                registerTv.setVisibility(View.VISIBLE);
                forgetPwdTv.setVisibility(View.VISIBLE);

                // Keeps the code hint visible after three or more failed attempts when returning
                // to this state.
                if (loginFailCount >= 3) {
                    codeHintTv.setVisibility(View.VISIBLE);
                } else {
                    codeHintTv.setVisibility(View.INVISIBLE);
                }
            }

        } else if (id == R.id.tv_get_code) {
            // Sends the code to the trimmed account text; getCodeTv is passed along as the view
            // the helper works on.
            VerifyCodeUtils.sendVerifyCode(getPageContext(),
                    accountEdit.getText().toString().trim(), "5",
                    getCodeTv, "0");
        } else if (id == R.id.clear_image) {
            accountEdit.setText("");
        }
    }


    @Override
    public View initContentView() {
        setPageTitle(R.string.user_login_now);
        View view = View.inflate(getPageContext(), R.layout.activity_login, null);
        accountEdit = (EditText) findView(view, R.id.et_account);
        passwordEdit = (EditText) findView(view, R.id.et_pwd);

        forgetPwdTv = (TextView) findView(view, R.id.tv_forget_pwd);
        loginTv = (TextView) findView(view, R.id.tv_login);
        registerTv = (TextView) findView(view, R.id.tv_register);

        wxImage = (ImageView) findView(view, R.id.img_wx);
        agreeTv = (TextView) findView(view, R.id.tv_agree);


        eyeLayout = (RelativeLayout) findView(view, R.id.rel_eye);
        eyeImage = (ImageView) findView(view, R.id.img_eye);

        passwordLoginLayout = (RelativeLayout) findView(view, R.id.rel_password_login);
        codeLoginLayout = (RelativeLayout) findView(view, R.id.rel_code_login);
        switchModeTv = (TextView) findView(view, R.id.tv_swich_login_mode);

        codeEdit = (EditText) findView(view, R.id.et_verify_code);
        quickLoginLayout = (RelativeLayout) findView(view, R.id.rel_quick_login);
        codeHintTv = (TextView) findView(view, R.id.tv_code_hint);
        getCodeTv = (TextView) findView(view, R.id.tv_get_code);
        clearImage = (ImageView) findView(view, R.id.clear_image);


        passwordEdit.setTag("0");
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // Icon sizes in dp converted to pixels: 18x14 when the password is shown, 18x7 when it is
        // hidden, both centred in the eye layout.
        eyeOpenParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px((Context) this, 18), DensityUtil.dip2px((Context) this, 14));
        eyeCloseParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px((Context) this, 18), DensityUtil.dip2px((Context) this, 7));

        eyeCloseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        eyeOpenParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        eyeImage.setLayoutParams(eyeCloseParams);

        //密码输入框的监听
        passwordEdit.addTextChangedListener(new LoginInputFormatWatcher(this));

        return view;
    }

    @Override
    public void initListeners() {
        // The account watcher gets the activity itself, so it can reach the clear icon and other
        // fields.
        accountEdit.addTextChangedListener(new LoginNameWatcher(this));

        loginTv.setOnClickListener(this);
        registerTv.setOnClickListener(this);
        forgetPwdTv.setOnClickListener(this);

        wxImage.setOnClickListener(this);
        agreeTv.setOnClickListener(this);
        eyeLayout.setOnClickListener(this);
        codeLoginLayout.setOnClickListener(this);
        switchModeTv.setOnClickListener(this);
        quickLoginLayout.setOnClickListener(this);

        getCodeTv.setOnClickListener(this);
        clearImage.setOnClickListener(this);

        loginMode = "1";
        codeLoginLayout.setVisibility(View.GONE);
        passwordLoginLayout.setVisibility(View.VISIBLE);
        switchModeTv.setText("密码登录");
        registerTv.setVisibility(View.GONE);
        forgetPwdTv.setVisibility(View.GONE);
        codeHintTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes the progress dialog and shows the network error toast.
     */
    public void onNetworkError() {
        DialogManager.getInstance().dismissProgressDialog();
        DialogManager.getInstance().showToast(getPageContext(), R.string.net_die);
    }

    @Override
    public void initValues() {
        rememberPwdFlag = "1"; // 记住密码
        Intent intent = getIntent();

        // A saved login name brings back the saved password with it; the password is empty if
        // remember-password was off at the last login.
        if (!TextUtils.isEmpty(UserUtils.getUserValue(getPageContext(), "login_name"))) {
            passwordEdit.setText(UserUtils.getUserValue(getPageContext(), "pwd"));
            clearImage.setVisibility(View.VISIBLE);
            accountEdit.setText(UserUtils.getUserValue(getPageContext(), "login_name"));
            accountEdit.setSelection(accountEdit.getText().toString().trim().length());
        }
        // A loginName passed in the intent overrides the saved one and clears the prefilled
        // password, since it may belong to another account.
        if (!TextUtils.isEmpty(intent.getStringExtra("loginName"))) {
            accountEdit.setText(intent.getStringExtra("loginName"));
            accountEdit.setSelection(accountEdit.getText().toString().trim().length());
            passwordEdit.setText("");
        }

        if (null != intent) {
            sourceCode = intent.getIntExtra(EXTRA_FROM, 100);
            fromSource = intent.getIntExtra(EXTRA_DISPATCHING_EVENTS, 0);
        }
    }

    @Override
    public void processHandlerMsg(Message msg) {
        switch (msg.what) {
            case 0:
                // A user id of "0" or an empty token stops the flow with a toast; the progress
                // dialog is left open in this case.
                if (userInfo.getUserId().equals("0")) {
                    ToastUtils.showToast(this, "参数返回错误");
                    return;
                }

                if (TextUtils.isEmpty(userInfo.getToken())) {
                    ToastUtils.showToast(this, "返回结果错误");
                    return;
                }

                Map map = new HashMap<String, String>();
                // Event value is the account plus the source code, e.g. account "abc" from the
                // default source gives "abc_100".
                map.put("from", accountEdit.getText().toString().trim() + "_" + sourceCode);
                MobclickAgent.onEventObject(this, "login_from", map);

                loginHelper = new ChatDataStore(this);
                UserUtils.getUserValue(this, "login_name");
                SharedPreferences sp = SpUtils.getPreferences(this);
                lastUserId = sp.getString(SpUtils.KEY_USER_ID, "");
                String curUserId = userInfo.getUserId();

                // Chat messages are moved from the last stored user to the new one only when a
                // real previous id exists; an empty or "0" id skips this.
                if (!TextUtils.isEmpty(lastUserId) && !lastUserId.equals("0")) {
                    loginHelper.swapMessageDirections(lastUserId, curUserId);
                }

                // The new id must be stored after lastUserId is read, or the previous account
                // would be lost.
                sp.edit().putString(SpUtils.KEY_USER_ID, curUserId).apply();

                UserUtils.saveUserModel(getPageContext(), userInfo);
                UserUtils.saveUserConfig(getPageContext(), userInfo.getUserConfig());

                new ApiRequest()
                        .request(ApiClient.create(ApiService.class).getLoginData(RequestBuilder.buildParams()),
                        new LoginCheckCallback(this, curUserId));
                break;

            case 1:
                DialogManager.getInstance().dismissProgressDialog();
                // An account without a phone number is sent to the binding screen with the user
                // model; otherwise the model is saved and the main screen opens.
                if (TextUtils.isEmpty(userInfo.getPhone())) { // 没有电话号码
                    Intent in = new Intent(getPageContext(), UserUserInfoBindingPhoneActivity.class);
                    in.putExtra("bind", true);
                    in.putExtra("model", userInfo);
                    startActivity(in);
                    finish();
                } else {
                    UserUtils.saveUserModel(getPageContext(), userInfo);
                    startActivity(new Intent(getPageContext(), MainActivity.class));
                    finish();
                }
                break;
            case 2:
            // What 4 is the only result that can count toward the code hint; what 2 with arg1 104
            // falls through to the generic toast.
            case 4:
                DialogManager.getInstance().dismissProgressDialog();
                // arg1 -1 shows a system-access error; 105 opens a dialog saying the account has
                // been deregistered; other codes show msg.obj, or "登录失败" when it is null.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.system_visit_err);
                } else if (msg.arg1 == 104 && msg.what == 4) {
                    loginFailCount++;

                    // Equality means the shake plays once, on the third failure; later failures
                    // leave the hint visible without replaying it.
                    if (loginFailCount == 3) {
                        codeHintTv.setVisibility(View.VISIBLE);
                        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake_x);  // 加载动画资源文件
                        codeHintTv.startAnimation(shake);
                    }
                    DialogManager.getInstance().showToastText(getPageContext(), msg.obj.toString());

                } else if (105 == msg.arg1) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TipsDialogFragment.KEY_CONTENT, "该账号已被注销，如需重新注册登录，请联系示例商城客服");
                    bundle.putString(TipsDialogFragment.KEY_SURE_TEXT, "确定");
                    ConfirmDialogFragment dialog = (ConfirmDialogFragment) Fragment.instantiate(this, ConfirmDialogFragment.class.getName(), bundle);

                    // Both buttons close the dialog, and the tapped view is marked selected first.
                    dialog.setOnOptionClickListener((v, data) -> {
                        v.setSelected(true);
                        if (v.getId() == R.id.textview_cancel) {
                            dialog.getDialog().dismiss();
                        } else {
                            dialog.getDialog().dismiss();
                        }
                    });
                    dialog.showDialog(getSupportFragmentManager(), "confirmFragmentDialog");
                } else {
                    if (null != msg.obj) {
                        DialogManager.getInstance().showToastText(this, msg.obj.toString());
                    } else {
                        DialogManager.getInstance().showToastText(this, "登录失败");
                    }
                }
                break;

            case msgUserInfo:
                DialogManager.getInstance().dismissProgressDialog();
                // Sets the new and previous user ids on the room, then overrides name, portrait
                // and phone only with non-empty values; a head image wins over an avatar.
                localUser.setUserId(UserUtils.getUserId(this));
                localUser.setLastUserId(lastUserId);

                if (!TextUtils.isEmpty(socialLoginResult.getNickName())) {
                    localUser.setRoomName(socialLoginResult.getNickName());
                }

                if (!TextUtils.isEmpty(socialLoginResult.getHeadImg())) {
                    localUser.setRoomPortrait(socialLoginResult.getHeadImg());
                } else if (!TextUtils.isEmpty(socialLoginResult.getAvatar())) {
                    localUser.setRoomPortrait(socialLoginResult.getAvatar());
                }

                if (!TextUtils.isEmpty(socialLoginResult.getPhone())) {
                    localUser.setPhone(socialLoginResult.getPhone());
                }

                // The room is saved before finish, so the update is stored even though the screen
                // closes.
                loginHelper.updateChatRoom(localUser);
                finish();
                break;
            case msgFinish:
                DialogManager.getInstance().dismissProgressDialog();
                finish();
                break;
        }
    }

    /**
     * 初始化信息,处理第三方登录
     */
    private void thirdPartyLogin(ThirdUserInfo user) {
        // The third-party profile is processed on a background thread, following the same threaded
        // pattern as the other logins.
        new Thread(new ThirdLoginRunnable(this, user)).start();
    }

    @Override
    public void onLoginFailed(String errMsg) {
        DialogManager.getInstance().dismissProgressDialog();
        DialogManager.getInstance().showToastText(getPageContext(), errMsg);
    }

    @Override
    public void onLoginSuccess(ThirdUserInfo user) {
        // Called by the third-party manager when WeChat sign-in succeeds; the dialog is closed
        // before the background step starts.
        DialogManager.getInstance().dismissProgressDialog();
        thirdPartyLogin(user);
    }

    /**
     * Runs once login is confirmed: it saves the login name and, per the remember flag, the
     * password, marks the user logged in and starts the chat and XMPP services.
     */
    final void finishLogin(String uid) {
        UserUtils.saveUserValue(getPageContext(), "login_name", accountEdit.getText().toString().trim());
        Intent mainAct = new Intent(getPageContext(), MainActivity.class);
        startActivity(mainAct);

        // The trimmed password field is stored as is; after a code login it is whatever the field
        // held, possibly empty.
        if ("1".equals(rememberPwdFlag)) {
            UserUtils.saveUserValue(getPageContext(), "pwd", passwordEdit.getText().toString().trim());
        } else {
            UserUtils.saveUserValue(getPageContext(), "pwd", "");
        }


        EventBus.getDefault().post(new CartCountEvent());
        UserUtils.setLogin(getPageContext(), true);
        Intent chat = new Intent(this, ChatService.class);
        startService(chat);
        // 登录Xmpp聊天（用户的聊天名与密码）
        AccountManager.getInstance().setAccount(this, uid, userInfo.toImUser());
        startService(new Intent(this, SmackService.class));

        // fromSource 0 returns RESULT_OK to the caller; the CARNIVAL value opens CarnivalActivity
        // instead, and other values do neither.
        if (fromSource == 0) {
            setResult(RESULT_OK);
        } else if (fromSource == DispatchingEvent.CARNIVAL.getValue()) {
            ActivityNavigator.start(this, CarnivalActivity.class);
        }
        // Only a real previous account that differs from uid can need a chat-room update;
        // otherwise, or when no room is found, the screen closes at once.
        if (!TextUtils.isEmpty(lastUserId) && !lastUserId.equals("0") && !lastUserId.equals(uid)) {
            localUser = loginHelper.findChatRoom(lastUserId, uid);

            if (localUser != null) {
                // The activity stays open until the task's result reaches the handler, where the
                // msgUserInfo and msgFinish cases both close it.
                new Thread(new LoginUserInfoTask(this)).start();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }
}

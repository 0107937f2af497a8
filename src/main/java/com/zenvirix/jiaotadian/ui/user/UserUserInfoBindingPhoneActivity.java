/*
 * Binds a phone number to the current account using an SMS code and a password. The send-code
 * button checks the number and asks SmsUtils for a code, while the submit button validates the
 * form and runs BindPhoneRunnable on a new thread behind a progress dialog. On success
 * handleMessage stores the number as the local login name. If the intent's "bind" flag is set, it
 * then saves the UserInfo passed in and opens MainActivity; otherwise it returns the number to the
 * caller. The password field's tag, "0" for hidden and "1" for shown, drives the eye toggle.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ValidateUtils;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.model.user.UserInfo;
import com.zenvirix.jiaotadian.ui.MainActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.DensityUtil;
import common.base.utils.SmsUtils;

/**
 * 绑定手机号
 */
public class UserUserInfoBindingPhoneActivity extends BaseDataActivity implements View.OnClickListener {


    private EditText phoneEdit, codeEdit, inviteCodeEdit;
    EditText passwordEdit;
    ImageView clearPhoneButton;
    private ImageView eyeIcon;
    private TextView sendCodeButton, submitButton;
    private RelativeLayout.LayoutParams showEyeParams, hideEyeParams;
    private RelativeLayout eyeLayout;


    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_user_userinfo_phone, null);
        //手机
        phoneEdit = (EditText) getViewByID(view, R.id.et_user_userinfo_phone_phone);
        //密码
        passwordEdit = (EditText) getViewByID(view, R.id.et_user_userinfo_phone_pwd);
        //验证码
        codeEdit = (EditText) getViewByID(view, R.id.et_user_userinfo_phone_code);
        //发送验证码
        sendCodeButton = (TextView) getViewByID(view, R.id.tv_user_userinfo_phone_send_code);
        //提交
        submitButton = (TextView) getViewByID(view, R.id.tv_user_userinfo_phone_button);
        //邀请码
        inviteCodeEdit = (EditText) getViewByID(view, R.id.et_user_userinfo_phone_invite_code);
        //清除手机号
        clearPhoneButton = (ImageView) getViewByID(view, R.id.iv_user_userinfo_phone_clear);
        //显示隐藏密码
        eyeIcon = (ImageView) getViewByID(view, R.id.iv_user_userinfo_phone_eye);
        eyeLayout = (RelativeLayout) getViewByID(view, R.id.rl_user_userinfo_eye);


        //显示隐藏密码
        passwordEdit.setTag("0");
        // Tag "0" marks the password as hidden, which matches this password input type and the
        // hidden-eye size set below.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // The eye icon is 18x14 dp when the password is shown and 18x7 dp when it is hidden,
        // centred in both cases; the two params are built once and swapped on each toggle.
        showEyeParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 18), DensityUtil.dip2px(this, 14));
        hideEyeParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(this, 18), DensityUtil.dip2px(this, 7));
        showEyeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        hideEyeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Starts with the hidden-eye size to match tag "0".
        eyeIcon.setLayoutParams(hideEyeParams);
        passwordEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));

        return view;
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.uba_binding_phone);
    }

    @Override
    public void setListeners() {
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));

        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        eyeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_userinfo_phone_clear://清空手机号
                phoneEdit.setText("");
                break;
            case R.id.rl_user_userinfo_eye://显示隐藏密码

                // The tag, not the current input type, decides which way the toggle goes, so the
                // tag and the input type must always be changed together.
                if (passwordEdit.getTag().equals("0")) {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    passwordEdit.setTag("1");
                    eyeIcon.setBackgroundResource(R.drawable.icon_password_visible);
                    eyeIcon.setLayoutParams(showEyeParams);

                    // The cursor is moved to the end after the input type changes, so typing
                    // carries on after the existing text.
                    DensityUtil.setCursorToEnd(passwordEdit);
                } else {
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    eyeIcon.setBackgroundResource(R.drawable.icon_password_invisible);
                    eyeIcon.setLayoutParams(hideEyeParams);
                    passwordEdit.setTag("0");

                    DensityUtil.setCursorToEnd(passwordEdit);
                }
                break;
            case R.id.tv_user_userinfo_phone_send_code://发送验证码
                // Only the empty check and the phone-format check run before a code is requested.
                String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.uba_phone_tips);
                    return;
                }
                //判断手机号是否正确
                if (!ValidateUtils.isPhoneNumber(phone)) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.member_verify_phone);
                    return;
                }
                //获取验证码
                SmsUtils.getVerifyCode(getPageContext(), phone, "4", sendCodeButton, "0");
                break;
            case R.id.tv_user_userinfo_phone_button://绑定手机号
                submitBinding();
                break;
        }
    }

    /**
     * 绑定手机号
     */
    private void submitBinding() {
        // Checks run in this order: phone, code, empty password, then password length; the first
        // failure shows its toast and stops. Unlike the send-code path, the phone format is not
        // checked here.
        String phoneNum = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.uba_phone_tips);
            return;
        }
        String validaCode = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(validaCode)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.msbf_verification_code_tips);
            return;
        }
        String password = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.uf_password_tips);
            return;
        }
        // The password is trimmed before this test, so " abc12 " counts as 5 characters and is
        // rejected.
        if (password.length() < 6) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.register_password_less_than_6);
            return;
        }
        String userId = UserUtils.getUserId(this);
        // The dialog shown here is closed in handleMessage whatever message comes back.
        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.committing);
        new Thread(new BindPhoneRunnable(this, userId, password, validaCode, phoneNum)).start();
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed first, so every outcome closes the dialog opened by submitBinding.
        DialogManager.getInstance().dismissProgressDialog();
        switch (msg.what) {
            case 0:
                DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                // 更新成功，更新本地登录名
                String phoneNumber = phoneEdit.getText().toString().trim();
                // The saved number is read from the field again when the reply arrives, not taken
                // from the request that was sent.
                UserUtils.saveUserParam(getPageContext(), "login_name", phoneNumber);

                // When the "bind" extra is absent the flag defaults to false, and the result path
                // below is taken.
                if (getIntent().getBooleanExtra("bind", false)) {
                    // 保存用户信息
                    UserUtils.saveUserInfo(getPageContext(), (UserInfo) getIntent().getSerializableExtra("model"));
                    // 进入主页面
                    Intent intent = new Intent(getPageContext(), MainActivity.class);
                    startActivity(intent);
                    // Finishing here removes the binding form, so going back does not return to
                    // it.
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("phoneNum", phoneNumber);
                    // The caller receives RESULT_OK with the new number under phoneNum.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 100:
                // An arg1 of -1 shows the network-error text; any other value shows the text in
                // msg.obj.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.network_error);
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString() + "");
                }
                break;
            default:
                break;
        }
    }
}

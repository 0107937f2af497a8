/*
 * Password-reset screen: the user enters a phone number, requests a verification code, then types
 * and confirms a new password. submit checks the fields in order, stops at the first failure with
 * a toast, then shows a progress dialog and runs ForgetPwdRequestTask on a new thread.
 * handleResult dismisses that dialog, then either stores the password and restarts at login or
 * reports the error. The eye button toggles password visibility, using the edit's tag as its
 * state.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Context;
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
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.DensityUtil;
import app.common.VerifyCodeSender;

/**
 * 忘记密码
 *  */
public class ForgetPwdActivity extends BaseDataActivity implements
		View.OnClickListener {

	EditText phoneEdit;
	private EditText codeEdit;
	EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private TextView forgetCodeTv;
	private TextView submitTv;
	private RelativeLayout eyeLayout;
	private ImageView eyeImage;
	ImageView clearImage;
	private RelativeLayout.LayoutParams eyeOpenParams, eyeCloseParams;

	private TextView sendCodeTv;

	@Override
	public View createContentView() {
		View view = View.inflate(getPageContext(),
				R.layout.user_activity_forget_password, null);
		phoneEdit = (EditText) getViewByID(view, R.id.et_forgetpwd_mobile);
		codeEdit = (EditText) getViewByID(view, R.id.et_forgetpwd_code);
		forgetCodeTv = (TextView) getViewByID(view, R.id.tv_forget_code);
		passwordEdit = (EditText) getViewByID(view, R.id.et_registerpwd_newpwd);
		confirmPasswordEdit = (EditText) getViewByID(view, R.id.et_registerpwd_configpwd);
		submitTv = (TextView) getViewByID(view, R.id.tv_registerpwd_submit);
		eyeLayout = (RelativeLayout) getViewByID(view, R.id.rl_registerPwd_eye);
		eyeImage = (ImageView) getViewByID(view, R.id.iv_registerPwd_eye);
		sendCodeTv = (TextView) getViewByID(view, R.id.tv_register_get_code);
		clearImage = (ImageView) getViewByID(view,R.id.clear_image);
		
		// Tag "0" means masked and "1" means visible. The eye handler reads and flips the tag, so
		// it must be set before any click.
		passwordEdit.setTag("0");
		// The password variation masks the input.
		passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

		// Both icon sizes are 18 dp wide. The 14 dp height is used while the password is visible
		// and the 7 dp height while it is masked.
		eyeCloseParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx((Context) this, 18), DensityUtil.dpToPx((Context) this, 14));
		eyeOpenParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx((Context) this, 18), DensityUtil.dpToPx((Context) this, 7));
		eyeOpenParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		eyeCloseParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		// The icon starts with the 7 dp params to match the initial masked state.
		eyeImage.setLayoutParams(eyeOpenParams);

		// PhoneFormatWatcher is attached to the password field, not the phone field.
		passwordEdit.addTextChangedListener(new PhoneFormatWatcher(this));

		return view;
	}

	@Override
	public void initData() {
		setPageTitle(R.string.user_forget_password_title);
	}

	@Override
	public void setListeners() {
		phoneEdit.addTextChangedListener(new ClearButtonWatcher(this));
		forgetCodeTv.setOnClickListener(this);
		submitTv.setOnClickListener(this);
		eyeLayout.setOnClickListener(this);
		sendCodeTv.setOnClickListener(this);
		clearImage.setOnClickListener(this);
	}

	@Override
	public void handleResult(Message msg) {
		// The progress dialog from submit is dismissed first for every message, including
		// unhandled what values.
		DialogManager.getInstance().dismissDialog();
		switch (msg.what) {
		// what 0 is success. The trimmed new password is saved, and LoginActivity opens with
		// NEW_TASK and CLEAR_TASK, which clears the back stack so Back cannot return here.
		case 0:
			UserUtils.savePassword(this, passwordEdit.getText().toString().trim());
			DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			Intent intent = new Intent(getPageContext(), LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			break;
		case 100:
			// arg1 -1 shows the generic net_error string instead of the text in msg.obj.
			if (msg.arg1 != -1) {
				DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			} else {
				DialogManager.getInstance().showToastRes(getPageContext(), R.string.net_error);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clear_image:
			phoneEdit.setText("");
			break;
		case R.id.tv_register_get_code:
			String phone = phoneEdit.getText().toString().trim();
			// The phone goes to VerifyCodeSender without the length checks that submit applies.
			VerifyCodeSender.startVerifyCode(getPageContext(), phone, "3", sendCodeTv, "0");
			break;
		case R.id.tv_registerpwd_submit:
			submit();
			break;
		case R.id.rl_registerPwd_eye:
			// The tag decides the direction. Both branches swap the icon and its size and move the
			// cursor to the end after changing the input type.
			if (passwordEdit.getTag().equals("0")) {
				//显示密码
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				passwordEdit.setTag("1");
				eyeImage.setBackgroundResource(R.drawable.ic_eye_open);
				eyeImage.setLayoutParams(eyeCloseParams);
				DensityUtil.moveCursorToEnd(passwordEdit);
			} else {
				//隐藏密码
				passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				eyeImage.setBackgroundResource(R.drawable.ic_eye_close);
				eyeImage.setLayoutParams(eyeOpenParams);
				passwordEdit.setTag("0");
				DensityUtil.moveCursorToEnd(passwordEdit);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 提交
	 * */
	private void submit() {
		String phone = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			DialogManager.getInstance().showToastRes(getPageContext(), R.string.user_mobile_hint);
			return;
		}
		// Only a minimum of 11 characters is checked, so a 12-character entry passes.
		if (phone.length() < 11) {
			DialogManager.getInstance().showToastRes(getPageContext(), R.string.user_mobile_hint2);
			return;
		}
		String code = codeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(code)) {
			DialogManager.getInstance().showToastRes(getPageContext(), R.string.user_input_verify_code);
			return;
		}
		// The code must be exactly 4 characters, so "12345" is rejected like "123".
		if (code.length() != 4) {
			DialogManager.getInstance().showToast(getPageContext(), "请输入4位的验证码");
			return;
		}
		String password = passwordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			DialogManager.getInstance().showToastRes(getPageContext(), R.string.user_input_password);
			return;
		}
		// Passwords shorter than 6 characters are rejected.
		if (password.length() < 6) {
			DialogManager.getInstance().showToastRes(getPageContext(), R.string.user_input_password_again);
			return;
		}
		String confirmPassword = confirmPasswordEdit.getText().toString().trim();
		// Both fields are compared after trimming, so "abc123 " matches "abc123".
		if (!password.equals(confirmPassword)) {
			DialogManager.getInstance().showToast(getPageContext(), "两次输入的密码不一致");
			return;
		}
		// This dialog stays up until handleResult dismisses it.
		DialogManager.getInstance().showDialogRes(getPageContext(), R.string.doing_submit, false);
		// The request runs off the UI thread with the validated, trimmed phone, code and password.
		new Thread(new ForgetPwdRequestTask(this, phone, code, password)).start();
	}


}

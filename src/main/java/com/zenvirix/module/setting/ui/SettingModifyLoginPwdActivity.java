/*
 * Lets the user set a new login password for a phone number. The new password has a show/hide
 * toggle that the field's tag tracks as "0" (hidden) or "1" (shown). submitNewPwd checks the input
 * in a fixed order, shows a progress dialog and starts ModifyLoginPwdTask. processHandlerMessage
 * handles the result: what 0 saves the password and restarts at the login screen, and what 100
 * reports the failure.
 */
package com.zenvirix.module.setting.ui;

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

import app.common.DensityUtil;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.ui.user.LoginActivity;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 修改(找回)登录密码
 */
public class SettingModifyLoginPwdActivity extends BaseDataActivity implements
		View.OnClickListener {

	private EditText phoneEdit, confirmEdit;
	EditText pwdEdit;
	private TextView submitText;
	private RelativeLayout.LayoutParams visibleIconParams,hiddenIconParams;
	private ImageView eyeIcon;
	private RelativeLayout eyeContainer;

	@Override
	public void initValues() {
		setPageTitle(R.string.login_password);
	}

	@Override
	public View initView() {
		View view = View
				.inflate(getPageContext(), R.layout.setting_activity_modify_login_pwd, null);

		phoneEdit = (EditText) getViewByID(view,R.id.et_amlp_phone);
		pwdEdit = (EditText) getViewByID(view,R.id.et_amlp_pwd);
		confirmEdit = (EditText) getViewByID(view,R.id.et_amlp_pwd_confirm);
		submitText = (TextView) getViewByID(view,R.id.tv_amlp_submit);
		eyeContainer = (RelativeLayout) getViewByID(view,R.id.rl_crp_eye);
		eyeIcon = (ImageView) getViewByID(view,R.id.iv_crp_eye);
		// The tag records the visibility state: "0" means hidden, and onClick switches it to "1"
		// when the password is shown.
		pwdEdit.setTag("0");
		pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// The icon uses 18x14dp params while the password is shown and 18x7dp while it is hidden.
		// Both are centred in the container, and the icon starts out in the hidden size.
		visibleIconParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px((Context) this, 18),
				DensityUtil.dip2px((Context) this, 14));
		hiddenIconParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px((Context) this, 18),
				DensityUtil.dip2px((Context) this, 7));
		hiddenIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		visibleIconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		eyeIcon.setLayoutParams(hiddenIconParams);
		pwdEdit.addTextChangedListener(new PwdTextWatcher(this));
		return view;
	}

	@Override
	public void initListeners() {
		submitText.setOnClickListener(this);
		eyeContainer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_amlp_submit:// 提交
			submitNewPwd();
			break;
		case R.id.rl_crp_eye:
			if(pwdEdit.getTag().equals("0")){
				// The text class is set along with the variation flag; the cursor is moved
				// to the end after each switch because changing the input type can reset it.
				pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				pwdEdit.setTag("1");
				eyeIcon.setBackgroundResource(R.drawable.eye);
				eyeIcon.setLayoutParams(visibleIconParams);
				DensityUtil.setSelectionToEnd(pwdEdit);
			}else{
				pwdEdit.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
				eyeIcon.setBackgroundResource(R.drawable.eyed);
				eyeIcon.setLayoutParams(hiddenIconParams);
				pwdEdit.setTag("0");
				DensityUtil.setSelectionToEnd(pwdEdit);
			}
			break;
		}
	}

	/**
	 * 提交新的登录密码
	 */
	private void submitNewPwd() {
		// Each field is trimmed, so "  abc123 " becomes "abc123" and passes the 6-character
		// minimum.
		String phoneStr = phoneEdit.getText().toString().trim();
		String newPwdStr = pwdEdit.getText().toString().trim();
		// The confirm field must match the first password field.
		String confirmPwdStr = confirmEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneStr)) {
			DialogManager.getInstance().showToast(getPageContext(), R.string.phone_cannot_empty);
			return;
		}
		// The checks stop at the first failure, in this order: phone present, phone at least 6
		// characters, password present, password at least 6, confirmation equal. For example,
		// phone "12345" fails at the second check.
		if (phoneStr.length()<6) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.phone_number_length_can_not_less_than_6));
			return;
		}

		if (TextUtils.isEmpty(newPwdStr)) {
			DialogManager.getInstance().showToast(getPageContext(), R.string.input_new_pwd);
			return;
		}
		if (newPwdStr.length()<6) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.input_pwd_least_6));
			return;
		}
		if (!newPwdStr.equals(confirmPwdStr)) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.confirm_pwd_better_than_confirm_pwd));
			return;
		}

		DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.committing_wait);
		// The task is given the trimmed phone and password. The progress dialog is dismissed in
		// processHandlerMessage.
		new ModifyLoginPwdTask(this,phoneStr,newPwdStr).start();
	}

	@Override
	public void processHandlerMessage(Message msg) {
		DialogManager.getInstance().dismissProgressDialog();
		switch (msg.what) {
		case 0:// 修改成功
			DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			// 重新存储密码
			UserUtils.savePassword(this, pwdEdit.getText().toString().trim());
			Intent intent=new Intent(getPageContext(),LoginActivity.class);
			// NEW_TASK with CLEAR_TASK removes the existing activities, so Back from the login
			// screen does not return here.
			intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK|Intent. FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			finish();
			break;
		case 100:// 失败
			// -1 shows the generic error string. Any other code shows the server message from obj.
			switch (msg.arg1) {
			case -1:
				DialogManager.getInstance()
						.showToast(getPageContext(), R.string.error);
				break;
			default:
				DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
				break;
			}
			break;
		}
	}
}

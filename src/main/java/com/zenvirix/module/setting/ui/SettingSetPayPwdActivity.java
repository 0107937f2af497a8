/*
 * Sets or changes the payment password. requestVerifyCode asks for an SMS code through
 * SendCodeTask, and submitPayPwd checks the form and runs SetPayPwdTask. Both tasks show a
 * progress dialog first. processHandlerMessage dismisses it and acts on what: 0 means the code was
 * sent and starts a 60-second countdown, 1 means success and closes with RESULT_OK, and 100
 * reports a failure.
 */
package com.zenvirix.module.setting.ui;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ui.BaseDataActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.utils.CountDownUtils;
import com.zenvirix.jiaotadian.util.UserUtils;

/**
 * 修改（设置）支付密码
 */
public class SettingSetPayPwdActivity extends BaseDataActivity implements
		View.OnClickListener {

	/**
	 * These fields are package-private, unlike sendCodeText and submitText, so other classes in
	 * this package can reach them.
	 */
	EditText phoneEdit,newPwdEdit;
	EditText confirmPwdEdit;
	EditText codeEdit;
	private TextView sendCodeText, submitText;

	@Override
	public void initValues() {
		setPageTitle(R.string.set_pay_pwd);
	}

	@Override
	public View initView() {
		View view = View
				.inflate(getPageContext(), R.layout.setting_activity_set_pay, null);

		phoneEdit = (EditText) getViewByID(view,R.id.et_aset_phone);
		newPwdEdit = (EditText) getViewByID(view,R.id.et_aset_pwd);
		confirmPwdEdit = (EditText) getViewByID(view,R.id.et_aset_pwd_confirm);
		sendCodeText = (TextView) getViewByID(view,R.id.tv_aset_send_code);
		submitText = (TextView) getViewByID(view,R.id.tv_aset_submit);
		codeEdit = (EditText) getViewByID(view,R.id.et_aset_code);
		return view;
	}

	@Override
	public void initListeners() {
		sendCodeText.setOnClickListener(this);
		submitText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_aset_send_code:
			requestVerifyCode();
			break;
		case R.id.tv_aset_submit:// 提交
			submitPayPwd();
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void requestVerifyCode() {
		DialogManager.getInstance().showProgressDialog(getPageContext(), getString(R.string.committing_wait));
		// The code is requested for the saved "login_name" value, not for the number typed into
		// phoneEdit.
		String phone = UserUtils.getUserInfo(getPageContext(), "login_name");
		new SendCodeTask(this,phone).start();
	}

	/**
	 * 提交支付密码
	 */
	private void submitPayPwd() {
		// phoneEdit is checked only for being non-empty. It has no length check and is not passed
		// to either task from here.
		if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_phone_number));
			return;
		}

		if (TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_veryfi_code));
			return;
		}
		// The verification code must be at least 6 characters after trimming, so "12345" is
		// rejected.
		if (codeEdit.getText().toString().trim().length()<6) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_correct_veryfi_code));
			return;
		}

		// The password checks run in order: new password present, at least 6 characters,
		// confirmation present, at least 6 characters, then the two must be equal. The first
		// failure shows its toast and stops the submit.
		if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_new_pwd));
			return;
		}
		if (newPwdEdit.getText().toString().trim().length()<6) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.pay_pwd_least_6));
			return;
		}

		if (TextUtils.isEmpty(confirmPwdEdit.getText().toString().trim())) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.please_input_confirm_pwd));
			return;
		}
		if (confirmPwdEdit.getText().toString().trim().length()<6) {
			DialogManager.getInstance().showToast(getPageContext(), getString(R.string.confirm_pwd_least_6));
			return;
		}
		if (!newPwdEdit.getText().toString().trim()
				.equals(confirmPwdEdit.getText().toString().trim())) {
			DialogManager.getInstance().showToast(getPageContext(),
					getString(R.string.confirm_pwd_better_than_confirm_pwd));
			return;
		}
		DialogManager.getInstance().showProgressDialog(getPageContext(), getString(R.string.committing_wait));
		// The task gets only this activity, so it reads the form fields itself.
		new SetPayPwdTask(this).start();
	}

	@Override
	public void processHandlerMessage(Message msg) {
		DialogManager.getInstance().dismissProgressDialog();
		switch (msg.what) {
		case 0:// 验证码已发送
			// The send label is enabled again before CountDownUtils starts its 60-second countdown
			// on that label.
			sendCodeText.setEnabled(true);
			DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			CountDownUtils.getInstance()
					.startCountDown(sendCodeText, 60,getPageContext());
			break;
		case 1:
			DialogManager.getInstance().showToast(getPageContext(), (String) msg.obj);
			// RESULT_OK tells the caller that the payment password was set.
			setResult(RESULT_OK);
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

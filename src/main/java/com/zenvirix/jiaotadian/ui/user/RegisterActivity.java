/*
 * Runs the sign-up screen. initView inflates the layout, finds the widgets and starts the password
 * masked. initListeners sends every tappable widget to the single onClick switch, which dispatches
 * by view id. The register button validates the trimmed inputs and the agreement box, shows a
 * progress dialog and starts RegisterTask on a new thread. processHandlerMessage dismisses that
 * dialog and handles message codes 0 and 100.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.content.Intent;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ui.BaseHandlerActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;
import com.zenvirix.jiaotadian.ui.WebViewHelperActivity;

import app.common.DensityUtil;
import app.common.VerifyCodeSender;

public class RegisterActivity extends BaseHandlerActivity implements View.OnClickListener {
    private EditText codeEdit;
    EditText phoneEdit;
    EditText passwordEdit;
    EditText recommendEdit;
    EditText inviteCodeEdit;
    private TextView sendCodeTv;
    private TextView agreementTv;
    private CheckBox agreeCheckBox;
    private LinearLayout agreementLayout;
    private RelativeLayout eyeLayout;
    private ImageView eyeIcon;
    ImageView clearPhoneIv;
    private TextView helperTv;
    private TextView registerTv;
    private TextView cancelTv;
    /**
     * The eye icon has two sizes, both centered in the eye area. The show size is used while the
     * password is masked and the hide size while it is visible.
     */
    private RelativeLayout.LayoutParams eyeShowParams;
    private RelativeLayout.LayoutParams eyeHideParams;

    /**
     * These listeners use fields set in initView, so initView must run first. The phone field also
     * gets a RegisterTextWatcher that is given this activity.
     */
    @Override // com.albetia.hhbaseutils.ui.BaseHandlerActivity
    public void initListeners() {
        this.phoneEdit.addTextChangedListener(new RegisterTextWatcher(this));
        this.agreementTv.setOnClickListener(this);
        this.agreementLayout.setOnClickListener(this);
        this.helperTv.setOnClickListener(this);
        this.registerTv.setOnClickListener(this);
        this.cancelTv.setOnClickListener(this);
        this.eyeLayout.setOnClickListener(this);
        this.sendCodeTv.setOnClickListener(this);
        this.clearPhoneIv.setOnClickListener(this);
    }

    /**
     * One handler serves every registered widget, chosen by view id; an unknown id falls to
     * default and does nothing.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                return;
            case R.id.tv_getcode:
                // Passes the trimmed phone number as typed, together with the send-code TextView
                // itself, to VerifyCodeSender; nothing checks the phone before this call.
                VerifyCodeSender.startVerifyCode(getPageContext(), this.phoneEdit.getText().toString().trim(), "1", this.sendCodeTv, "0");
                return;
            case R.id.tv_helper:
                Intent helperIntent = new Intent(getPageContext(), WebViewHelperActivity.class);
                helperIntent.putExtra("title", getString(R.string.help_center));
                helperIntent.putExtra("helper_id", "5");
                startActivity(helperIntent);
                return;
            case R.id.tv_register:
                submitRegister();
                return;
            case R.id.tv_agreement:
                // The agreement page URL is the configured base URL plus a fixed path.
                Intent agreementIntent = new Intent(getPageContext(), WebViewHelperActivity.class);
                agreementIntent.putExtra("title", "用户协议");
                agreementIntent.putExtra("url", ImageConfig.baseUrl + "explainsetting/5.html");
                startActivity(agreementIntent);
                return;
            case R.id.ll_agreement:
                // Tapping anywhere on the agreement row flips the checkbox, and submitRegister
                // requires it to be checked.
                this.agreeCheckBox.setChecked(!this.agreeCheckBox.isChecked());
                return;
            case R.id.ll_eye:
                // The tag records the mode: "0" means masked and "1" means visible, starting from
                // the "0" set in initView. Each branch swaps the input type, the icon drawable and
                // the icon size together, so the three always agree.
                if (this.passwordEdit.getTag().equals("0")) {
                    // The visible-password variation shows the text.
                    this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    this.passwordEdit.setTag("1");
                    this.eyeIcon.setBackgroundResource(R.drawable.eye_close);
                    this.eyeIcon.setLayoutParams(this.eyeHideParams);
                    DensityUtil.moveCursorToEnd(this.passwordEdit);
                    return;
                }
                // The password variation masks the text.
                this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                this.eyeIcon.setBackgroundResource(R.drawable.eye_open);
                this.eyeIcon.setLayoutParams(this.eyeShowParams);
                this.passwordEdit.setTag("0");
                DensityUtil.moveCursorToEnd(this.passwordEdit);
                return;
            case R.id.iv_clear_phone:
                // Setting the text to empty also fires the phone field's text watcher.
                this.phoneEdit.setText("");
                return;
            default:
                return;
        }
    }

    /**
     * Checks stop at the first failure with a toast. Every length is measured on trimmed text, so
     * a password " abcde " becomes "abcde" with length 5 and is rejected as shorter than 6. A code
     * "123" fails the exactly-4 check.
     */
    private void submitRegister() {
        String phone = this.phoneEdit.getText().toString().trim();
        String code = this.codeEdit.getText().toString().trim();
        String pwd = this.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.userphone_null);
        } else if (TextUtils.isEmpty(code)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.verifycode_null);
        } else if (code.length() != 4) {
            DialogManager.getInstance().showToast(getPageContext(), "请输入4位的验证码");
        } else if (TextUtils.isEmpty(pwd)) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.userpws_null_hint);
        } else if (pwd.length() < 6) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.pwdlenght_error);
        } else if (!this.agreeCheckBox.isChecked()) {
            DialogManager.getInstance().showToast(getPageContext(), R.string.rigister_no_agreement);
        } else {
            // The progress dialog stays up until processHandlerMessage, which dismisses it at the
            // start of every message.
            DialogManager.getInstance().showDialog(getPageContext(), R.string.registering, false);
            // The entered phone, code and password go to RegisterTask with this activity, and the
            // task runs on its own thread rather than the UI thread.
            new Thread(new RegisterTask(this, phone, code, pwd)).start();
        }
    }

    /**
     * The dialog is dismissed for every message, including unknown codes, before msg.what is
     * examined.
     */
    @Override // com.albetia.hhbaseutils.ui.BaseHandlerActivity
    public void processHandlerMessage(Message msg) {
        DialogManager.getInstance().dismissDialog();
        switch (msg.what) {
            // On code 0, msg.obj must be non-null because its text is shown. The phone number is
            // read again from the field and returned under "loginName" with RESULT_OK before the
            // screen closes.
            case 0:
                DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                Intent intent = new Intent();
                intent.putExtra("loginName", this.phoneEdit.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                return;
            case 100:
                // An arg1 of -1 selects the generic load-error string; any other arg1 shows
                // msg.obj's text instead.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.data_load_error);
                    return;
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Builds and returns the view tree for the base class. Widgets are found on the inflated view,
     * not on the activity.
     */
    @Override // com.albetia.hhbaseutils.ui.BaseHandlerActivity
    public View initView() {
        setPageTitle(R.string.register_page);
        View registerView = View.inflate(getPageContext(), R.layout.activity_register, null);
        this.phoneEdit = (EditText) findView(registerView, R.id.et_phone);
        this.codeEdit = (EditText) findView(registerView, R.id.et_code);
        this.agreementTv = (TextView) findView(registerView, R.id.tv_agreement);
        this.passwordEdit = (EditText) findView(registerView, R.id.et_password);
        this.agreementLayout = (LinearLayout) findView(registerView, R.id.ll_agreement);
        this.agreeCheckBox = (CheckBox) findView(registerView, R.id.cb_agree_protocol);
        this.helperTv = (TextView) findView(registerView, R.id.tv_helper);
        this.registerTv = (TextView) findView(registerView, R.id.tv_register);
        this.cancelTv = (TextView) findView(registerView, R.id.tv_cancel);
        this.inviteCodeEdit = (EditText) findView(registerView, R.id.et_invite_code);
        this.recommendEdit = (EditText) findView(registerView, R.id.et_recommend_mem);
        this.eyeLayout = (RelativeLayout) findView(registerView, R.id.ll_eye);
        this.eyeIcon = (ImageView) findView(registerView, R.id.iv_eye);
        this.sendCodeTv = (TextView) findView(registerView, R.id.tv_getcode);
        this.clearPhoneIv = (ImageView) findView(registerView, R.id.iv_clear_phone);
        // Tag "0" and the password input type start the field masked, which matches the
        // eyeShowParams size applied below; onClick reads this tag to choose a branch.
        this.passwordEdit.setTag("0");
        this.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The two icons share an 18dp width but differ in height, 14dp versus 7dp.
        this.eyeHideParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(this, 18), DensityUtil.dpToPx(this, 14));
        this.eyeShowParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(this, 18), DensityUtil.dpToPx(this, 7));
        // Both sizes keep the icon centered in the eye area.
        this.eyeHideParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.eyeShowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.eyeIcon.setLayoutParams(this.eyeShowParams);
        // The password field gets a RegisterPhoneTextWatcher, which is a different class from the
        // RegisterTextWatcher added to the phone field in initListeners.
        this.passwordEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));
        return registerView;
    }

    /**
     * Nothing to load: all setup happens in initView and initListeners.
     */
    @Override // com.albetia.hhbaseutils.ui.BaseHandlerActivity
    public void initValues() {
    }
}

/*
 * Edits the signed-in user's profile: head image, nickname, sex, phone binding and WeChat binding.
 * It also shows grade, manager phone, balance and introduction rows, the last three taken from the
 * CustomerInfo passed in the intent. Most edits open a progress dialog and start a Runnable on a
 * new thread. processHandlerMessage closes that dialog first on every message, then updates views
 * by msg.what and, for what 1, by the pendingType recorded before the request. userInfo must be
 * set before refreshView, the click handlers or the message handler read it.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageCropUtils;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.BaseLoadStateActivity;
import com.albetia.hhbaseutils.ScreenUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.DialogArgs;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsWithImageDialogFragment;
import com.zenvirix.jiaotadian.model.user.CustomerInfo;
import com.zenvirix.jiaotadian.model.user.UserInfo2;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.image.loader.ImageLoader;
import app.login.callback.LoginCallback;
import app.login.model.ThirdLoginModel;
import app.thirdparty.login.LoginManager;

import java.util.ArrayList;

/**
 * 功能：修改用户信息
 */

public class UserUserInfoEditActivity extends BaseLoadStateActivity implements View.OnClickListener, LoginCallback {

    /**
     * Intent extra key used both to receive the CustomerInfo in initValues and to pass it on to
     * EditIntroductionActivity.
     */
    public static String USER_CENTER_KEY = "user_center";
    /**
     * Request code for the introduction editor; onClick starts that editor with the literal 5, so
     * the two must stay equal for onActivityResult to match it.
     */
    public final int REQUEST_CODE = 5;
    /**
     * Records which field the last update targeted: "1" head image, "3" sex, "4" WeChat are set
     * here, and processHandlerMessage also reacts to "2" for the nickname.
     */
    String pendingType;
    String dialogTitle;
    /**
     * Must be non-null before refreshView, onClick, onImagesSelected, onActivityResult or
     * processHandlerMessage read it.
     */
    UserInfo2 userInfo;
    private FrameLayout headLayout;//头像布局
    private ImageView headImage;//头像图片
    private LinearLayout nickNameLayout;//昵称布局
    private TextView nickNameText;//昵称文本
    private TextView maleText;//男文本
    private TextView femaleText;//女文本
    private LinearLayout phoneLayout;//手机布局
    private TextView phoneText;//手机文本
    private LinearLayout wechatLayout;//微信布局
    private TextView wechatText;//微信文本
    private LinearLayout businessLayout;//业务经理手机号
    private TextView positionText;//职位
    private TextView managerPhoneText;
    private TextView balanceText;//余额
    private RelativeLayout introductionLayout;//简介布局
    private TextView introductionText;//简介文本

    /**
     * Null when the intent has no such extra; refreshView then leaves the manager phone, balance
     * and introduction rows untouched.
     */
    private CustomerInfo customer;


    /**
     * Copies userInfo, and customer when present, into the views; it is called only for a what 0
     * message whose userInfo code is 100.
     */
    private void refreshView() {
        ImageLoader.getInstance().loadCircleCropped(getPageContext(), R.drawable.head_image_default,
                userInfo.getHeadImg(), headImage);
        nickNameText.setText(userInfo.getNickName());
        // Sex "0" checks male; any other value, including null, checks female.
        if ("0".equals(userInfo.getSex())) {
            maleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_circle, 0);
            femaleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uncheck_circle, 0);
        } else {
            femaleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_circle, 0);
            maleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uncheck_circle, 0);

        }

        // The raw phone decides which state is shown, but the text displayed is getDisplayLoginName();
        // with no phone the row invites setting one and shows the settings icon.
        if (!TextUtils.isEmpty(userInfo.getLoginName())) {
            phoneText.setText(userInfo.getDisplayLoginName());
            phoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            phoneText.setText(getString(R.string.click_to_setting));
            phoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.settings, 0);
        }

        if (!TextUtils.isEmpty(userInfo.getWxOpenId())) {
            wechatText.setText(getString(R.string.already_binding));
            wechatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            wechatText.setText(getString(R.string.click_to_binding));
            wechatText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.settings, 0);
        }


        if (!TextUtils.isEmpty(userInfo.getGradeName())) {
            // Grade is shown as name(code); for example, name "A" with code "1" gives "A(1)". With
            // no name the row reads not set.
            positionText.setText(userInfo.getGradeName() + "(" + userInfo.getGradeCode() + ")");
            //设置文字边上的图片
            positionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            positionText.setText(getString(R.string.not_set));
        }

        if (customer != null) {
            // An empty manager phone leaves the row's existing text, while an empty balance is
            // shown as 0.00 instead of blank.
            if (!TextUtils.isEmpty(customer.getManagerPhone())) {
                managerPhoneText.setText(customer.getManagerPhone());
            }

            if (!TextUtils.isEmpty(customer.getBalance())) {
                balanceText.setText(customer.getBalance());
            } else {
                balanceText.setText("0.00");
            }


            if (!TextUtils.isEmpty(customer.getIntroduction())) {
                // The introduction is indented with three tabs, and the placeholder used for an
                // empty one keeps the same indent.
                introductionText.setText("\t\t\t" + customer.getIntroduction());
            } else {
                introductionText.setText("\t\t\t暂无");
            }

        }


    }


    /**
     * Shows the keyboard if hidden and hides it if shown; HIDE_NOT_ALWAYS keeps a keyboard the
     * user opened explicitly from being hidden.
     */
    final void toggleInput() {
        InputMethodManager imm = (InputMethodManager) getPageContext().getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Opens an EditDialogFragment with the manager phone title, input type 1 and a 20 character
     * limit; what happens on confirm is left to EditInfoDialogClickListener, which gets both this
     * activity and the fragment.
     */
    private void showNickNameDialog() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "业务经理手机号");
        bundle.putInt("input_type", 1);
        bundle.putInt("max_length", 20);
        EditDialogFragment inputFragment = (EditDialogFragment) Fragment.instantiate(this, EditDialogFragment.class.getName(), bundle);
        inputFragment.init(this, new EditInfoDialogClickListener(this, inputFragment));
        inputFragment.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }


    @Override
    public void initListeners() {
        // This activity is the single click listener and onClick dispatches by view id; both the
        // introduction row and its text are registered so either one opens the editor.
        headLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        maleText.setOnClickListener(this);
        femaleText.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        businessLayout.setOnClickListener(this);
        introductionLayout.setOnClickListener(this);
        introductionText.setOnClickListener(this);

    }

    @Override
    public boolean initPageState() {
        setPageTitle(R.string.update_member_info);

        return false;
    }

    @Override
    public void onLoginCancel() {

        DialogManager.getInstance().dismissProgressDialog();

        DialogManager.getInstance().showToast(getPageContext(), R.string.cancel);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled screen leaves the views as they
        // were.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1002:
                    // The head image path was already stored on userInfo in onImagesSelected, so here
                    // only the upload of type "1" is started with that path.
                    pendingType = String.valueOf(1);
                    updateUserField(pendingType, "", userInfo.getHeadImg());
                    break;
                case 2: {
                    // The binding screen returns the number in phoneNum; it is stored on userInfo
                    // and shown in display form without another server call.
                    String phone = data.getStringExtra("phoneNum");
                    userInfo.setLoginName(phone);
                    phoneText.setText(userInfo.getDisplayLoginName());
                    break;
                }
                case 3: {
                    // Request code 3 reloads the page data.
                    loadPageData();
                    break;
                }
                case REQUEST_CODE: {
                    // The edited introduction returns in introduction_already_modify and replaces
                    // customer's copy, so customer must be non-null here.
                    String introductionAlready = data.getStringExtra("introduction_already_modify");
                    customer.setIntroduction(introductionAlready);
                    introductionText.setText(customer.getIntroduction());
                    break;

                }
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_user_edit_head_layout:
                // The image picker opens only when checkAndRequestPermissions returns false for
                // the storage permissions; one image is asked for.
                if (!checkAndRequestPermissions(PermissionNames.STORAGE_PERMISSIONS, getString(R.string.failed_to_read))) {
                    chooseImages(1, true);
                }
                break;
            case R.id.ll_user_edit_nick_name_layout:
                // The current nickname text becomes the dialog's default input, and "2" is passed
                // as the input type.
                showEditDialog(R.string.user_center_edit_nickname, nickNameText.getText().toString().trim(), R.string.user_edit_info_nickname_hint, "2");
                break;
            case R.id.ll_user_edit_business_layout:
                showNickNameDialog();
                break;
            case R.id.tv_user_edit_female:
                // 未选中则上传修改
                pendingType = String.valueOf(3);
                // Female is sent as "1" only when the current sex is "0", so tapping the already
                // checked option sends nothing.
                if ("0".equals(userInfo.getSex())) {
                    updateUserField(pendingType, "1", "");
                }
                break;
            case R.id.tv_user_edit_male:
                pendingType = String.valueOf(3);
                // Male is sent as "0" only when the current sex is not "0".
                if (!"0".equals(userInfo.getSex())) {
                    updateUserField(pendingType, "0", "");
                }
                break;
            case R.id.ll_user_edit_wechat_layout:

                pendingType = String.valueOf(4);
                // Only an account without a WeChat open id starts the WeChat login; this activity
                // is passed as the LoginCallback that receives the outcome.
                if (TextUtils.isEmpty(userInfo.getWxOpenId())) {
                    LoginManager.getInstance().login(this, LoginManager.LoginType.WX_CHAT, this);
                }
                break;
            case R.id.ll_user_edit_phone_layout:
                // The binding screen opens only when no phone is set, so a bound phone row does
                // nothing on tap.
                if (TextUtils.isEmpty(userInfo.getLoginName())) {
                    Intent intent = new Intent(getPageContext(), UserUserInfoBindingPhoneActivity.class);
                    startActivityForResult(intent, 2);
                }
                break;
            case R.id.rl_user_info_edit_introduction_all:
            case R.id.tv_user_edit_introduction:
                Intent intent = new Intent(this, EditIntroductionActivity.class);
                // The customer is passed to the editor under the same key it arrived with.
                intent.putExtra(UserUserInfoEditActivity.USER_CENTER_KEY, customer);
                intent.putExtra(EditIntroductionActivity.FROM_KEY, 0);
                startActivityForResult(intent, 5);
                break;


            default:
                break;
        }
    }


    /**
     * 修改昵称
     */
    final void updateNickname(final String nickName) {

        // Shows the "updating" dialog before the background thread starts; it is closed in
        // processHandlerMessage or onLoginError.
        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.updating);
        new Thread(new ChangeManagerRunnable(this, nickName)).start();

    }

    /**
     * Starts UserInfoEditRunnable on a new thread with the given string and, unlike
     * updateUserField and sendRequest, shows no progress dialog; loadPageData passes the user id
     * here.
     */
    private void uploadHeadImage(final String imagePath) {

        new Thread(new UserInfoEditRunnable(this, imagePath)).start();

    }

    /**
     * Shows dialogTitle with the given image; either button dismisses it, and a
     * DismissDialogRunnable is also posted to the activity handler to run 2000 ms later.
     */
    private void showTipsDialog(int drawable) {
        Bundle bundle = new Bundle();
        bundle.putString(DialogArgs.TITLE, dialogTitle);
        bundle.putInt(DialogArgs.IMAGE, drawable);

        final TipsWithImageDialogFragment tipsFragment = (TipsWithImageDialogFragment) Fragment.instantiate(this, TipsWithImageDialogFragment.class.getName(), bundle);
        tipsFragment.setSelectListener((clickView, param) -> {
            clickView.setSelected(true);
            if (clickView.getId() == R.id.btn_tips_with_image_cancel) {
                tipsFragment.getDialog().dismiss();
            } else {
                tipsFragment.getDialog().dismiss();
            }
        });
        tipsFragment.show(getSupportFragmentManager(), "tipsWithImageFragment");
        getHandler().postDelayed(new DismissDialogRunnable(this, tipsFragment), 2000);
    }

    @Override
    public void loadPageData() {
        String userId = UserUtils.getUserId(getPageContext());
        uploadHeadImage(userId);
    }

    @Override
    protected void onImagesSelected(ArrayList<String> photos) {
        String path = ImageFileUtils.createImageFilePath();
        userInfo.setHeadImg(path);
        ImageCropUtils.startCrop(this, photos.get(0), path, 1, 1, 300);
    }

    @Override
    public void initValues() {
        setPageTitle(R.string.update_member_info);
        Intent intent = getIntent();
        // customer is null if the caller passed no extra, which refreshView tolerates but the
        // introduction result in onActivityResult does not.
        customer = (CustomerInfo) intent.getSerializableExtra(USER_CENTER_KEY);
    }

    @Override
    public View initView() {
        View view = View.inflate(getPageContext(), R.layout.activity_user_user_info_edit, null);
        headLayout = (FrameLayout) getViewByID(view, R.id.fl_user_edit_head_layout);
        headImage = (ImageView) getViewByID(view, R.id.iv_user_edit_head_image);
        nickNameLayout = (LinearLayout) getViewByID(view, R.id.ll_user_edit_nick_name_layout);
        nickNameText = (TextView) getViewByID(view, R.id.tv_user_edit_nick_name);
        maleText = (TextView) getViewByID(view, R.id.tv_user_edit_male);
        femaleText = (TextView) getViewByID(view, R.id.tv_user_edit_female);
        phoneLayout = (LinearLayout) getViewByID(view, R.id.ll_user_edit_phone_layout);
        phoneText = (TextView) getViewByID(view, R.id.tv_phone_phone);
        wechatLayout = (LinearLayout) getViewByID(view, R.id.ll_user_edit_wechat_layout);
        wechatText = (TextView) getViewByID(view, R.id.tv_user_edit_wechat);
        positionText = (TextView) getViewByID(view, R.id.tv_user_info_edit_position);
        businessLayout = (LinearLayout) getViewByID(view, R.id.ll_user_edit_business_layout);
        // managerPhoneText is bound to the tv_reg_time view id.
        managerPhoneText = (TextView) getViewByID(view, R.id.tv_reg_time);
        balanceText = (TextView) getViewByID(view, R.id.tv_user_info_edit_balance);
        introductionLayout = (RelativeLayout) getViewByID(view, R.id.rl_user_info_edit_introduction_all);
        introductionText = (TextView) getViewByID(view, R.id.tv_user_edit_introduction);

        return view;
    }


    /**
     * The head image caller passes type "1" with an empty male, and the sex callers pass "3" with
     * an empty headImage, so only the argument that matters for the type is filled.
     */
    final void updateUserField(final String type, final String male, final String headImage) {

        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.updating);
        new Thread(new UserInfoUpdateTask(this, type, male, headImage)).start();
    }

    /**
     * Hands the third-party login result from onLoginSuccess to ProfileSubmitTask on a new thread,
     * with a progress dialog shown first.
     */
    private void sendRequest(final ThirdLoginModel request) {

        DialogManager.getInstance().showProgressDialog(getPageContext(), R.string.updating);
        new Thread(new ProfileSubmitTask(this, request)).start();

    }

    private void showEditDialog(int titleId, String defaultInput, int hintId, final String inputType) {
        final Dialog infoDialog = new Dialog(getPageContext(), R.style.MyInfoDialog);
        View infoView = View.inflate(getPageContext(), R.layout.dialog_custom_edit_info, null);
        TextView title = (TextView) getViewByID(infoView, R.id.tv_edit_info_title);
        final EditText content = (EditText) getViewByID(infoView, R.id.et_edit_info_content);
        TextView cancel = (TextView) getViewByID(infoView, R.id.tv_edit_info_cancel);
        TextView enter = (TextView) getViewByID(infoView, R.id.tv_edit_info_enter);
        title.setText(titleId);
        content.setText(defaultInput);
        // defaultInput must be non-null because its length places the cursor at the end of the
        // prefilled text.
        content.setSelection(defaultInput.length());
        content.requestFocus();
        content.setHint(hintId);
        infoDialog.setContentView(infoView);
        WindowManager.LayoutParams params = infoDialog.getWindow()
                .getAttributes();
        // Dialog width is the screen width minus 100 dp, leaving a margin on
        // the sides.
        params.width = ScreenUtils.getScreenWidth(getPageContext()) - DensityUtils.dp2px(getPageContext(), 100.0F);
        infoDialog.getWindow().setAttributes(params);

        // Cancel and confirm each get a listener holding the dialog; the confirm listener also
        // gets the EditText so it can read the input.
        cancel.setOnClickListener(new DismissClickListener(this, infoDialog));

        enter.setOnClickListener(new ConfirmInputClickListener(this, content, infoDialog));
        infoDialog.show();
        // 手动弹出软键盘
        new Handler().postDelayed(new InitRunnable(this), 100);
    }

    @Override
    public void onLoginError(String text) {

        DialogManager.getInstance().dismissProgressDialog();

        DialogManager.getInstance().showToast(getPageContext(), text);

    }

    @Override
    public void processHandlerMessage(Message msg) {
        // Closing the dialog up front covers every what code, including ones that show nothing
        // else.
        DialogManager.getInstance().dismissProgressDialog();

        switch (msg.what) {
            case 0:
                // what 0 is the page load result; the load state follows userInfo's code: 100
                // success with a refresh, 101 no data, anything else failed.
                if (100 == userInfo.getCode()) {
                    changeLoadState(LoadState.SUCCESS);
                    refreshView();
                } else if (101 == userInfo.getCode()) {
                    changeLoadState(LoadState.NODATA);
                } else {
                    changeLoadState(LoadState.FAILED);
                }
                break;
            case 1:
                // what 1 is a successful update; msg.obj must be non-null for the toast, and which
                // views change depends on pendingType.
                DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());

                if ("2".equals(pendingType)) {
                    nickNameText.setText(userInfo.getNickName());
                    // The new nickname is saved under nick_name, and setResult uses type "1" for a
                    // nickname change and "2" for a head image change so the caller can tell them
                    // apart.
                    UserUtils.saveUserInfo(getPageContext(), "nick_name", userInfo.getNickName());

                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    setResult(Activity.RESULT_OK, intent);

                }

                if ("1".equals(pendingType)) {
                    ImageLoader.getInstance().loadCircleCropped(getPageContext(), R.drawable.head_image_default,
                            userInfo.getHeadImg(), headImage);
                    UserUtils.saveUserInfo(getPageContext(), "head_image", userInfo.getHeadImg());

                    Intent intent = new Intent();
                    intent.putExtra("type", "2");
                    setResult(Activity.RESULT_OK, intent);

                }

                if ("3".equals(pendingType)) {
                    // The checkmarks are redrawn from userInfo's sex with the same rule
                    // refreshView uses.
                    if ("0".equals(userInfo.getSex())) {
                        maleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_circle, 0);
                        femaleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uncheck_circle, 0);
                    } else {
                        femaleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.check_circle, 0);
                        maleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.uncheck_circle, 0);

                    }
                }
                if ("4".equals(pendingType)) {
                    wechatText.setText(getString(R.string.already_binding));
                    // Once WeChat is bound the row is made unclickable, on top of the open id
                    // check in onClick.
                    wechatLayout.setClickable(false);
                }


                break;
            case 5:
                showTipsDialog(R.drawable.create_account_succes);
                DialogManager.getInstance().dismissProgressDialog();
                break;
            case 100:
                // what 100 is a failure: arg1 -1 shows the network connection message, and any
                // other value shows the server text in obj.
                if (-1 == msg.arg1) {
                    DialogManager.getInstance().showToast(getPageContext(), R.string.net_connect_fail);
                } else {
                    DialogManager.getInstance().showToast(getPageContext(), msg.obj.toString());
                }
                break;
            case 4:
                showTipsDialog(R.drawable.bind_sucess);
                DialogManager.getInstance().dismissProgressDialog();
                // After a bind succeeds, loadPageData() runs the same task as the head image upload with the
                // user id.
                loadPageData();
                break;

            default:
                break;
        }
    }

    /**
     * Any open progress dialog is closed before sendRequest shows its own for the profile
     * submission.
     */
    @Override
    public void onLoginSuccess(ThirdLoginModel request) {
        DialogManager.getInstance().dismissProgressDialog();
        sendRequest(request);
    }


}

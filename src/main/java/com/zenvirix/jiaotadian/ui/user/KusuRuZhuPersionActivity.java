/*
 * A personal fast-entry form for a merchant shop. It loads the user's company record on a
 * background thread, keeps the form values in fields, and lets the user edit the name, contact,
 * phone, category, logo and introduction. In most places the business id decides the path. An
 * empty id or "0" means no shop yet: edits only change the local values and labels, and the next
 * button validates, then either uploads the logo or commits the whole form. Any other id means the
 * shop exists: each edit goes to the server at once through updateUserField, and the next button
 * just closes the page. Worker threads report back by posting the MSG_ codes to handler, and most
 * paths read userInfo, which fetchUserInfo assigns.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageCropUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.holder.StatusChangeEvent;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;
import com.zenvirix.jiaotadian.model.user.CompanyInfoSubmitResult;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ZQImageViewRoundOval;
import com.zenvirix.jiaotadian.window.CategoryPopupWindow;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人快速入驻
 */
public class KusuRuZhuPersionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.next_tv)
    TextView             nextTv;
    @BindView(R.id.store_name_relative)
    RelativeLayout       storeNameRelative;
    @BindView(R.id.store_name_tv)
    TextView             storeNameTv;
    @BindView(R.id.store_category_tv)
    TextView             storeCategoryTv;
    @BindView(R.id.contract_name_relative)
    RelativeLayout       contractNameRelative;
    @BindView(R.id.contract_name_tv)
    TextView             constractsNameTv;

    /***========================== 入驻协议 =========================================***/
    @BindView(R.id.agree_image)
    ImageView            agreeImage;
    @BindView(R.id.agreement_tv)
    TextView             agreementTv;

    /***========================== 电话 =========================================***/
    @BindView(R.id.phone_relative)
    RelativeLayout       phoneRelative;
    @BindView(R.id.phone_tv)
    TextView             phoneTv;
    /***========================== 店铺介绍 =========================================***/
    @BindView(R.id.relative_user_introduction)
    RelativeLayout       relativeUserIntroduction;
    @BindView(R.id.edit_intorduction)
    TextView             editIntorduction;
    /***==========================店铺的logo  =========================================***/
    @BindView(R.id.store_logo_relative)
    RelativeLayout       storeLogoRelative;
    @BindView(R.id.store_logo_tv)
    TextView             storeLogoTv;
    @BindView(R.id.store_logo_image)
    ZQImageViewRoundOval storeLogoImage;
    /***==========================店铺的地址  =========================================***/
    @BindView(R.id.store_url_linear)
    LinearLayout         storeUrlLinear;
    /***========================== 主体店铺类 =========================================***/
    @BindView(R.id.store_category_relative)
    RelativeLayout       storeCategoryRelative;
    /**
     * These are the message codes the worker threads put in Message.what before sending to
     * handler: load result, per-field submit result, and the end of an upload batch.
     */
    private final int    MSG_LOAD_SUCCESS             = 0;
    private final int    MSG_LOAD_FAIL                = 1;
    private final int    MSG_SUBMIT_SUCCESS           = 2;
    private final int    MSG_SUBMIT_FAIL              = 3;
    private final int    MSG_UPLOAD_DONE              = 4;
    /**
     * This is the request code for the photo picker; onActivityResult sends its result to
     * cropPickedImage.
     */
    public final int     REQUEST_CODE_PICK_PHOTO      = 10000;
    // 修改店铺介绍requestCode
    public final int     REQUEST_CODE_INTRODUCTION    = 10;
    /**
     * It tracks the agreement checkbox, and validateAndSubmit refuses to continue while it is
     * false.
     */
    private boolean      agreed                       = false;
    /**
     * It is set from review status "1" in fillFormFromUserInfo. While it is true, every edit row
     * in onClick returns early and selectPhoto opens nothing.
     */
    private boolean      isReviewed                   = false;
    /**
     * It holds either the cover URL from the loaded record or, after a crop, the local path the
     * cropped image was written to. refreshStoreLogo and uploadLogoImage both read it.
     */
    String               logoUrl;
    private String       categoryChildId;
    /**
     * This is the id sent as category_id: the child id when one is set, otherwise the parent id.
     */
    private String       categoryIdToSubmit;
    private String       storeName;
    private String       contactName;
    private String       phone;
    private String       categoryParentId;
    private String       categoryParentName;
    private String       categoryChildName;
    /**
     * It holds the parsed reply of the latest image upload and is overwritten on the upload thread
     * for each image.
     */
    AuthInfoModel uploadResult;
    CompanyInfoResponse userInfo;
    String userId;
    Context context;
    private CategoryPopupWindow categoryPopup;
    private String              introduction;
    // 3: 店铺名称, 4: 联系人, 5: 电话
    int editType;
    /**
     * It is built with this activity so the messages posted from worker threads can act on its
     * fields.
     */
    @SuppressLint("HandlerLeak")
    Handler                     handler                      = new RuZhuPersionHandler(this);
    /**
     * It is attached to the category popup the first time the popup is built.
     */
    PopupWindow.OnDismissListener dismissListener            = new StoreCategoryDismissListener(this);
    /**
     * It is reset to false at the start of each upload batch and becomes true once any image in
     * the batch succeeds.
     */
    boolean uploadSucceeded = false;

    /**
     * 刷新logo
     */
    private void refreshStoreLogo() {
        // This runs after a crop finishes. With no shop, the cropped file is only shown from its
        // local path and is uploaded later by validateAndSubmit. With an existing shop, it is
        // uploaded straight away under the submitting dialog.
        if (TextUtils.isEmpty(userInfo.getBusinessId()) || userInfo.getBusinessId().equals("0")) {
            storeLogoTv.setVisibility(View.INVISIBLE);
            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_contract_info, logoUrl, storeLogoImage);
            Log.e("logo=", logoUrl);
        } else {
            DialogManager.getInstance().showDialog(context, R.string.submitting);
            storeLogoTv.setVisibility(View.INVISIBLE);
            uploadLogoImage();
        }
    }

    private void uploadLogoImage() {
        // The single logo path is wrapped in a list because uploadImages works on a batch.
        List<String> paths = new ArrayList<>();
        paths.add(logoUrl);
        uploadImages(paths);
    }

    /**
     * 填充表单数据
     */
    final void fillFormFromUserInfo() {
        // Copies the loaded record into the form values. The phone falls back to the stored login
        // name when the record has none.
        categoryParentId = userInfo.getCategoryParentId();
        categoryParentName = userInfo.getCategoryParentName();
        categoryChildId = userInfo.getCategoryChildId();
        categoryChildName = userInfo.getCategoryChildName();
        storeName = userInfo.getBusinessName();
        contactName = userInfo.getLinkman();
        phone = userInfo.getMobilePhone();
        if (TextUtils.isEmpty(phone)) {
            phone = UserUtils.getStoredValue(context, "login_name");
        }
        logoUrl = userInfo.getCoverUrl();
        introduction = userInfo.getIntroduction();
        phoneTv.setText(phone);

        // The labels other than phone are filled only for an existing shop. That path also shows
        // the shop link row, changes the button text and pre-checks the agreement.
        if (!TextUtils.isEmpty(userInfo.getBusinessId()) && !userInfo.getBusinessId().equals("0")) {
            storeNameTv.setText(storeName);
            storeCategoryTv.setText(categoryParentName + "-" + categoryChildName);
            constractsNameTv.setText(contactName);
            nextTv.setText("确定");
            // A non-empty cover URL is loaded center-cropped and hides the placeholder text;
            // without one, the placeholder text stays visible.
            if (!TextUtils.isEmpty(logoUrl)) {
                storeLogoTv.setVisibility(View.INVISIBLE);
                ImageLoader.getInstance().loadCenterCropped(context, R.drawable.ic_contract_info, logoUrl, storeLogoImage);
            } else {
                storeLogoTv.setVisibility(View.VISIBLE);
            }
            storeUrlLinear.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userInfo.getIntroduction())) {
                // Three tab characters indent the introduction; an empty introduction shows a
                // placeholder word instead.
                editIntorduction.setText("\t\t\t" + userInfo.getIntroduction());
            } else {
                editIntorduction.setText("\t\t\t" + "暂无");

            }
            // 默认为同意
            agreed = true;
            agreeImage.setBackgroundResource(R.drawable.icon_order_support);
        }
        // Only review status "1" locks the form; any other value, including an empty one, leaves
        // it editable.
        if (!TextUtils.isEmpty(userInfo.getReviewStatus()) && userInfo.getReviewStatus().equals("1")) {
            isReviewed = true;
        } else
            isReviewed = false;
    }

    /**
     * 提交表单
     */
    final void commit() {
        // Builds the full submission for a shop that does not exist yet.
        HashMap<String, String> params = new HashMap<>();
        // A child id that is empty or "0" falls back to the parent id. For example, parent "12"
        // with child "0" submits category_id "12", and parent "12" with child "30" submits "30".
        if (TextUtils.isEmpty(categoryChildId) || categoryChildId.equals("0")) {
            categoryIdToSubmit = categoryParentId;
        } else {
            categoryIdToSubmit = categoryChildId;
        }
        // The introduction is sent only when it differs from the one in the loaded record.
        if (!introduction.equals(userInfo.getIntroduction())) {
            params.put("business_description", introduction);
        }
        // cover_url is taken from the loaded record's cover URL, and only when that is non-empty.
        if (!TextUtils.isEmpty(userInfo.getCoverUrl())) {
            params.put("cover_url", userInfo.getCoverUrl());
        }
        // the form's shop fields, under the names updateUserField sends them for a shop that exists
        params.put("business_name", storeName);
        params.put("linkman", contactName);
        params.put("mobile_phone", phone);
        params.put("category_id", categoryIdToSubmit);
        // The request runs on its own thread through RuZhuSubmitTask, which receives this activity
        // and the finished parameter map.
        new Thread(new RuZhuSubmitTask(KusuRuZhuPersionActivity.this, params)).start();
    }

    @Override
    protected void initData() {
        // Starts the background load of the company record as soon as the screen's data phase
        // begins.
        fetchUserInfo();
    }

    void openIntroductionEditor() {
        // Opens the introduction editor for a result under REQUEST_CODE_INTRODUCTION. It passes
        // the current text, a source flag of 1, a maximum length of "3000" as a string, and the
        // business id.
        Intent intent = new Intent(KusuRuZhuPersionActivity.this, EditIntroductionActivity.class);
        intent.putExtra(EditIntroductionActivity.INTRODUCTION_KEY, introduction);
        intent.putExtra(EditIntroductionActivity.FROM_KEY, 1);
        intent.putExtra(EditIntroductionActivity.MAX_LENGTH_KEY, "3000");
        intent.putExtra(EditIntroductionActivity.BUSINESS_ID_KEY, userInfo.getBusinessId());
        startActivityForResult(intent, REQUEST_CODE_INTRODUCTION);
    }

    void fetchUserInfo() {
        new Thread(() -> {
            // Fetches and parses the company record off the main thread, then posts
            // MSG_LOAD_SUCCESS, or MSG_LOAD_FAIL with the server message in obj.
            String result = ApiClient2.getCompanyInfo(UserUtils.getUserId(context));
            CompanyInfoResponse response = new CompanyInfoResponse(result);
            response.parse();
            // userInfo is replaced before the message is sent, so whatever handles the message
            // sees the new record.
            userInfo = response;
            Message msg = Message.obtain();
            // Code 100 counts as success; on success the business id is also stored through
            // UserUtils.
            if (userInfo.getCode() == 100) {
                UserUtils.setBusinessId(context, userInfo.getBusinessId());
                msg.what = MSG_LOAD_SUCCESS;
            } else {
                msg.what = MSG_LOAD_FAIL;
                msg.obj = userInfo.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    /**
     * 表单校验
     */
    void validateAndSubmit() {
        // 营业执照信息
        if (TextUtils.isEmpty(categoryParentId) || categoryParentId.equals("0")) {
            // The checks run in order and stop at the first failure with a toast: category, store
            // name, contact, phone, then the agreement. A parent id of "0" counts as no category
            // chosen.
            ToastUtils.showToast(context, "请选择类别");
            return;
        }
        else if (TextUtils.isEmpty(storeName)) {
            ToastUtils.showToast(context, "请填写厂家名称");
            return;
        } else if (TextUtils.isEmpty(contactName)) {
            ToastUtils.showToast(context, "请填写联系人");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(context, "请填写手机");
            return;
        } else if (!agreed) {
            ToastUtils.showToast(context, "请同意平台内测商家入驻协议");
            return;
        }
        // This is reached only when every check passed. The submitting dialog opens here, before
        // either the upload or the commit starts.
        DialogManager.getInstance().showDialog(context, R.string.submitting);
        // With a logo path set, the upload is started here instead of commit; without one, commit
        // runs directly.
        if (!TextUtils.isEmpty(logoUrl)) {
            uploadLogoImage();
        } else {
            commit();
        }
    }

    void showCategoryPicker() {
        // The popup and its listeners are built once and reused on later opens, so the selection
        // listener always reads the current userInfo.
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(KusuRuZhuPersionActivity.this);
            categoryPopup.setOnSelectedListener((pid, pname, cid, cname) -> {
                categoryParentId = pid;
                categoryParentName = pname;
                categoryChildId = cid;
                categoryChildName = cname;
                // When a child was chosen, the label shows "parent-child" and the child id is
                // submitted; otherwise the label shows the parent name and the parent id is
                // submitted.
                if (!TextUtils.isEmpty(categoryChildId)) {
                    categoryIdToSubmit = categoryChildId;
                    pname = pname + "-" + cname;
                } else {
                    categoryIdToSubmit = pid;
                }
                // A business id of "0" only updates the label; an existing business saves the
                // category to the server right away. An empty id is treated like "0".
                if (TextUtils.isEmpty(userInfo.getBusinessId()) || userInfo.getBusinessId().equals("0")) {
                    storeCategoryTv.setText(pname);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("category_id", categoryIdToSubmit);
                    updateUserField(params);
                }

            });
            categoryPopup.setOnDismissListener(dismissListener);
        }
        // The popup is placed 275 dp below the title for an existing shop and 175 dp below it
        // otherwise.
        if (!TextUtils.isEmpty(userInfo.getBusinessId()) && !userInfo.getBusinessId().equals("0")) {
            categoryPopup.showAtLocation(titleText, Gravity.TOP, 0, DensityUtil.dpToPx(context, 275));
        } else {
            categoryPopup.showAtLocation(titleText, Gravity.TOP, 0, DensityUtil.dpToPx(context, 175));
        }
        // The selected-arrow drawable is put on the right of the category label each time the
        // popup opens.
        Drawable drawable = context.getResources().getDrawable(R.drawable.img_sort_selected);
        storeCategoryTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }


    void finishPage() {
        // The next button calls this for an existing shop, whose edits were already saved one
        // field at a time.
        this.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatus(StatusChangeEvent msg) {
        // EventBus delivers this on the main thread because it was registered in initViews. Only a
        // title of "1" triggers a fresh load of the record.
        if (msg.getTitle().equals("1")) {
            fetchUserInfo();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled picker, editor or crop leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_INTRODUCTION:
                    // For the introduction, a business id of exactly "0" takes the edited text
                    // from the result extra. Any other id, including an empty one, reloads the
                    // record from the server instead.
                    if (!TextUtils.isEmpty(userInfo.getBusinessId()) && userInfo.getBusinessId().equals("0")) {
                        introduction = data.getStringExtra("introduction_already_modify");
                        editIntorduction.setText("\t\t\t" + introduction);
                    } else {
                        fetchUserInfo();
                    }
                    break;
                case REQUEST_CODE_PICK_PHOTO:
                    // The picker returns its paths under "flag_result", and only the first path is
                    // cropped.
                    ArrayList<String> paths = data.getStringArrayListExtra("flag_result");
                    if (paths != null) {
                        cropPickedImage(paths);
                    }
                    break;
                case 1002:
                    // 裁剪完成
                    refreshStoreLogo();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every edit row returns early while isReviewed is true; the shop link, the agreement link
        // and the next button do not check it.
        switch (v.getId()) {
            case R.id.store_url_linear:
                Bundle shopPageBundle = new Bundle();
                shopPageBundle.putString(BaseWebViewActivity.TITLE_KEY, "厂商主页");
                // The shop page URL comes from the loaded record.
                shopPageBundle.putString(BaseWebViewActivity.URL_KEY, userInfo.getShopUrl());
                ActivityNavigator.openWebView(context, shopPageBundle);
                break;
            case R.id.store_name_relative:
                // 厂家名称
                if (isReviewed) {
                    return;
                }
                editType = 3;
                // The last two arguments go into the dialog as input type and maximum length: 1
                // and 20 for the name, 1 and 8 for the contact, and 2 and 11 for the phone.
                showEditDialog("修改店铺名称", storeName, "请输入店铺名称", 1, 20);
                break;
            case R.id.store_logo_relative:
                // 店铺logo
                if (isReviewed) {
                    return;
                }
                // The picker opens, allowing one photo, only when requestPermissionsIfNeeded
                // returns false.
                if (!requestPermissionsIfNeeded(PermissionNames.CAMERA_STORAGE_PERMISSIONS, getString(R.string.permission_camera_storage_denied))) {
                    selectPhoto(1);
                }
                break;
            case R.id.store_category_relative:
                // 类别
                if (isReviewed) {
                    return;
                }
                showCategoryPicker();
                break;
            case R.id.contract_name_relative:
                // 联系人
                if (isReviewed) {
                    return;
                }
                editType = 4;
                showEditDialog("修改联系人", contactName, "请输入联系人", 1, 8);
                break;
            case R.id.relative_user_introduction:
            case R.id.edit_intorduction:
                if (isReviewed) {
                    return;
                }
                openIntroductionEditor();
                break;

            case R.id.phone_relative:
                // 电话
                if (isReviewed) {
                    return;
                }
                editType = 5;
                showEditDialog("修改手机", phone, "请输入手机号码", 2, 11);
                break;
            case R.id.next_tv:
                // 下一步
                if (TextUtils.isEmpty(userInfo.getBusinessId()) || userInfo.getBusinessId().equals("0")) {
                    validateAndSubmit();
                } else {
                    finishPage();
                }
                break;
            case R.id.agree_image:
                // 协议同意
                if (isReviewed) {
                    return;
                }
                // Each tap flips agreed and swaps the background between the empty border and the
                // checked icon.
                if (agreed) {
                    agreeImage.setBackgroundResource(R.drawable.rectangle_border);
                    agreed = false;
                } else {
                    agreed = true;
                    agreeImage.setBackgroundResource(R.drawable.icon_order_support);
                }
                break;
            case R.id.agreement_tv:
                Bundle agreementBundle = new Bundle();
                // The agreement page opens with the navigation bar hidden and the title shown.
                agreementBundle.putString(BaseWebViewActivity.TITLE_KEY, "平台内测商家入驻协议");
                agreementBundle.putString(BaseWebViewActivity.URL_KEY, "http://web.portal.example/business.html");
                agreementBundle.putBoolean(BaseWebViewActivity.SHOW_NAV_KEY, false);
                agreementBundle.putBoolean(BaseWebViewActivity.SHOW_TITLE_KEY, true);
                ActivityNavigator.startActivity(context, BaseWebViewActivity.class, agreementBundle);
                break;

            default:
                break;
        }
    }

    @Override
    protected View createContentView() {
        // The context is assigned here and is the Context that initViews and the other methods use
        // afterwards.
        context = this;
        contentView = View.inflate(context, R.layout.activity_kusu_ruzhu_persion, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    void updateUserField(final HashMap<String, String> kv) {
        // Sends only the given changed fields of an existing shop for userId, under the submitting
        // dialog. It then posts MSG_SUBMIT_SUCCESS on code 100, or MSG_SUBMIT_FAIL with the server
        // message.
        DialogManager.getInstance().showDialog(context, R.string.submitting);
        new Thread(() -> {
            String result = ApiClient2.updateCompanyInfo(kv, userId);
            BaseResponse2 response = new CompanyInfoSubmitResult(result);
            Message msg = Message.obtain();
            if (response.getCode() == 100) {
                msg.what = MSG_SUBMIT_SUCCESS;
                handler.sendMessage(msg);
            } else {
                msg.what = MSG_SUBMIT_FAIL;
                msg.obj = response.getMessage();
                handler.sendMessage(msg);
            }
        }).start();
    }

    @Override
    protected void initViews() {
        hideLoading();
        // Registering here is what lets changeStatus receive StatusChangeEvent posts.
        EventBus.getDefault().register(this);
        ActivityStack.getInstance().addActivity(KusuRuZhuPersionActivity.this);
        // userId is read once here, and updateUserField sends it with each field update.
        userId = UserUtils.getUserId(context);
        titleText.setText("个人快速入驻");
        storeUrlLinear.setOnClickListener(this);
        storeNameRelative.setOnClickListener(this);
        storeLogoRelative.setOnClickListener(this);
        storeCategoryRelative.setOnClickListener(this);
        contractNameRelative.setOnClickListener(this);
        phoneRelative.setOnClickListener(this);
        // 修改店铺介绍
        relativeUserIntroduction.setOnClickListener(this);
        editIntorduction.setOnClickListener(this);
        nextTv.setOnClickListener(this);
        agreeImage.setOnClickListener(this);
        agreementTv.setOnClickListener(this);

        storeLogoImage.setType(1);
        storeLogoImage.setRoundRadius(10);
    }

    /**
     * 裁剪
     *
     * @param paths
     */
    protected void cropPickedImage(ArrayList<String> paths) {
        // logoUrl is set to a fresh path here, and the crop writes its output to that path.
        logoUrl = ImageFileUtils.createImageFilePath();
        // Devices that report either of two manufacturer names get 9998 and 9999 as the two middle
        // crop arguments, and all others get 1 and 1. The last argument is 300 in both cases.
        if (Build.MANUFACTURER.equals("HUAWEI") || Build.MANUFACTURER.equals("HONOR")) {
            ImageCropUtils.startCrop(this, paths.get(0), logoUrl, 9998, 9999, 300);
        } else {
            ImageCropUtils.startCrop(this, paths.get(0), logoUrl, 1, 1, 300);
        }
    }

    /**
     * 对输入进行提交处理
     *
     * @param content
     */
    void applyEditedValue(String content) {
        // Puts content into the field that editType names. The local value is always updated. With
        // no shop only its label changes; with an existing shop just that one field is sent
        // through updateUserField, and the label is left as it is.
        switch (editType) {
            case 3:
                // 厂家名称
                storeName = content;
                if (TextUtils.isEmpty(userInfo.getBusinessId()) || userInfo.getBusinessId().equals("0")) {
                    storeNameTv.setText(storeName);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("business_name", storeName);
                    updateUserField(params);
                }
                break;
            case 5:
                // 电话
                phone = content;
                if (TextUtils.isEmpty(userInfo.getBusinessId()) || userInfo.getBusinessId().equals("0")) {
                    phoneTv.setText(phone);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile_phone", phone);
                    updateUserField(params);
                }
                break;
            case 4:
                // 联系人
                contactName = content;
                if (TextUtils.isEmpty(userInfo.getBusinessId()) || userInfo.getBusinessId().equals("0")) {
                    constractsNameTv.setText(contactName);
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("linkman", contactName);
                    updateUserField(params);
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImages(List<String> rlImagesList) {
        // The flag is reset before the thread starts, so a success from an earlier batch does not
        // carry over.
        uploadSucceeded = false;
        // 上传图片
        new Thread(() -> {
            Message msg = Message.obtain();
            {
                // Images upload one after another, and only the last iteration posts
                // MSG_UPLOAD_DONE, with the server message in obj when that last upload failed.
                // For example, with two paths where the first succeeds and the second fails,
                // uploadSucceeded ends true and obj holds the second upload's message. An empty
                // list posts nothing.
                for (int i = 0; i < rlImagesList.size(); i++) {
                    String returnTag = ApiClient2.uploadImage(UserUtils.getUserId(context),
                            ApiPath.YZCJ_IMAGE.getValue(), "", rlImagesList.get(i));
                    uploadResult = new AuthInfoModel(returnTag).parse();
                    if (uploadResult.getCode() == 100) {
                        uploadSucceeded = true;
                        if (i == rlImagesList.size() - 1) {
                            msg.what = MSG_UPLOAD_DONE;
                            handler.sendMessage(msg);
                        }
                    } else if (i == rlImagesList.size() - 1) {
                        msg.what = MSG_UPLOAD_DONE;
                        msg.obj = uploadResult.getMessage();
                        handler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }

    /**
     * 展示更改信息的对话框
     *
     * @param title
     * @param value
     * @param hint
     * @param canClear 输入类型
     * @param mark     最大长度
     */
    private void showEditDialog(String title, String value, String hint, final int canClear, int mark) {
        // The dialog arguments travel in a Bundle under fixed keys; the canClear value is stored
        // as input_type and mark as max_length.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", value);
        bundle.putString("hint", hint);
        bundle.putInt("input_type", canClear);
        bundle.putInt("max_length", mark);
        EditDialogFragment dialog = (EditDialogFragment) Fragment.instantiate(context, EditDialogFragment.class.getName(),
                bundle);
        // init is called before show, giving the callback both this activity and the dialog so the
        // entered text can come back to applyEditedValue's side.
        dialog.init(context, new InputDialogCallback(this, dialog));
        dialog.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * 选择图片
     *
     * @param max
     */
    void selectPhoto(final int max) {
        // isReviewed is checked again here, so a reviewed form never opens the picker. max sets
        // how many photos may be selected, and cropping is requested.
        if (!isReviewed) {
            Intent intent = new Intent(KusuRuZhuPersionActivity.this, HHSelectPhotoActivity.class);
            intent.putExtra("flag_select_count", max);
            intent.putExtra("is_cut", true);
            startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
        }
    }
}

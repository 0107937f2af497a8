/*
 * Drives a company registration and profile editing screen. It loads the current company info on a
 * worker thread, shows it as typed rows in a RecyclerView, and lets the user edit rows through
 * text dialogs, a category popup, a photo picker with cropping and an introduction editor. Worker
 * threads report back to messageHandler with the MSG_ codes. The business id picks the mode: when
 * it is empty or "0", edits stay in fields and rows and submitCompanyInfo sends them together;
 * otherwise most edits go to the server one field at a time through submitFields. The editable
 * fields stay null until refreshView copies them from companyInfo.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageCropper;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.FormFieldAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.holder.StatusChangeEvent;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.model.user.CompanyInfoItem;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;
import com.zenvirix.jiaotadian.model.user.CompanyInfoSubmitResult;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.WrapContentLinearLayoutManager;
import com.zenvirix.jiaotadian.window.CategoryPopupWindow;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineCompanyInfoActivity extends BaseActivity {
    /**
     * Receives the MSG_ codes that worker threads send from loadCompanyInfo, submitFields and
     * uploadImages.
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new MineCompanyInfoHandler(this);
    /**
     * Extra keys read in initViews: a boolean for the person-to-company case, and a string that is
     * stored in fromSource.
     */
    public static String EXTRA_IS_PERSON_TO_COMPANY = "is_persion_to_compamy";
    public static String EXTRA_FROM = "from";
    /** Set by the Mine tab's change-to-company button: the personal seller's store is submitted as a company. */
    public static String IS_MINE_KEY = EXTRA_IS_PERSON_TO_COMPANY;
    Context context;
    String userToken;
    RecyclerView recyclerView;
    RelativeLayout relativeUserIntroduction;
    TextView editIntorduction;
    TextView nextTv;
    ImageView agreeImage;
    TextView agreementTv;

    FormFieldAdapter adapter;
    WrapContentLinearLayoutManager layoutManager;
    List<CompanyInfoItem> companyItems;
    /**
     * Row type last opened in an edit dialog; onFieldEdited uses it to choose which field and
     * which request key the text goes to.
     */
    int editingType;
    /**
     * Each loadCompanyInfo call replaces this whole object, and its business id and audit state
     * steer most branches.
     */
    CompanyInfoResponse companyInfo;

    /**
     * The what codes for messages sent to messageHandler; MSG_UPLOAD_DONE is sent after both a
     * successful and a failed upload, with obj set only on failure.
     */
    private final int MSG_LOAD_SUCCESS = 0;
    private final int MSG_LOAD_FAIL = 1;
    private final int MSG_SUBMIT_SUCCESS = 2;
    private final int MSG_SUBMIT_FAIL = 3;
    private final int MSG_UPLOAD_DONE = 4;

    /**
     * Must be true for submitCompanyInfo to pass; refreshView sets it to true after each load.
     */
    boolean agreementChecked = false;

    /**
     * Example: a business id of "" or "0" submits. An id of "57" submits only when
     * isPersonToCompany is set, and otherwise just finishes the activity. After refreshView, a
     * person-to-company screen already has id "0", so it takes the first branch.
     */
    private void onNextClicked() {
        // An empty business id is treated like "0".
        if (TextUtils.isEmpty(companyInfo.getBusinessId()) || companyInfo.getBusinessId().equals("0")) {
            submitCompanyInfo();
        } else {
            if (isPersonToCompany) {
                submitCompanyInfo();
            } else {
                closePage();
            }
        }
    }

    /**
     * In local mode the new crop path is written into every row of type 7 and the list is
     * refreshed; otherwise a progress dialog is shown and the cropped file is uploaded at once.
     */
    private void onCoverCropResult() {
        if (TextUtils.isEmpty(companyInfo.getBusinessId()) || companyInfo.getBusinessId().equals("0")) {
            for (int i = 0; i < companyItems.size(); i++) {
                CompanyInfoItem item = companyItems.get(i);
                if (item.getType() == 7) {
                    item.setValue(coverUrl);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            DialogManager.getInstance().showProgressDialog(context, R.string.please_wait);
            uploadCoverImage();
        }
    }

    /**
     * Wraps the single cover path in a list so uploadImages, which takes several files, can be
     * reused.
     */
    private void uploadCoverImage() {
        List<String> photos = new ArrayList<>();
        photos.add(coverUrl);
        uploadImages(photos);
    }

    /**
     * Request code for HHSelectPhotoActivity; the cropper's result comes back under 1002 in
     * onActivityResult.
     */
    public final int REQUEST_CODE_PICK_PHOTO = 10000;

    public final int REQUEST_CODE_INTRODUCTION = 2;

    /**
     * The adapter is built once with companyItems and companyInfo, and later calls only call
     * notifyDataSetChanged.
     */
    final void refreshView() {
        if (adapter == null) {
            adapter = new FormFieldAdapter(context, companyItems, position -> onItemClick(position), companyInfo);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // The button reads "提交" in local submit mode and "确定" for an existing company. For
        // person-to-company the business id is rewritten to "0" here, so every later id check
        // takes the local path.
        if (TextUtils.isEmpty(companyInfo.getBusinessId()) || companyInfo.getBusinessId().equals("0")) {
            nextTv.setText("提交");
        } else {
            if (isPersonToCompany) {
                nextTv.setText("提交");
                companyInfo.setBusinessId("0");
            } else {
                nextTv.setText("确定");
            }
        }

        // The agreement starts checked after every refresh.
        agreementChecked = true;
        agreeImage.setBackgroundResource(R.drawable.agree);

        //商家简介
        if (!TextUtils.isEmpty(companyInfo.getBusinessDescription()))
            editIntorduction.setText("\t\t\t" + companyInfo.getBusinessDescription());
        else
            editIntorduction.setText("\t\t\t暂无");

        // Copies the loaded values into the editable fields. Edits change these copies, and commit
        // compares some of them with companyInfo to find what changed.
        categoryId = companyInfo.getCategoryId();
        categoryName = companyInfo.getCategoryName();
        subCategoryId = companyInfo.getSubCategoryId();
        subCategoryName = companyInfo.getSubCategoryName();

        businessName = companyInfo.getBusinessName();
        linkman = companyInfo.getLinkman();
        mobilePhone = companyInfo.getMobilePhone();
        businessAddress = companyInfo.getBusinessAddress();

        coverUrl = companyInfo.getCoverUrl();
        tel = companyInfo.getTel();
        introduction = companyInfo.getBusinessDescription();

        // Cleared on each refresh and worked out again by submitCompanyInfo and the category
        // picker.
        submitCategoryId = "";

        // An audit state of "1" locks editing: while isAudited is set, onItemClick and
        // openIntroductionEditor skip every edit.
        if (!TextUtils.isEmpty(companyInfo.getAuditState()) && companyInfo.getAuditState().equals("1"))
            isAudited = true;
        else
            isAudited = false;
    }

    String businessName, linkman, mobilePhone;

    String submitCategoryId;

    /**
     * Shared slot for the outgoing Message; loadCompanyInfo and submitFields each assign it from
     * their own worker thread before sending.
     */
    Message message;

    /**
     * Only sends the address and description when they differ from the loaded ones, plus the current
     * cover URL.
     * businessAddress and introduction must not be null here.
     */
    final void commit() {
        HashMap<String, String> params = new HashMap<>();
        // Uses the sub category when it is set and not "0", else the main category; for example,
        // category "12" with sub "0" gives "12".
        if (TextUtils.isEmpty(subCategoryId) || subCategoryId.equals("0")) {
            submitCategoryId = categoryId;
        } else {
            submitCategoryId = subCategoryId;
        }

        if (!businessAddress.equals(companyInfo.getBusinessAddress())) {
            params.put("business_address", businessAddress);
        }

        if (!introduction.equals(companyInfo.getBusinessDescription())) {
            params.put("business_description", introduction);
        }

        if (!TextUtils.isEmpty(companyInfo.getCoverUrl()))
            params.put("cover_url", companyInfo.getCoverUrl());

        // The request is sent from a new thread through PostRequestRunnable, which gets this
        // activity and the params.
        new Thread(new PostRequestRunnable(this, params)).start();
    }

    private String businessAddress, coverUrl, tel, introduction;

    @Override
    protected void initData() {
        loadCompanyInfo();
    }

    /**
     * Does nothing while audited or before any company info has loaded. The editor gets the
     * current introduction, a limit of "3000" under MAX_LENGTH_KEY, a FROM_KEY of 1 and the
     * business id, and its result returns under REQUEST_CODE_INTRODUCTION.
     */
    void openIntroductionEditor() {
        if (!isAudited) {
            if (companyInfo != null) {
                Intent intent = new Intent(this, EditIntroductionActivity.class);
                intent.putExtra(EditIntroductionActivity.INTRODUCTION_KEY, introduction);
                intent.putExtra(EditIntroductionActivity.FROM_KEY, 1);
                intent.putExtra(EditIntroductionActivity.MAX_LENGTH_KEY, "3000");
                intent.putExtra(EditIntroductionActivity.BUSINESS_ID_KEY, companyInfo.getBusinessId());
                startActivityForResult(intent, REQUEST_CODE_INTRODUCTION);
            }
        }
    }

    /**
     * Runs off the main thread. companyInfo is written from this thread before the handler message
     * is sent; the loaded rows go to companyItems in the handler, on the main thread.
     */
    void loadCompanyInfo() {
        new Thread(() -> {
            String responsStr = ApiClient2.getCompanyInfo(UserUtils.getUserToken(context));
            CompanyInfoResponse response = new CompanyInfoResponse(responsStr);
            response.parse();
            // companyInfo is replaced even when the code is not 100, so a failed load still
            // overwrites the earlier data.
            companyInfo = response;
            message = Message.obtain();
            // Code 100 means success. The business id is saved locally before the item list is
            // handed on.
            if (companyInfo.getCode() == 100) {
                UserUtils.saveBusinessId(context, companyInfo.getBusinessId());
                message.obj = companyInfo.getItemList();

                message.what = MSG_LOAD_SUCCESS;
            } else {
                message.what = MSG_LOAD_FAIL;
                // On failure obj carries the server's message text instead of the item list.
                message.obj = companyInfo.getMsg();
            }
            messageHandler.sendMessage(message);
        }).start();
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap with a toast: category, name,
     * contact, mobile, address, then the agreement. Example: a category is set but linkman is
     * empty, so only the contact toast shows and nothing is sent.
     */
    void submitCompanyInfo() {
        if (TextUtils.isEmpty(categoryId) || categoryId.equals("0")) {
            ToastUtils.show(context, "请选择类别");
            return;
        }

        if (TextUtils.isEmpty(businessName)) {
            ToastUtils.show(context, "请填写厂家名称");
            return;
        }

        if (TextUtils.isEmpty(linkman)) {
            ToastUtils.show(context, "请填写联系人");
            return;
        }

        if (TextUtils.isEmpty(mobilePhone)) {
            ToastUtils.show(context, "请填写手机");
            return;
        }

        if (TextUtils.isEmpty(businessAddress)) {
            ToastUtils.show(context, "请填写厂家地址");
            return;
        }

        if (!agreementChecked) {
            ToastUtils.show(context, "请同意平台内测商家入驻协议");
            return;
        }

        if (TextUtils.isEmpty(subCategoryId) || subCategoryId.equals("0")) {
            submitCategoryId = categoryId;
        } else {
            submitCategoryId = subCategoryId;
        }

        DialogManager.getInstance().showProgressDialog(context, R.string.please_wait);
        // An empty cover or one already starting with "http" (http:// or https://) needs no upload.
        // Otherwise it is a local crop file that has to be uploaded first.
        if (TextUtils.isEmpty(coverUrl) || coverUrl.startsWith("http")) {
            commit();
        } else {
            // With a local file, commit is not called here; uploadImages reports MSG_UPLOAD_DONE
            // to the handler instead.
            uploadCoverImage();
        }
    }

    private CategoryPopupWindow categoryPopup;

    private String categoryId, categoryName, subCategoryId, subCategoryName;

    /**
     * The popup is built once and reused, and its listeners are attached only on that first call.
     */
    void showCategoryPicker() {
        if (categoryPopup == null) {
            categoryPopup = new CategoryPopupWindow(context);
            // The picked ids and names are stored for each type-2 row. With a sub category the row
            // text becomes "name-subname" and submitCategoryId is the sub id; without one it is
            // the main name and id. Local mode updates the row, otherwise category_id is sent at
            // once.
            categoryPopup.setOnSelectedListener((categoryId, categoryName, subCategoryId, subCategoryName) -> {
                for (int i = 0; i < companyItems.size(); i++) {
                    CompanyInfoItem item = companyItems.get(i);
                    if (item.getType() == 2) {
                        this.categoryId = categoryId;
                        this.categoryName = categoryName;
                        this.subCategoryId = subCategoryId;
                        this.subCategoryName = subCategoryName;

                        String category;

                        if (!TextUtils.isEmpty(subCategoryId)) {
                            this.submitCategoryId = subCategoryId;

                            category = categoryName + "-" + subCategoryName;

                        } else {
                            this.submitCategoryId = categoryId;
                            category = categoryName;
                        }

                        if (TextUtils.isEmpty(companyInfo.getBusinessId()) || companyInfo.getBusinessId().equals("0")) {
                            item.setValue(category);
                            adapter.notifyDataSetChanged();
                            doNothing();
                        } else {
                            final HashMap<String, String> params = new HashMap<>();
                            params.put("category_id", submitCategoryId);
                            submitFields(params);
                        }
                    }
                }
            });

            categoryPopup.setOnDismissListener(dismissListener);
        }

        // companyItems must hold at least one row here. The popup drops 225 dp below the top when
        // the first row is type 1, and 175 dp otherwise.
        if (companyItems.get(0).getType() == 1) {
            categoryPopup.showAtLocation(titleText, Gravity.TOP, 0, DensityUtil.dip2px(context, 225));
        } else {
            categoryPopup.showAtLocation(titleText, Gravity.TOP, 0, DensityUtil.dip2px(context, 175));
        }

        // Every type-2 row gets state 1 once the popup is shown.
        for (int i = 0; i < companyItems.size(); i++) {
            CompanyInfoItem item = companyItems.get(i);
            if (item.getType() == 2) {
                item.setState(1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Built with this activity and attached to the category popup as its dismiss listener.
     */
    PopupWindow.OnDismissListener dismissListener = new PopupDismissListener(this);

    boolean isPersonToCompany = false;
    private String fromSource;

    void closePage() {
        finish();
    }

    /**
     * Delivered by EventBus on the main thread; a status of "1" triggers a fresh load.
     * Registration happens in initViews and removal in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeStatus(StatusChangeEvent event) {
        if (event.getStatus().equals("1")) {
            loadCompanyInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_PHOTO:
                    // The picker returns its paths under "flag_result", and nothing is cropped
                    // when that list is null.
                    ArrayList<String> filePathList = data.getStringArrayListExtra("flag_result");
                    if (null != filePathList)
                        cropPhoto(filePathList);
                    break;
                // result of image cropping
                case 1002:
                    onCoverCropResult();
                    break;

                case REQUEST_CODE_INTRODUCTION:
                    // Only an id of exactly "0" keeps the returned text locally. Example: id "0"
                    // shows the text with the tab indent, while an empty id or "57" calls
                    // loadCompanyInfo instead.
                    if (!TextUtils.isEmpty(companyInfo.getBusinessId()) && companyInfo.getBusinessId().equals("0")) {
                        introduction = data.getStringExtra("introduction_already_modify");
                        editIntorduction.setText("\t\t\t" + introduction);
                    } else {
                        loadCompanyInfo();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Only the load and submit messages are removed; a pending MSG_UPLOAD_DONE can still
            // arrive after destroy.
            messageHandler.removeMessages(MSG_LOAD_SUCCESS);
            messageHandler.removeMessages(MSG_LOAD_FAIL);
            messageHandler.removeMessages(MSG_SUBMIT_SUCCESS);
            messageHandler.removeMessages(MSG_SUBMIT_FAIL);
        }
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected View createContentView() {
        // context is set here and is used by the worker threads, dialogs and toasts in the other
        // methods.
        context = this;
        contentView = View.inflate(context, R.layout.wy_activity_register, null);
        // Fills the view fields through MineCompanyInfoActivity_ViewBinding.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        titleText.setText("厂家快速入驻");
        // Adds this screen to the shared ActivityStack.
        ActivityStack.getInstance().addActivity(this);

        layoutManager = new WrapContentLinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        relativeUserIntroduction.setOnClickListener(v -> {
            openIntroductionEditor();
        });

        editIntorduction.setOnClickListener(v -> {
            openIntroductionEditor();
        });

        nextTv.setOnClickListener(v -> {
            onNextClicked();
        });

        userToken = UserUtils.getUserToken(context);

        companyItems = new ArrayList<>();

        // Both extras fall back when absent: false for the flag and null for the source.
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isPersonToCompany = bundle.getBoolean(EXTRA_IS_PERSON_TO_COMPANY);
                fromSource = bundle.getString(EXTRA_FROM);
            }
        }

        EventBus.getDefault().register(this);

        // AgreeClickListener and MerchantAgreementClickListener are both built with this activity.
        agreeImage.setOnClickListener(new AgreeClickListener(this));
        agreementTv.setOnClickListener(new MerchantAgreementClickListener(this));
    }

    /**
     * Row types map to actions: 1 opens the homepage in a web view even when audited, 2 opens the
     * category popup, 3 to 6 and 8 open text dialogs, and 7 opens the photo picker. Each text edit
     * stores editingType before its dialog shows.
     */
    void onItemClick(int position) {
        CompanyInfoItem item = companyItems.get(position);
        switch (item.getType()) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString(BaseWebViewActivity.EXTRA_TITLE, "厂商主页");
                bundle.putString(BaseWebViewActivity.EXTRA_URL, companyInfo.getHomepageUrl());
                ActivityNavigator.openWebView(context, bundle);
                break;
            case 2:
                if (!isAudited) {
                    showCategoryPicker();
                }
                break;
            case 3:
                if (!isAudited) {
                    editingType = 3;
                    // The last two arguments become "input_type" and "max_length"; the phone rows
                    // use 2 and 11, and the other rows use 1 with their own limit.
                    showEditDialog("修改厂家名称", businessName, "请输入厂家名称", 1, 20);
                }
                break;
            case 4:
                if (!isAudited) {
                    editingType = 4;
                    showEditDialog("修改联系人", linkman, "请输入联系人", 1, 8);
                }

                break;
            case 5:
                if (!isAudited) {
                    editingType = 5;
                    showEditDialog("修改手机", mobilePhone, "请输入手机号码", 2, 11);
                }
                break;
            case 6:
                if (!isAudited) {
                    editingType = 6;
                    showEditDialog("修改地址", businessAddress, "请输入地址", 1, 100);
                }

                break;
            case 7:
                String[] permissions = PermissionNames.PHOTO_PERMISSIONS;
                // The picker opens only when not audited and requestPermissionsIfNeeded returns
                // false, and it allows a single photo.
                if (!isAudited && !requestPermissionsIfNeeded(permissions, getString(R.string.camera_rationale))) {
                    openPhotoPicker(1);
                }
                break;
            case 8:
                if (!isAudited) {
                    editingType = 8;
                    showEditDialog("修改电话", tel, "请输入电话号码", 2, 11);
                }
                break;
            default:
                break;
        }
    }

    void openPhotoPicker(int maxCount) {
        Intent intent = new Intent(this, HHSelectPhotoActivity.class);
        intent.putExtra("flag_select_count", maxCount);
        intent.putExtra("is_cut", true);
        startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    /**
     * Shows a progress dialog, then sends only the given fields with the token, an empty string
     * and the current time in whole seconds, so 1,500,000 ms becomes "1500". A code of 100 posts
     * MSG_SUBMIT_SUCCESS; anything else posts MSG_SUBMIT_FAIL with the server message.
     */
    void submitFields(HashMap<String, String> params) {
        DialogManager.getInstance().showProgressDialog(context, R.string.please_wait);
        new Thread(() -> {
            String responsStr = ApiClient2.editCompanyInfo(params, userToken, "", String.valueOf(System.currentTimeMillis() / 1000));
            BaseResponse2 response = new CompanyInfoSubmitResult(responsStr);
            message = Message.obtain();
            if (response.getCode() == 100) {
                message.what = MSG_SUBMIT_SUCCESS;
                messageHandler.sendMessage(message);
            } else {
                message.what = MSG_SUBMIT_FAIL;
                message.obj = response.getMsg();
                messageHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 裁剪图片
     */
    protected void cropPhoto(ArrayList<String> list) {
        // coverUrl gets a new path here, and the crop writes its output to that path.
        coverUrl = ImageFileUtils.createImagePath();
        // Only the first picked path is cropped, and the crop output goes to the new coverUrl.
        if (Build.MANUFACTURER.equals("HUAWEI") || Build.MANUFACTURER.equals("HONOR")) {
            // near-square aspect ratio on Huawei/Honor devices
            ImageCropper.cropImage(this, list.get(0),
                    coverUrl, 9998, 9999,
                    300);
        } else {
            ImageCropper.cropImage(this, list.get(0),
                    coverUrl, 1, 1,
                    300);
        }
    }

    /**
     * Set from the audit state in refreshView.
     */
    private boolean isAudited = false;

    /**
     * Written by the upload thread; true if any file returned code 100, even when a later one
     * failed.
     */
    boolean uploadSucceeded = false;

    AuthInfoModel uploadResult;

    /**
     * 上传图片
     */
    private void uploadImages(final List<String> filePathList) {
        // Uploads every file one after another on one thread and sends a single MSG_UPLOAD_DONE
        // after the last one. obj stays null if the last file succeeded and holds its message if
        // it failed. Example: with two files where the first succeeds and the second fails,
        // uploadSucceeded is true and obj is set. An empty list sends no message.
        uploadSucceeded = false;

        new Thread(() -> {
            Message message = Message.obtain();
            for (int i = 0; i < filePathList.size(); i++) {
                String responseString = ApiClient2.uploadImage(UserUtils.getUserToken(context),
                        ApiPath.YZCJ_IMAGE.getValue(), "", filePathList.get(i));
                // When the message goes out, uploadResult holds the last parsed response.
                uploadResult = new AuthInfoModel(responseString).parse();
                if (uploadResult.getCode() == 100) {
                    uploadSucceeded = true;
                    if (i == filePathList.size() - 1) {
                        message.what = MSG_UPLOAD_DONE;
                        messageHandler.sendMessage(message);
                    }
                } else {
                    if (i == filePathList.size() - 1) {
                        message.what = MSG_UPLOAD_DONE;
                        message.obj = uploadResult.getMsg();
                        messageHandler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

    /**
     * Row values are updated only when the id is exactly "0", and the server is called only when
     * the id is set and not "0". Example: with an empty id, neither the rows nor the server
     * change; only the field below does.
     */
    void onFieldEdited(String edittedText) {
        if (!TextUtils.isEmpty(companyInfo.getBusinessId()) && companyInfo.getBusinessId().equals("0")) {
            for (int i = 0; i < companyItems.size(); i++) {
                CompanyInfoItem item = companyItems.get(i);
                if (item.getType() == editingType) {
                    item.setValue(edittedText);
                    adapter.notifyDataSetChanged();
                }
            }
        }

        switch (editingType) {
            case 3:
                businessName = edittedText;
                if (!TextUtils.isEmpty(companyInfo.getBusinessId()) && !companyInfo.getBusinessId().equals("0")) {
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("business_name", businessName);
                    submitFields(params);
                } else {
                    doNothing();
                }
                break;
            case 4:
                linkman = edittedText;
                if (!TextUtils.isEmpty(companyInfo.getBusinessId()) && !companyInfo.getBusinessId().equals("0")) {
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("linkman", linkman);
                    submitFields(params);
                } else {
                    doNothing();
                }

                break;
            case 5:
                mobilePhone = edittedText;
                if (!TextUtils.isEmpty(companyInfo.getBusinessId()) && !companyInfo.getBusinessId().equals("0")) {
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("mobile_phone", mobilePhone);
                    submitFields(params);
                } else {
                    doNothing();
                }
                break;
            case 6:
                businessAddress = edittedText;
                if (!TextUtils.isEmpty(companyInfo.getBusinessId()) && !companyInfo.getBusinessId().equals("0")) {
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("business_address", businessAddress);
                    submitFields(params);
                }
                doNothing();
                break;
            // tel is stored in the field; in local mode nothing else happens.
            case 8:
                tel = edittedText;

                if (!TextUtils.isEmpty(companyInfo.getBusinessId()) && !companyInfo.getBusinessId().equals("0")) {
                    final HashMap<String, String> params = new HashMap<>();
                    params.put("tel", tel);
                    submitFields(params);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the title, current text, hint, input type and max length to EditDialogFragment in a
     * bundle; EditInfoCallback gets this activity and the dialog.
     */
    private void showEditDialog(String title, String content, String hint, int inputType, int maxLength) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("hint", hint);
        bundle.putInt("input_type", inputType);
        bundle.putInt("max_length", maxLength);

        final EditDialogFragment newFragment =
                (EditDialogFragment) EditDialogFragment.instantiate(context, EditDialogFragment.class.getName(), bundle);
        newFragment.init(context, new EditInfoCallback(this, newFragment));
        newFragment.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * Empty; called in the local-mode branches where nothing is sent.
     */
    private void doNothing() {
    }
}

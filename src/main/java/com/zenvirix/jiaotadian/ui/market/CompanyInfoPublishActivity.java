/*
 * Lets a user publish a supply or demand post, or edit an existing one when a commodity id other
 * than empty or "0" arrives in the intent extras. The form collects these values: supply type,
 * category, an introduction of up to 2000 characters, up to six images, a show mode and an expiry
 * date. Company name, contact and phone are also collected when the stored business id is empty or
 * "0". On submit, validateAndSubmit checks the fields in order and rejects an edit that changes
 * nothing. It then calls submitCompanyInfo directly, or starts Luban compression of each selected
 * image, while uploadImagesAndCollectIds reuses known URLs, uploads the rest and joins them into
 * imageIds. Network calls run on plain threads and report back through handler using the MSG_
 * codes, and fillForm copies a loaded detail into the widgets and records the originals the change
 * check compares against.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.customview.gallery.view.GalleryUploadImageView;
import com.zenvirix.customview.upload.model.UploadImageModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.market.response.CommodityDetail;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.fragment.DialogFragment.DatePickerDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.SelectCategoryDialog;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;
import com.zenvirix.jiaotadian.model.user.CompanyInfoSubmitResult;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 企业信息发布页面
 *
 *
 */
public class CompanyInfoPublishActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * 商品id
     */
    public static String EXTRA_COMMODITY_ID = "commodity_id";

    /**
     * Assigned in createContentView before inflation; initViews, the dialogs, image loading and
     * the background threads all read it, so they rely on createContentView having run first.
     */
    Context context;

    /**
     * onClick handles this row's id by opening the category dialog; validateAndSubmit shakes and
     * highlights it when either category level is missing.
     */
    @BindView(R.id.rl_category_select)
    RelativeLayout mCategoryRelative;
    @BindView(R.id.tv_category_select_value)
    TextView mCategoryValueTv;
    @BindView(R.id.et_desc_publish_info)
    EditText editIntro;

    /**
     * Configured in initViews and again in fillForm; its chosen list is what validateAndSubmit
     * joins, compares and hands on for upload.
     */
    @BindView(R.id.gallery_publish_info)
    GalleryUploadImageView gallery;
    /**
     * All three radio groups share this activity as listener, so onCheckedChanged tells them apart
     * by the checked button id alone.
     */
    @BindView(R.id.rg_publish_info)
    RadioGroup radioGroupSupply;
    @BindView(R.id.rb_gx_1_publish_info)
    RadioButton mRadioSupply;
    @BindView(R.id.rb_gx_2_publish_info)
    RadioButton mRadioDemand;
    /**
     * Checked means showMode "1"; mRadioOnly means "0".
     */
    @BindView(R.id.rb__show_all_publish_info)
    RadioButton mRadioAll;
    @BindView(R.id.rb_time_one_year_publish_info)
    RadioButton mRadioOneYear;
    /**
     * Clicking it opens a date picker seeded with deliveryDate, and fillForm writes the loaded
     * expiry date into its text.
     */
    @BindView(R.id.rb_select_time_publish_info)
    RadioButton mRadioSelect;
    @BindView(R.id.rg_supply_publish_info)
    RadioGroup mRadioGroupTime;
    @BindView(R.id.rb__show_only_publish_info)
    RadioButton mRadioOnly;
    @BindView(R.id.rg_show_publish_info)
    RadioGroup mRadioGroupShow;

    /**
     * 公司信息区域，已有企业id时隐藏，否则可编辑
     */
    @BindView(R.id.linear_publish_company)
    LinearLayout companyMainLinear;

    /**
     * 公司信息
     */
    @BindView(R.id.rl_company_publish_info)
    RelativeLayout companyRelative;
    @BindView(R.id.tv_company_publish_info)
    TextView companyTv;
    /**
     * Its text is sent by submitCompanyInfo as the factory name even when the company area is
     * hidden.
     */
    @BindView(R.id.tv_company_publish_info_value)
    TextView companyValueTv;
    /**
     * 联系人
     */
    @BindView(R.id.rl_contract_publish_info)
    RelativeLayout constractRelative;
    @BindView(R.id.tv_contract_publish_info)
    TextView constractTv;
    @BindView(R.id.tv_contract_publish_info_value)
    TextView constractValueTv;
    /**
     * 手机
     */
    @BindView(R.id.rl_phone_publish_info)
    RelativeLayout phoneRelative;
    @BindView(R.id.tv_phone_publish_info)
    TextView phoneTv;
    @BindView(R.id.tv_phone_publish_info_value)
    TextView phoneValueTv;

    /**
     * 是否是一个固定的企业
     */
    boolean isCompanyFixed;

    /**
     * Wraps the supply/demand buttons; it gets the highlight background when supplyType is empty
     * at submit and the normal colour once a type is picked.
     */
    @BindView(R.id.linear_gx_publish_info)
    LinearLayout mLinearGx;
    /**
     * Submit button; initViews relabels it in edit mode.
     */
    @BindView(R.id.tv_push_info)
    TextView mTvPush;

    /**
     * 供需类型
     */
    private String supplyType = "";
    /**
     * 是否只在本行业
     */
    private String showMode = "1";
    /**
     * 选中的分类
     */
    String firstCategoryId, secondCategoryId;
    /**
     * Shown as "first-second" by fillForm and passed to SelectCategoryDialog so it can open on the
     * current choice.
     */
    String firstCategoryName, secondCategoryName;

    /**
     * 到期时间
     */
    String deliveryDate = "";

    /**
     * 用户修改信息时候的原始数据
     */
    CommodityDetail companyInfo;
    /**
     * fillForm only puts it into editIntro when it is non-empty.
     */
    String originalIntro;//原始简介
    /**
     * Starts null. fillForm fills it with the loaded image paths, and every successful upload
     * appends its returned URL, so a retry skips images already uploaded.
     */
    ArrayList<String> uploadedUrls;//已提交的图片url
    /**
     * Image references joined with ",|", e.g. paths a, b, c give "a,|b,|c" and no images give "".
     * After fillForm it holds the loaded set that validateAndSubmit compares with imageIdsText.
     */
    String imageIds = "";
    /**
     * Captured in validateAndSubmit so the submit thread sends exactly the text that passed
     * validation.
     */
    private String introduction;

    /**
     * These what codes are sent from background threads to handler; an obtained Message starts
     * with what 0.
     */
    private final int MSG_NONE = 0;
    /**
     * 图片上传成功
     */
    private final int MSG_UPLOAD_DONE = 4;
    /**
     * 图片上传失败
     */
    private final int MSG_UPLOAD_FAILED = 5;

    /**
     * 发布成功
     */
    private final int MSG_PUBLISH_OK = 6;
    /**
     * 发布失败
     */
    private final int MSG_PUBLISH_FAILED = 7;

    /**
     * 获取商品详情成功
     */
    private final int MSG_INFO_OK = 8;

    /**
     * 获取商品详情失败
     */
    private final int MSG_INFO_FAILED = 9;
    private final int MSG_USER_OK = 10;
    private final int MSG_USER_FAILED = 11;

    /*
     * 获取企业信息成功
     */
    private final int MSG_SAVE_OK = 12;
    /**
     * 获取企业信息失败
     */
    private final int MSG_SAVE_FAILED = 13;

    /**
     * 获取图片的请求码
     */
    public final int REQUEST_SELECT_PHOTO = 10000;

    /**
     * Holds the value of UserUtils.getUserId and is the first argument of the submit and upload
     * calls.
     */
    private String token;
    /**
     * Empty or "0" means a new post. initViews replaces it with the intent extra, and a successful
     * submit overwrites it with the server's result, so a second submit from this screen sends
     * that id.
     */
    String commodityId = "0";
    /**
     * Empty or "0" means no bound company, which makes the company fields visible, editable and
     * required.
     */
    String companyId = "0";
    /**
     * 编辑类型
     * 1-新增，2-编辑
     */
    int editMode = 1;


    /**
     * Receives the MSG_ codes from background threads; showSuccessDialog also posts a delayed
     * close through it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CompanyInfoPublishHandler(this);

    /**
     * Bridges gallery events to the activity: adding opens the picker, loading goes through
     * ImageLoader with a placeholder, and preview opens a browser over all images at the tapped
     * position.
     */
    private class GalleryImageListener implements GalleryUploadImageView.GalleryListener {

        @Override
        public void onAddPhotoClick(int maxPictureCount) {
            // The picker opens only when requestPermissionsIfNeeded returns false; a true result
            // leaves it closed for this tap.
            if (!requestPermissionsIfNeeded(PermissionNames.CAMERA_STORAGE_PERMISSIONS, getString(R.string.please_open_read_external_storage))) {
                openPhotoPicker(maxPictureCount);
            }
        }

        /**
         * Nothing happens on removal; submission reads the gallery's chosen list directly.
         */
        @Override
        public void onImageRemoved(int maxPictureCount, String imagePath) {

        }

        @Override
        public void loadImage(String imgUrl, ImageView imageView) {
            ImageLoader.getInstance().loadBitmap(context, R.drawable.ic_company_info_publish_activity, imgUrl, imageView);

        }

        @Override
        public void onPreviewImages(int position, List<UploadImageModel> images) {
            // Each path serves as both the thumbnail and the large image URL.
            ArrayList<ImageItem> previewList = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                ImageItem item = new ImageItem();
                item.setThumbUrl(images.get(i).getImagePath());
                item.setBigUrl(images.get(i).getImagePath());
                previewList.add(item);
            }
            ImageLoader.getInstance().openImageBrowser(context, previewList, position, false);
        }
    }


    @Override
    protected View createContentView() {
        context = this;
        contentView = View.inflate(context, R.layout.layout_company_info_publish_activity, null);
        // Binds the @BindView fields to contentView, so they are null until this runs.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        // A new post shows the form at once; the edit-mode detail load reports back later through
        // handler.
        hideLoading();
        token = UserUtils.getUserId(context);
        titleText.setText("发布消息");

        mTvPush.setOnClickListener(new CompanyInfoPublishClickListener(this));

        // Retry reloads the detail only in edit mode, since a new post has nothing to fetch.
        errorView.setOnClickListener(v -> {
            if (editMode != 1) {
                loadCompanyInfo();
            }
        });

        companyId = UserUtils.getBusinessId(context);

        if (TextUtils.isEmpty(companyId) || companyId.equals("0")) {
            isCompanyFixed = false;
        } else {
            isCompanyFixed = true;
        }

        if (isCompanyFixed) {
            companyMainLinear.setVisibility(View.GONE);
        } else {
            //不隐藏企业区域信息则设置信息可编辑
            companyRelative.setOnClickListener(v -> {
                // clickedFieldType is set before the dialog opens so applyEditResult knows which
                // row gets the text: 3 name, 4 contact, 5 phone.
                clickedFieldType = 3;
                // The last argument becomes input_type: 1 for name and contact, 2 for the phone
                // row.
                showEditDialog("修改厂家名称",
                        companyValueTv.getText().toString(), "请输入厂家名称", 1);
            });
            constractRelative.setOnClickListener(v -> {
                clickedFieldType = 4;
                showEditDialog("修改联系人",
                        constractValueTv.getText().toString(), "请输入联系人名称", 1);
            });
            phoneRelative.setOnClickListener(v -> {
                clickedFieldType = 5;
                showEditDialog("修改手机",
                        phoneValueTv.getText().toString(), "请输入手机号码", 2);
            });
        }
        // Caps the introduction at 2000 characters, typed or pasted.
        editIntro.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        GalleryUploadImageView.Builder builder = new GalleryUploadImageView.Builder(context);
        builder.setMaxCount(6);
        builder.setSpace(DensityUtils.dip2px(context, 10.0F));
        // Width is the screen width less 40dp, with 10dp spacing; e.g. a 1080 px screen at density
        // 3 gives 1080 - 120 = 960 px. fillForm repeats this setup.
        builder.setWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 40.0F));
        builder.setListener(new GalleryImageListener());
        gallery.init(builder);
        radioGroupSupply.setOnCheckedChangeListener(this);
        mRadioGroupTime.setOnCheckedChangeListener(this);
        mRadioGroupShow.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Bundle.getString returns null when the extra is absent, which the isEmpty check
                // below treats as a new post.
                commodityId = bundle.getString(EXTRA_COMMODITY_ID);
            }
        }
        if (TextUtils.isEmpty(commodityId) || commodityId.equals("0")) {
            editMode = 1;
        } else {
            // The load starts before editMode becomes 2; the thread reads only commodityId, which
            // is already set.
            loadCompanyInfo();

            editMode = 2;
            mTvPush.setText("确定");
        }

        mRadioSelect.setOnClickListener(v -> {
            Bundle bundleDate = new Bundle();
            // An existing date seeds the picker under "date"; otherwise the picker gets an empty
            // bundle.
            if (!TextUtils.isEmpty(deliveryDate)) {
                bundleDate.putString("date", deliveryDate);
            }
            DatePickerDialogFragment datePickerDialog = (DatePickerDialogFragment) Fragment.instantiate(context, DatePickerDialogFragment.class.getName(),
                    bundleDate);
            datePickerDialog.show(getSupportFragmentManager(), "DelayShipmentMainFragment");
            datePickerDialog.setCallback(new CompanyInfoPublishPickerListener(this));
            datePickerDialog.setDateListener(new CompanyInfoPublishDateListener(this));
        });
        //随机数对象
        random = new Random();

        editIntro.addTextChangedListener(new IntroTextWatcher(this));


    }

    /**
     * Created in initViews, so it is null before that.
     */
    Random random;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the photo picker are handled; a cancelled pick leaves the
        // gallery unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_PHOTO) {
                // Chosen paths arrive under "flag_result"; a missing list is ignored.
                ArrayList<String> selectedList = data.getStringArrayListExtra("flag_result");
                if (selectedList != null) {
                    setSelectedImages(selectedList);
                }
            }
        }
    }


    /**
     * The edit-mode detail load starts from initViews, so nothing is needed here.
     */
    @Override
    protected void initData() {
    }


    /**
     * 打开图片选择器
     */
    private void openPhotoPicker(int maxCount) {
        Intent intent = new Intent(this, HHSelectPhotoActivity.class);
        // Tells the picker how many images may still be chosen; the result comes back to
        // onActivityResult with REQUEST_SELECT_PHOTO.
        intent.putExtra("flag_select_count", maxCount);
        startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    /**
     * 压缩并上传图片
     *
     * @param mList
     */
    private void uploadImages(List<UploadImageModel> mList) {
        String path;
        // Compressed files go to a jiaoxiangyue folder on external storage when it is mounted,
        // otherwise into the app's private data directory, the parent of getCacheDir.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = Environment.getExternalStorageDirectory().getPath() + "/jiaoxiangyue";
        } else {
            path = getCacheDir().getParent() + "/jiaoxiangyue";
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Each image gets its own Luban job. The callback receives the whole list and this index,
        // because the asynchronous jobs can finish in any order.
        for (int i = 0; i < mList.size(); i++) {
            Luban.Builder mCompotion = Luban.with(context);
            mCompotion.load(mList.get(i).getImagePath());// 传入要压缩的图片
            // Files smaller than 200 KB are left uncompressed.
            mCompotion.ignoreBy(200);
            mCompotion.setTargetDir(path);
            mCompotion.filter(new CompressionPredicate() {

                @Override
                public boolean apply(String s) {
                    // Returning false skips compression for empty paths and GIFs; e.g. "a.GIF" is
                    // lowercased to "a.gif" and matches.
                    if (TextUtils.isEmpty(s) || s.toLowerCase().endsWith(".gif")) {
                        return false;
                    }
                    return true;
                }
            });
            mCompotion.setCompressListener(new CompanyInfoPublishCompressCallback(this, mList, i));
            mCompotion.setRenameListener(new CompanyInfoPublishFileNamer(this));
            mCompotion.launch();
        }
    }

    /**
     * 设置已选择的图片
     *
     * @param selectedList
     */

    protected void setSelectedImages(ArrayList<String> selectedList) {
        // Null or empty selections are ignored; every chosen path is logged after the add.
        if (selectedList != null && selectedList.size() > 0) {
            gallery.addImages(selectedList);
            for (int i = 0; i < gallery.getChooseImageList().size(); i++) {
                Log.e("path=", gallery.getChooseImageList().get(i).getImagePath());
            }
        }
    }

    /**
     * 显示编辑对话框
     */
    private void showEditDialog(String title, String content, String hint, int inputType) {
        Bundle bundle = new Bundle();
        // The row's current text goes in as content, with title, hint and input type beside it,
        // for EditDialogFragment to read.
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("hint", hint);
        bundle.putInt("input_type", inputType);
        EditDialogFragment dialog = (EditDialogFragment) Fragment.instantiate(context,
                EditDialogFragment.class.getName(), bundle);
        dialog.init(context, new CompanyInfoPublishInputListener(this, dialog));
        dialog.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * 返回编辑结果
     *
     * @param result
     */
    final void applyEditResult(String result) {
        // Writes the dialog text into the row chosen by clickedFieldType and restores its normal
        // background, clearing any error highlight. Other values change nothing.
        switch (clickedFieldType) {
            case 3:
                companyValueTv.setText(result);
                companyRelative.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
                break;
            case 4:
                constractValueTv.setText(result);
                constractRelative.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
                break;
            case 5:
                phoneValueTv.setText(result);
                phoneRelative.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
                break;
            default:
                break;
        }
    }

    /**
     * rb_time_all clears deliveryDate so the post sends an empty date. The one-year and select
     * buttons reach default and leave deliveryDate as it is.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_gx_1_publish_info:
                supplyType = "1";
                mLinearGx.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
                break;
            case R.id.rb_gx_2_publish_info:
                supplyType = "2";
                mLinearGx.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
                break;
            case R.id.rb_time_all_publish_info:
                deliveryDate = "";
                break;
            case R.id.rb__show_all_publish_info:
                showMode = "1";
                break;
            case R.id.rb__show_only_publish_info:
                showMode = "0";
                break;
            default:
                break;
        }
    }

    /**
     * 设置分类
     */
    public void onClick(View v) {
        // Only the category row is handled; the dialog gets the current names and reports the pick
        // through CategoryPickCallback.
        switch (v.getId()) {
            case R.id.rl_category_select:
                SelectCategoryDialog categoryDialog = new SelectCategoryDialog(new CategoryPickCallback(this),
                        firstCategoryName, secondCategoryName);
                categoryDialog.show(getSupportFragmentManager(), "selectCategoryDialog");
                break;

        }
    }

    /**
     * 验证是否可以提交
     */
    final void validateAndSubmit() {

        //未绑定企业时验证企业信息必填项
        if (!isCompanyFixed) {
            //先验证公司名称
            if (TextUtils.isEmpty(companyValueTv.getText().toString())) {
                // Checks stop at the first missing field, which is toasted, shaken and
                // highlighted; fields that passed earlier get their normal background back.
                ToastUtils.showToast(context, "请填写厂家名称");
                overshootAnimation(companyRelative);
                companyRelative.setBackgroundResource(R.drawable.ic_company_info_publish_activity_2);
                return;

            } else {
                companyRelative.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
            }

            //验证联系人
            if (TextUtils.isEmpty(constractValueTv.getText().toString())) {
                ToastUtils.showToast(context, "请填写联系人");
                overshootAnimation(constractRelative);
                constractRelative.setBackgroundResource(R.drawable.ic_company_info_publish_activity_2);
                return;

            } else {
                constractRelative.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
            }

            //验证手机号码
            if (TextUtils.isEmpty(phoneValueTv.getText().toString())) {
                ToastUtils.showToast(context, "请填写手机号");
                overshootAnimation(phoneRelative);
                phoneRelative.setBackgroundResource(R.drawable.ic_company_info_publish_activity_2);
                return;

            } else {

                phoneRelative.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
            }
        }
        //供需类型
        if (TextUtils.isEmpty(supplyType)) {
            ToastUtils.showToast(context, "请选择供需");
            overshootAnimation(mLinearGx);
            mLinearGx.setBackgroundResource(R.drawable.ic_company_info_publish_activity_2);
            return;

        } else {
            //供需类型选择后设置为正常背景
            mLinearGx.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        }

        // Stored in the field so submitCompanyInfo sends exactly the validated text.
        introduction = editIntro.getText().toString();
        if (TextUtils.isEmpty(introduction)) {
            ToastUtils.showToast(context, "请填写简介");
            overshootAnimation(editIntro);
            editIntro.setBackgroundResource(R.drawable.ic_company_info_publish_activity_2);
            return;

        } else {
            editIntro.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);
        }
        // Both category levels are required, which also keeps secondCategoryId non-null for the
        // change check below.
        if (TextUtils.isEmpty(firstCategoryId) || TextUtils.isEmpty(secondCategoryId)) {
            ToastUtils.showToast(context, "请选择类别");
            overshootAnimation(mCategoryRelative);
            mCategoryRelative.setBackgroundResource(R.drawable.ic_company_info_publish_activity_2);
            return;

        } else {
            mCategoryRelative.setBackgroundResource(R.color.color_car4s_choose_address_adapter_3);

        }

        // Rebuilt each attempt in the same ",|" format as imageIds so the two strings compare
        // directly; e.g. paths p and q give "p,|q".
        imageIdsText = "";
        List<UploadImageModel> mChooseList = gallery.getChooseImageList();
        if (mChooseList != null) {
            for (int i = 0; i < mChooseList.size(); i++) {
                if (i != mChooseList.size() - 1) {
                    imageIdsText += mChooseList.get(i).getImagePath() + ",|";
                } else {
                    imageIdsText += mChooseList.get(i).getImagePath();
                }
            }
        }
        //验证内容是否有变化
        if (secondCategoryId.equals(originalCategoryId) &&
                supplyType.equals(originalSupplyType) &&
                introduction.equals(originalIntroText) &&
                showMode.equals(originalShowMode) &&
                deliveryDate.equals(originalDeliveryDate) && imageIdsText.equals(imageIds)) {
            // In add mode every original is "" and secondCategoryId was just required to be
            // non-empty, so this refusal can only fire after fillForm has recorded a loaded
            // detail.
            ToastUtils.showToast(context, "内容一致,无法提交");
            return;
        }


        //可以提交，则优先提交图片
        DialogManager.getInstance().showDialog(context, R.string.waiting);
        // The wait dialog stays up across the asynchronous upload and submit. With no images,
        // imageIds is cleared so the submit sends no image list.
        List<UploadImageModel> mList = gallery.getChooseImageList();
        if (mList == null || mList.size() == 0) {
            imageIds = "";
            submitCompanyInfo();
        } else {
            uploadImages(mList);
        }
    }

    /**
     * 提交修改
     */
    final void submitCompanyInfo() {

        // Runs on a new thread; the UI learns the outcome only through the message sent to
        // handler.
        new Thread() {
            @Override
            public void run() {
                String json = ApiClient2.submitCompanyInfo(
                        token,
                        commodityId,
                        supplyType,
                        secondCategoryId,
                        introduction,
                        imageIds,
                        showMode,
                        deliveryDate,
                        companyValueTv.getText().toString(),
                        constractValueTv.getText().toString(),
                        phoneValueTv.getText().toString()
                );
                // Code 100 means success and getResult carries the saved commodity id; otherwise
                // getMessage goes to the handler as message.obj.
                BaseResponse2 submitResponse = new CompanyInfoSubmitResult(json);

                android.os.Message message = android.os.Message.obtain();
                if (submitResponse.getCode() == 100) {
                    message.what = MSG_PUBLISH_OK;
                    commodityId = submitResponse.getResult();

                } else {
                    message.what = MSG_PUBLISH_FAILED;
                    message.obj = submitResponse.getMessage();
                }
                handler.sendMessage(message);

                Log.e("result=", "" + submitResponse.getCode());

            }
        }.start();
    }

    /**
     * 提交成功后弹出成功对话框
     */
    final void showSuccessDialog() {
        // On the success dialog, tapping tv_share closes it and finishes the activity; any other
        // view only closes it.
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.ARG_TEXT, "提交成功");
        TipsDialogFragment dialog = (TipsDialogFragment) Fragment.instantiate(context,
                TipsDialogFragment.class.getName(), bundle);
        dialog.setListener((view, tag) -> {
            view.setSelected(true);
            switch (view.getId()) {

                case R.id.tv_share:
                    dialog.getDialog().dismiss();
                    finish();
                    break;
                default:
                    dialog.getDialog().dismiss();
                    break;
            }
        });

        // CloseDialogTask is posted through handler 1000 ms after show, so the dialog is dealt
        // with after one second even without a tap.
        dialog.show(getSupportFragmentManager(), "tipsWithImageFragment");
        //1秒后执行关闭任务
        handler.postDelayed(new CloseDialogTask(this, dialog), 1000);
    }


    /**
     * 上传图片
     *
     * @param mList 已压缩的图片，有可能包括已上传的URL
     */
    final void uploadImagesAndCollectIds(List<UploadImageModel> mList) {
        // Reset before the thread starts so ids from an earlier attempt are not appended to.
        imageIds = "";
        new Thread() {
            @Override
            public void run() {
                // Images go one at a time in list order, so imageIds keeps the gallery order; e.g.
                // known URL u then new file f uploaded as v gives "u,|v". An empty list sends no
                // message at all.
                for (int i = 0; i < mList.size(); i++) {
                    android.os.Message message = android.os.Message.obtain();

                    //检查商品中是否已有此链接，无需再提交
                    if (uploadedUrls != null && uploadedUrls.size() > 0
                            && uploadedUrls.contains(mList.get(i).getImagePath())) {
                        // Paths already in uploadedUrls were uploaded earlier or came from the
                        // loaded detail, so they are reused as they are instead of uploaded again.
                        // MSG_UPLOAD_DONE is sent only on the last index and a failure ends the
                        // run, so exactly one of MSG_UPLOAD_DONE or MSG_UPLOAD_FAILED is sent per run.
                        if (i != mList.size() - 1) {
                            imageIds += mList.get(i).getImagePath() + ",|";
                        } else {
                            imageIds += mList.get(i).getImagePath();
                            //图片上传成功,发送消息标志
                            message.what = MSG_UPLOAD_DONE;
                            handler.sendMessage(message);
                        }
                    } else {
                        //上传新图片
                        String json = ApiClient2.uploadImage(token, mList.get(i).getImagePath());
                        // Upload replies use the same parser as the submit: code 100, with the
                        // stored URL in getResult.
                        BaseResponse2 uploadResponse = new CompanyInfoSubmitResult(json);
                        if (uploadResponse.getCode() == 100) {
                            if (uploadedUrls == null) {
                                uploadedUrls = new ArrayList<>();
                            }
                            uploadedUrls.add(uploadResponse.getResult());
                            if (i != mList.size() - 1) {
                                imageIds += uploadResponse.getResult() + ",|";
                            } else {
                                imageIds += uploadResponse.getResult();
                                //图片上传成功,发送消息标志
                                message.what = MSG_UPLOAD_DONE;
                                handler.sendMessage(message);
                            }
                        } else {
                            //任意一张图片上传失败
                            message.what = MSG_UPLOAD_FAILED;
                            // Returning ends the loop, so later images are not tried and imageIds
                            // keeps only the ids gathered so far.
                            handler.sendMessage(message);
                            return;
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 获取用户的企业信息并保存企业id
     */
    final void loadUserInfo() {
        // Fetches the company for the current user id. On code 100 it stores the business id
        // through UserUtils, the value initViews reads to decide whether the company fields show.
        new Thread() {
            @Override
            public void run() {
                super.run();
                String json = ApiClient2.getCompanyInfo(UserUtils.getUserId(context));
                CompanyInfoResponse response = new CompanyInfoResponse(json);
                // parseData runs before the code and business id are read.
                response.parseData();
                android.os.Message message = android.os.Message.obtain();
                if (response.getCode() == 100) {
                    message.what = MSG_SAVE_OK;
                    UserUtils.setBusinessId(context, response.getBusinessId());
                } else {
                    message.what = MSG_SAVE_FAILED;
                    message.obj = response.getMessage();
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    /**
     * 加载企业信息
     */
    private void loadCompanyInfo() {
        // On code 100, companyInfo is set before MSG_INFO_OK is sent, so whatever handles that
        // message on the main thread sees it filled.
        new Thread() {
            @Override
            public void run() {
                String json = ApiClient2.getCommodityDetail(commodityId);
                CommodityDetail response = new CommodityDetail(json);
                android.os.Message message = android.os.Message.obtain();
                if (response.getCode() == 100) {
                    message.what = MSG_INFO_OK;
                    companyInfo = response.parseDetailThumbnails();
                } else {
                    message.what = MSG_INFO_FAILED;
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    final void fillForm() {
        // fillForm requires companyInfo to be non-null. A supply type other than "1" or "2" leaves
        // supplyType as it was.
        if (!TextUtils.isEmpty(companyInfo.getSupplyType())) {
            if (companyInfo.getSupplyType().equals("1")) {
                supplyType = "1";
                mRadioSupply.setChecked(true);

            } else if (companyInfo.getSupplyType().equals("2")) {
                supplyType = "2";
                mRadioDemand.setChecked(true);
            }
        } else {
            //如果供需类型为空正常提交，不需要提示，默认为空
            supplyType = "";
        }
        // Any isShow other than 1 is treated as industry-only, "0".
        if (companyInfo.getIsShow() == 1) {
            mRadioAll.setChecked(true);
            showMode = "1";
        } else {
            mRadioOnly.setChecked(true);
            showMode = "0";
        }
        //显示简介
        originalIntro = companyInfo.getCommodityDescription();
        if (!TextUtils.isEmpty(originalIntro)) {
            editIntro.setText(originalIntro);
        }
        //分类
        firstCategoryId = companyInfo.getParentCategoryId();
        secondCategoryId = companyInfo.getCategoryId();
        //分类名称
        firstCategoryName = companyInfo.getParentCategoryName();
        secondCategoryName = companyInfo.getCategoryName2();

        //到期日期
        deliveryDate = companyInfo.getExpireDate();
        // Names A and B show as "A-B"; a null name appears as the text "null".
        mCategoryValueTv.setText(firstCategoryName + "-" + secondCategoryName);
        mRadioSelect.setText(deliveryDate);
        // Checking the select button reaches onCheckedChanged's default case, so the deliveryDate
        // set above is kept.
        mRadioSelect.setChecked(true);
        //重新初始化图片控件
        GalleryUploadImageView.Builder galleryBuilder = new GalleryUploadImageView.Builder(context);
        galleryBuilder.setMaxCount(6);
        galleryBuilder.setSpace(DensityUtils.dip2px(context, 10.0F));
        galleryBuilder.setWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 40.0F));
        galleryBuilder.setListener(new GalleryImageListener());
        // The gallery is set up again with the same settings as initViews before the loaded paths
        // are added.
        gallery.init(galleryBuilder);
        ArrayList<GalleryImage> matchList = companyInfo.getThumbnails();
        // uploadedUrls and imageIds are rebuilt from the thumbnails so unchanged images are reused
        // rather than uploaded, and imageIdsText starts equal to imageIds.
        uploadedUrls = new ArrayList<>();
        imageIds = "";
        for (int i = 0; i < matchList.size(); i++) {
            if (i != matchList.size() - 1) {
                imageIds += matchList.get(i).getImagePath() + ",|";
            } else {
                imageIds += matchList.get(i).getImagePath();
            }
            uploadedUrls.add(matchList.get(i).getImagePath());
        }
        gallery.addImages(uploadedUrls);
        //供需类型
        originalSupplyType = supplyType;
        originalIntroText = originalIntro;
        originalCategoryId = secondCategoryId;
        originalDeliveryDate = deliveryDate;
        originalShowMode = showMode;


    }


    //左右抖动提示动画
    public static void overshootAnimation(View v) {
        // Moves from x +5 to -5 px over 100 ms, then repeats twice with mode 2 (REVERSE): three
        // passes, 300 ms per shake, with the overshoot carrying past each end.
        TranslateAnimation mShowInAnim = new TranslateAnimation(5, -5, 0, 0);
        mShowInAnim.setInterpolator(new OvershootInterpolator());
        mShowInAnim.setDuration(100);
        mShowInAnim.setRepeatCount(2);
        mShowInAnim.setRepeatMode(2);
        v.startAnimation(mShowInAnim);
    }

    /**
     * Joined image paths for the current attempt, built by validateAndSubmit only for comparing
     * with imageIds.
     */
    String imageIdsText = "";
    /**
     * 用户点击编辑的字段，用于确定弹窗关闭后更新哪一项
     * 3-厂家名称，4-联系人，5-手机
     */
    int clickedFieldType;

    /**
     * 原始的供需信息
     */
    private String originalSupplyType = "";
    /**
     * Empty until fillForm records the loaded values.
     */
    private String originalCategoryId = "";
    private String originalIntroText = "";
    private String originalShowMode = "";
    private String originalDeliveryDate = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestory");
    }

}

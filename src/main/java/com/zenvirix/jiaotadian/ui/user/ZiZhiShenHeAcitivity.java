/*
 * Collects a seller's legal-person name, ID number, three ID photos and, for type "1", a business
 * licence photo, then submits them for review. Once the form is agreed or already under review,
 * the same screen opens the review status page instead. The form is filled from a
 * CompanyInfoResponse passed in the intent, or fetched on a background thread. Worker threads
 * report back through the handler's message codes. Each image slot follows one path: a tap stores
 * pendingAction and shows the source popup, album photos go to compressImage, uploaded images
 * return through handler code 0, and applyChosenImage writes the URL to the slot pendingAction
 * names. Once agreed is set, every editable control ignores taps.
 */
package com.zenvirix.jiaotadian.ui.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.ActivityStack;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.ImageListAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.holder.BuyerSellerEvent;
import com.zenvirix.jiaotadian.data.holder.StatusChangeEvent;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialog;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.fragment.usercenter.UserCenterFragment;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;
import com.zenvirix.jiaotadian.model.user.PickerItem;
import com.zenvirix.jiaotadian.ui.shops.UsedImageActivity;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

import app.common.ActivityNavigator;
import app.common.DateUtils;
import app.common.DensityUtil;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

/**
 * 卖家入驻资质审核
 */

public class ZiZhiShenHeAcitivity extends BaseActivity implements View.OnClickListener {

    // 营业执照图片标志
    private final int LICENSE_ACTION = 100;
    /**
     * Pending-action codes run from 100 to 103; they only need to differ from each other, since
     * applyChosenImage switches on them to pick the slot for the next image.
     */
    private final int ID_FRONT_ACTION = LICENSE_ACTION+1;
    private final int ID_BACK_ACTION = LICENSE_ACTION+2;
    private final int ID_HAND_ACTION = LICENSE_ACTION+3;
    public static String COMPANY_MODEL_TAG = "company_modle_tag";
    /**
     * These are the positions of the three ID photo items in itemList; fillForm adds them in this
     * order, and onItemClicked and applyChosenImage rely on it.
     */
    private final int ITEM_ID_FRONT = 0;
    private final int ITEM_ID_BACK = 1;
    private final int ITEM_ID_HAND = 2;
    private final int ITEM_INDEX_3 = 3;
    private final int ITEM_INDEX_4 = 4;
    private final int ITEM_INDEX_5 = 5;
    /**
     * This is the request code for the album picker, while the used-image page uses 10001;
     * onActivityResult tells the two results apart by these values.
     */
    public final int REQUEST_CODE_PICK_PHOTO = 10000;
    /**
     * It is set just before the source popup is shown and read when an image arrives, so only the
     * most recently tapped slot receives it.
     */
    private int pendingAction;

    TextView nameTv;
    RelativeLayout nameRelative;

    TextView sfzTv;
    RelativeLayout sfzRelative;

    RecyclerView recyclerView;
    ImageView agreeImage;
    TextView agreementTv;
    TextView commitTv;
    ImageView yyzzImage;
    LinearLayout yyzzMainLinear;
    RelativeLayout yyzzRelative;
    LinearLayout thirdTipsLinear;

    /**
     * Names for the three ID photo items, indexed by the ITEM_ID constants; validateAndSubmit also
     * uses them in its missing-photo message.
     */
    private String[] itemTitles = {"身份证人像面", "身份证国徽面", "手持身份证人像面"};
    // 证件图片列表
    List<PickerItem> itemList;
    //适配器
    ImageListAdapter adapter;
    //随机数
    Random random;
    //营业执照
    AuthInfoModel licenseImage;
    //类型
    String type;
    /**
     * Form source and status holder, read by fillForm and onClick and replaced by loadCompanyInfo.
     * It is updated in place after a successful submit, before being handed to the status page.
     */
    CompanyInfoResponse companyInfo;
    //是否同意
    private boolean agreed = false;

    //点击同意的选中状态
    private boolean agreeChecked = false;
    //上下文
    Context context;
    //弹窗
    private PhotoSourcePopup popupWindow;

    /**
     * 提交验证
     */
    private void validateAndSubmit() {
        // Checks run in order and stop at the first failure with a single toast: name, ID number,
        // each of the three photos, the licence for type "1", then the agreement box. Only when
        // all pass is the waiting dialog shown and ZiZhiSubmitTask started on a new thread.
        if (TextUtils.isEmpty(nameTv.getText().toString())) {
            ToastUtils.showToast(context, "请填写法人姓名");
            return;
        }
        if (TextUtils.isEmpty(sfzTv.getText().toString())) {
            ToastUtils.showToast(context, "请填写法人身份证号");
            return;
        }
        PickerItem item = null;
        // A photo counts as missing when its value is null or empty, which covers both the empty
        // strings fillForm stores and a front URL that came back unset.
        for (int i = 0; i < itemList.size(); i++) {
            item = itemList.get(i);
            if (item == null || TextUtils.isEmpty(item.getValue())) {
                ToastUtils.showToast(context, "请选择" + item.getName());
                return;
            }
        }
        if (type.equals("1")) {
            // 验证营业执照图片是否已选择
            if (this.licenseImage == null || TextUtils.isEmpty(this.licenseImage.getThumbImageUrl())) {
                ToastUtils.showToast(context, "请选择营业执照");
                return;
            }
        }
        if (!agreeChecked) {
            ToastUtils.showToast(context, "请阅读并同意入驻协议");
            return;
        }
        DialogManager.getInstance().showDialog(context, R.string.waiting, false);
        Thread thread = new Thread(new ZiZhiSubmitTask(this));
        thread.start();
    }

    /**
     * 提交成功
     */
    final void showSubmitSuccessDialog() {
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialogFragment.ARG_TEXT, "提交成功");
        TipsDialog fragment = (TipsDialog) Fragment.instantiate(context, TipsDialog.class.getName(), bundle);
        // Only the action button is handled; any other click just marks the view selected and
        // leaves the dialog open.
        fragment.setListener((v, text) -> {
            v.setSelected(true);
            if (v.getId() == R.id.action_tv) {
                fragment.getDialog().dismiss();
                // Milliseconds are cut to whole seconds before formatting, e.g. 1234567890 ms
                // gives "1234567". Status "0" is a value onClick and fillForm treat as already
                // submitted.
                companyInfo.setAuditTime(DateUtils.formatDateTime(String.valueOf(System.currentTimeMillis() / 1000)));
                companyInfo.setStatus("0");
                agreed = true;
                commitTv.setText("下一步");
                // 打开审核状态页面
                openStatusPage();

                // After the status page starts, listeners receive the two events, the two earlier
                // screens are finished through ActivityStack, and this activity closes itself.
                StatusChangeEvent event = new StatusChangeEvent();
                event.setTitle("1");
                EventBus.getDefault().post(event);
                ActivityStack.getInstance().finishActivity(KusuRuZhuPersionActivity.class);

                ActivityStack.getInstance().finishActivity(MineCompanyInfoActivity.class);
                BuyerSellerEvent buyerSellerEvent = new BuyerSellerEvent();
                EventBus.getDefault().post(buyerSellerEvent);
                finish();
            }
        });
        fragment.show(getSupportFragmentManager(), "tipsWithImageFragment");
    }

    /**
     * 获取企业信息
     */
    private void loadCompanyInfo() {
        // The network call and parsing run off the main thread. Code 100 posts message 4 to fill
        // the form, and any other code posts 5 with the server message for the retry dialog.
        // companyInfo is replaced before the message is sent, so the handler reads the new
        // response.
        Thread thread = new Thread(() -> {
            String result = ApiClient2.getCompanyInfo(UserUtils.getUserId(context));
            CompanyInfoResponse response = new CompanyInfoResponse(result);
            response.parse();
            companyInfo = response;
            Message msg = Message.obtain();
            if (companyInfo.getCode() == 100) {
                msg.what = 4;
            } else {
                msg.what = 5;
                msg.obj = companyInfo.getMessage();
            }
            handler.sendMessage(msg);
        });
        thread.start();
    }

    /**
     * 从相册选择文件
     */
    final void pickPhoto() {
        // flag_select_count 1 limits the picker to one image; the result returns to
        // onActivityResult under REQUEST_CODE_PICK_PHOTO.
        Intent intent = new Intent(context, HHSelectPhotoActivity.class);
        intent.putExtra("flag_select_count", 1);
        startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    /*
             * 初始化表单数据
             */
    final void fillForm() {
        // 初始化法人姓名
        if (!TextUtils.isEmpty(companyInfo.getLegalName())) {
            nameTv.setText(companyInfo.getLegalName());
        }
        //身份证号
        if (!TextUtils.isEmpty(companyInfo.getLegalIdNumber())) {
            sfzTv.setText(companyInfo.getLegalIdNumber());
        }
        // Only type "1" shows the licence section. With an existing licence URL, the placeholder
        // is hidden and licenseImage is seeded so validation passes without a new pick. Other
        // types hide both the licence section and thirdTipsLinear.
        if (!TextUtils.isEmpty(type) && type.equals("1")) {//类型为1时显示营业执照
            yyzzMainLinear.setVisibility(View.VISIBLE);
            // 初始化营业执照信息
            if (!TextUtils.isEmpty(companyInfo.getBusinessLicenseUrl())) {
                yyzzRelative.setVisibility(View.GONE);
                yyzzImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadBitmap(context, R.drawable.defaut_img, companyInfo.getBusinessLicenseUrl(),
                        yyzzImage);
                AuthInfoModel license = new AuthInfoModel();
                license.setThumbImageUrl(companyInfo.getBusinessLicenseUrl());
                this.licenseImage = license;
            } else {
                yyzzRelative.setVisibility(View.VISIBLE);
                yyzzImage.setVisibility(View.GONE);
                licenseImage = null;
            }
        } else {
            yyzzMainLinear.setVisibility(View.GONE);
            thirdTipsLinear.setVisibility(View.GONE);
        }

        // 初始化列表项
        PickerItem item = new PickerItem();
        // The three ID items are appended in ITEM_ID order, so fillForm must run once per
        // itemList; a second run would add three more items.
        item.setName(itemTitles[ITEM_ID_FRONT]);
        item.setValue(companyInfo.getIdFrontUrl());
        itemList.add(item);
        item = new PickerItem();
        item.setName(itemTitles[ITEM_ID_BACK]);
        // Empty back and hand URLs are stored as "", while the front URL is stored as received.
        if (!TextUtils.isEmpty(companyInfo.getIdBackUrl())) {
            item.setValue(companyInfo.getIdBackUrl());
        } else {
            item.setValue("");
        }
        itemList.add(item);
        item = new PickerItem();
        item.setName(itemTitles[ITEM_ID_HAND]);
        if (!TextUtils.isEmpty(companyInfo.getIdHandUrl())) {
            item.setValue(companyInfo.getIdHandUrl());
        } else {
            item.setValue("");
        }
        itemList.add(item);

        // 绑定适配器
        adapter = new ImageListAdapter(itemList, context, this::onItemClicked);
        recyclerView.setAdapter(adapter);

        // 初始化协议是否已同意
        if (!TextUtils.isEmpty(companyInfo.getAgreementFlag()) && companyInfo.getAgreementFlag().equals("1")) {
            agreed = true;
            agreeImage.setBackgroundResource(R.drawable.check_blue_round_bg);
            commitTv.setText("下一步");
        } else {
            agreed = false;
            commitTv.setText("提交");
            commitTv.setVisibility(View.VISIBLE);
            // 判断当前审核状态
            if (companyInfo.getStatus().equals("0") || companyInfo.getStatus().equals("1")) {
                commitTv.setText("下一步");
            } else {
                commitTv.setText("提交");
            }
        }
    }

    /**
     * 展示弹窗
     */
    private void showPopupWindow() {
        // The popup is built once and reused; it is anchored to the bottom of navText, and a new
        // ZiZhiMenuItemListener is attached on every show.
        if (popupWindow == null) {
            popupWindow = new PhotoSourcePopup(context);
        }
        popupWindow.showAtLocation(navText, Gravity.BOTTOM, 0, 0);
        popupWindow.setListener(new ZiZhiMenuItemListener(this));
    }

    /**
     * 打开审核状态页面
     */
    private void openStatusPage() {
        // companyInfo travels as a Serializable extra under COMPANY_MODEL_TAG, the same key
        // initViews reads.
        Intent intent = new Intent(this, ZiZhiStatusActivity.class);
        intent.putExtra(COMPANY_MODEL_TAG, companyInfo);
        startActivity(intent);
    }

    /**
     * 拍照。The ID-card camera is a device: here a photo picked from the album stands in for the
     * shot.
     */
    final void takePhoto() {
        pickPhoto();
    }

    /**
     * Shows the tips dialog with its icon; the action button reports true, the close button false.
     */
    void showTipsDialog(String text, String action, int imageId, TipsDialogClick click) {
        Bundle bundle = new Bundle();
        bundle.putString(TipsDialog.tipsTextKey, text);
        bundle.putInt(TipsDialog.tipsImageIdKey, imageId);
        TipsDialog fragment = (TipsDialog) Fragment.instantiate(context, TipsDialog.class.getName(), bundle);
        // The fragment is dismissed before the callback runs, so a callback that reloads or
        // finishes does so with this dialog already closed.
        fragment.setListener((v, s) -> {
            fragment.dismiss();
            click.onClick(v.getId() == R.id.action_tv);
        });
        fragment.show(getSupportFragmentManager(), "tipsDialog");
    }

    /**
     * 打开常用图片页面
     */
    final void openUsedImagePage() {
        // The result comes back under request code 10001 as a list of AuthInfoModel, which
        // onImagesChosen handles.
        Intent intent = new Intent(context, UsedImageActivity.class);
        intent.putExtra(UsedImageActivity.IMAGE_TYPE_KEY, 1);
        startActivityForResult(intent, 10001);
    }

    /**
     * 压缩图片
     *
     * @param imgPath 图片路径
     */
    private void compressImage(String imgPath) {
        // Output goes to a demoshop folder on external storage when it is mounted, otherwise
        // beside the app's cache directory; the folder is created if absent.
        DialogManager.getInstance().showDialog(context, R.string.waiting, false);
        String imgCacheDir;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imgCacheDir = Environment.getExternalStorageDirectory().getPath() + "/demoshop";
        } else {
            imgCacheDir = getCacheDir().getParent() + "/demoshop";
        }
        File dirFile = new File(imgCacheDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // Luban leaves files under 200 KB uncompressed. The filter returns false for GIF or empty
        // paths, so those are not compressed. Results go to CompressCallback with the original
        // path, and RandomJpgNameStrategy supplies the output file name.
        Luban.Builder builder = Luban.with(context);
        builder.load(imgPath);
        builder.ignoreBy(200);
        builder.setTargetDir(imgCacheDir);
        builder.filter((CompressionPredicate) path -> (!TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif")));
        builder.setCompressListener(new CompressCallback(this, imgPath));
        builder.setRenameListener(new RandomJpgNameStrategy(this));
        builder.launch();
    }

    /**
     * 上传图片
     *
     * @param imgPath 图片路径
     */
    final void uploadImage(String imgPath) {
        // The upload runs on a new thread. Code 100 posts message 0 with the parsed response; any
        // other code posts message 1. The handler then applies the URL on the main thread.
        Thread thread = new Thread(() -> {
            Message msg = Message.obtain();
            String result = ApiClient2.uploadFile(UserUtils.getUserId(context), ApiPath.YZCJ_IMAGE.getValue(), "",imgPath);
            BaseResponse2 responseData = new AuthInfoModel(result).parse();
            if (responseData.getCode() == 100) {
                msg.what = 0;
                msg.obj = responseData;
            } else {
                msg.what = 1;
            }
            handler.sendMessage(msg);

        });
        thread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and pendingAction keeps its value until the
        // next tap.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_PHOTO:
                    // The picker returns paths under flag_result; onPhotosPicked uses only the
                    // first.
                    ArrayList<String> images = data.getStringArrayListExtra("flag_result");
                    if (images != null) {
                        onPhotosPicked(images);
                    }
                    break;
                case 10001:
                    // Used images are applied directly as AuthInfoModel objects, without
                    // compression or upload.
                    ArrayList<AuthInfoModel> used = (ArrayList<AuthInfoModel>) data.getSerializableExtra(UsedImageActivity.SELECTED_LIST_KEY);
                    onImagesChosen(used);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zizhiNameRelative:
                // Editing is allowed only before agreed is set; the dialog caps input at 8
                // characters here and at 18 for the ID number below.
                if (!agreed)
                    showEditDialog("姓名", nameTv.getText().toString(), "请输入姓名", 1, nameTv, 8);
                break;
            case R.id.zizhiSfzRelative:
                if (!agreed)
                    showEditDialog("身份证号", sfzTv.getText().toString(), "请输入身份证号", 1, sfzTv, 18);
                break;
            case R.id.zizhiCommitTv:
                // Routing matches the label fillForm set: agreed, or status "0" or "1", opens the
                // status page, and anything else validates and submits.
                if (agreed) {
                    // 跳转到审核页面
                    openStatusPage();
                } else {
                    // 判断当前审核状态
                    if (companyInfo.getStatus().equals("0") || companyInfo.getStatus().equals("1")) {
                        // 跳转到审核页面
                        openStatusPage();
                    } else {
                        validateAndSubmit();
                    }
                }
                break;
            case R.id.zizhiAgreementTv:
                Bundle bundle = new Bundle();
                bundle.putString(BaseWebViewActivity.TITLE_KEY, "平台内测商家入驻协议");
                bundle.putString(BaseWebViewActivity.URL_KEY, "http://web.shop.example/business.html");
                bundle.putBoolean(BaseWebViewActivity.SHOW_SHARE_KEY, false);
                bundle.putBoolean(BaseWebViewActivity.LOAD_URL_KEY, true);
                ActivityNavigator.startActivity(context, BaseWebViewActivity.class, bundle);
                break;
            case R.id.zizhiYyzzRelative:
            case R.id.yyzzImage:
                // Both the placeholder and the shown licence image reopen the source popup with
                // the licence as the target slot.
                if (!agreed) {
                    pendingAction = LICENSE_ACTION;
                    showPopupWindow();
                }
                break;
            case R.id.zizhiAgreeImage:
                if (!agreed) {
                    // agreeChecked toggles the checkbox image, and validateAndSubmit reads it.
                    if (agreeChecked) {
                        agreeImage.setBackgroundResource(R.drawable.check_not_round_bg);
                        agreeChecked = false;
                    } else {
                        agreeChecked = true;
                        agreeImage.setBackgroundResource(R.drawable.check_blue_round_bg);
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View createContentView() {
        // context is assigned here and used by most other methods. ButterKnife.bind then runs the
        // matching _ViewBinding class, which fills the view fields from contentView.
        context = this;
        contentView = View.inflate(context, R.layout.activity_zizhi_shenhe, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    //点击列表
    private void onItemClicked(int position) {
        // Positions 0, 1 and 2 map to the front, back and hand actions. Any other position leaves
        // pendingAction unchanged but still shows the popup.
        if (!agreed) {
            switch (position) {
                case ITEM_ID_FRONT:
                    pendingAction = ID_FRONT_ACTION;
                    break;
                case ITEM_ID_BACK:
                    pendingAction = ID_BACK_ACTION;
                    break;
                case ITEM_ID_HAND:
                    pendingAction = ID_HAND_ACTION;
                    break;
            }
            showPopupWindow();
        }

    }

    /**
     * The no-argument Handler binds to the thread that creates the activity, so handleMessage runs
     * on the main thread while the worker threads only post to it. Codes 0 and 1 are upload
     * results, 2 and 3 submit results, and 4 and 5 company-info load results.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    BaseResponse2 response = (BaseResponse2) msg.obj;
                    AuthInfoModel model = new AuthInfoModel();
                    // msg.obj is the AuthInfoModel parsed in uploadImage, so the cast holds; only
                    // its thumb URL is copied into a new model before applying.
                    model.setThumbImageUrl(((AuthInfoModel) response).getThumbImageUrl());
                    applyChosenImage(model);
                    break;
                case 1:
                    ToastUtils.showToast(ZiZhiShenHeAcitivity.this, "上传失败...");
                    break;
                case 2:
                    // 提交失败
                    ToastUtils.showToast(context, (String) msg.obj);
                    DialogManager.getInstance().dismissDialog();
                    break;
                case 3:
                    // 提交成功
                    showSubmitSuccessDialog();
                    break;
                case 4:
                    // 加载企业信息成功
                    hideLoading();
                    fillForm();
                    break;
                case 5:
                    // Reload calls loadCompanyInfo again, and close finishes the activity.
                    showTipsDialog((String) msg.obj, "重新加载", R.drawable.jiazai_tishi, new TipsDialogClick() {
                        @Override
                        public void onClick(boolean ok) {
                            if (ok) {
                                loadCompanyInfo();
                            } else {
                                finish();
                            }
                        }
                    });
                    showLoadError();
                    break;
            }
        }
    };
    @Override
    protected void initViews() {
        // Registering with ActivityStack lets other screens finish this one by class, the same way
        // the success dialog finishes two earlier screens.
        ActivityStack.getInstance().addActivity(this);
        Intent intent = getIntent();
        // type decides whether the licence section appears; a company model passed in the intent
        // skips the network load.
        type = intent.getStringExtra(UserCenterFragment.ruzhuTypeKey);
        companyInfo = (CompanyInfoResponse) intent.getSerializableExtra(COMPANY_MODEL_TAG);
        titleText.setText("完善身份信息");
        nameRelative.setOnClickListener(this);
        sfzRelative.setOnClickListener(this);
        commitTv.setOnClickListener(this);
        agreementTv.setOnClickListener(this);
        yyzzRelative.setOnClickListener(this);
        yyzzImage.setOnClickListener(this);
        agreeImage.setOnClickListener(this);
        // 设置RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // itemList must exist before fillForm runs, which either branch below can trigger.
        itemList = new ArrayList<>();
        HashMap<String, Integer> map = new HashMap<>();
        // 5 dp, converted to pixels, is the gap between the horizontal photo items.
        map.put(ItemSpacingDecoration.SPACING_KEY, DensityUtil.dpToPx(context, 5));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(map));
        random = new Random();

        // 加载企业信息
        if (companyInfo != null) {
            hideLoading();
            fillForm();
        } else {
            loadCompanyInfo();
        }

    }

    /**
     * 选择了来自相册图片
     */
    protected void onPhotosPicked(ArrayList<String> images) {
        // Only the first path is used; compressImage shows the waiting dialog before compressing
        // it.
        if (images != null && images.size() > 0) {
            AuthInfoModel sourceFile = new AuthInfoModel();
            sourceFile.setThumbImageUrl(images.get(0));
            compressImage(sourceFile.getThumbImageUrl());
        }
    }

    /**
     * 选择了文件（常用图片）
     */
    protected void onImagesChosen(ArrayList<AuthInfoModel> chosenFiles) {
        if (chosenFiles != null && chosenFiles.size() > 0) {
            applyChosenImage(chosenFiles.get(0));
        }
    }

    private void showEditDialog(String title, String content, String hint, int inputType, TextView textView, int length) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("hint", hint);
        bundle.putInt("input_type", inputType);
        bundle.putInt("max_length", length);

        // Dialog settings travel as fragment arguments, and init attaches a
        // ZiZhiShenHeInputListener bound to the target TextView and the fragment.
        EditDialogFragment fragment = (EditDialogFragment) Fragment.instantiate(context, EditDialogFragment.class.getName(), bundle);
        fragment.init(context, new ZiZhiShenHeInputListener(this, textView, fragment));
        fragment.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * 应用选中的图片
     *
     * @param file 选中的图片
     */
    private void applyChosenImage(AuthInfoModel file) {
        // 判断执行的动作
        switch (pendingAction) {
            // LICENSE_ACTION shows the image and stores the model so the licence check in
            // validateAndSubmit passes. The ID actions write the URL into the matching item and
            // redraw the list. Any other pendingAction, including its initial 0, does nothing.
            case LICENSE_ACTION:// 营业执照
                yyzzRelative.setVisibility(View.GONE);
                yyzzImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadBitmap(context, R.drawable.defaut_img, file.getThumbImageUrl(), yyzzImage);
                // 设置营业执照
                this.licenseImage = file;
                break;
            case ID_FRONT_ACTION:// 身份证正面照
                itemList.get(0).setValue(file.getThumbImageUrl());
                adapter.notifyDataSetChanged();
                break;
            case ID_BACK_ACTION:
                itemList.get(1).setValue(file.getThumbImageUrl());
                adapter.notifyDataSetChanged();
                break;
            case ID_HAND_ACTION:
                itemList.get(2).setValue(file.getThumbImageUrl());
                adapter.notifyDataSetChanged();
                break;
        }
    }

}

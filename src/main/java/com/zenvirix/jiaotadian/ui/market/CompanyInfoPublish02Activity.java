/*
 * A screen for publishing a new listing or editing an existing one, where the user picks a
 * top-level and a sub-level category, a supply type, a show type, intro text and up to six images.
 * initViews reads the commodity id extra: with none or "0" it loads the top-level categories
 * (publishMode 1); otherwise it loads the saved detail (publishMode 2), and fillDetailData
 * restores the fields from it. Network calls run on new threads and report back by putting a msg
 * code in a Message sent to handler, while fields such as uploadedUrls, commodityId and
 * bigCategories are written from those threads. Category lists are cached in SharedPreferences
 * under their parent id, together with a timestamp. On submit, submitIfChanged validates the
 * input, rejects a save that changes nothing, and then either publishes straight away or
 * compresses and uploads the images first.
 */
package com.zenvirix.jiaotadian.ui.market;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.albetia.hhbaseutils.DensityUtils;
import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ScreenUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.customview.gallery.view.GalleryUploadImageView;
import com.zenvirix.customview.gallery.model.GalleryImage;
import com.zenvirix.customview.upload.model.UploadImageModel;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.user.SelectableTagAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseWebViewActivity;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.market.response.CommodityCategoryDetail;
import com.albetia.hhbaseutils.model.ImageItem;
import com.zenvirix.jiaotadian.fragment.DialogFragment.EditDialogFragment;
import com.zenvirix.jiaotadian.fragment.DialogFragment.TipsDialogFragment;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;
import com.zenvirix.jiaotadian.model.user.CompanyInfoSubmitResult;
import com.zenvirix.jiaotadian.model.user.GoodsResponse;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.ItemSpacingDecoration;

import app.common.ActivityNavigator;
import app.common.DensityUtil;
import app.common.SpUtils;
import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import top.zibin.luban.Luban;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class CompanyInfoPublish02Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Message.what codes, 0 to 13, used by the background tasks when reporting to handler; most
     * tasks send one code from a matching success/failure pair.
     */
    private final int msgCategoriesLoaded = 0;

    /**
     * View fields dereferenced directly in initViews and the submit methods, so they must be bound
     * before initViews runs.
     */
    RelativeLayout companyRelative;
    TextView companyTv;
    TextView companyValueTv;
    RelativeLayout constractRelative;
    TextView constractTv;
    TextView constractValueTv;
    RelativeLayout phoneRelative;
    TextView phoneTv;
    TextView phoneValueTv;
    GalleryUploadImageView gallery;
    EditText editIntro;
    RadioGroup radiorGroupSupply;
    RadioGroup radioGroupShowType;
    LinearLayout toDetailLinear;
    RecyclerView categoryRecyclerView;
    RecyclerView smallCategoryRecyclerView;
    LinearLayout companyMainLinear;

    private final int msgCategoriesFailed = 1;
    private final int msgSubCategoriesLoaded = 2;
    private final int msgSubCategoriesFailed = 3;
    private final int msgImagesReady = 4;
    private final int msgImagesFailed = 5;
    private final int msgPublishSuccess = 6;
    private final int msgPublishFailed = 7;
    private final int msgDetailLoaded = 8;
    private final int msgDetailFailed = 9;
    private final int msgSubmitSuccess = 10;
    private final int msgSubmitFailed = 11;
    private final int msgUserLoaded = 12;
    private final int msgUserFailed = 13;
    /**
     * Top-level categories, filled from the cache in loadBigCategories or from the network thread
     * in loadCategoriesOf("0").
     */
    List<GoodsResponse> bigCategories;
    /**
     * Null until the thread in loadCommodityDetail assigns it; fillDetailData and
     * openDetailWebView read it without a null check.
     */
    CommodityCategoryDetail commodityDetail;
    /**
     * Sub-categories of the selected top-level category; the same list instance is cleared and
     * refilled on each selection.
     */
    List<GoodsResponse> smallCategories;
    /**
     * Image paths known to be on the server, taken from the loaded detail and from successful
     * uploads, so that uploadPickedImages can skip them.
     */
    ArrayList<String> uploadedPaths;
    private SharedPreferences prefs;
    private GoodsResponse selectedBigCategory;
    private SelectableTagAdapter bigCategoryAdapter;
    /**
     * Image paths joined with ",|" and sent to saveCompanyInfo; in edit mode it first holds the
     * loaded images, so submitIfChanged can detect that nothing changed.
     */
    String uploadedUrls = "";
    private String introText;
    private String userToken;
    /**
     * Shared by several worker threads, each of which reassigns it before sending, so concurrent
     * tasks can overwrite each other's reference.
     */
    private Message pendingMessage;
    /**
     * "0" or empty means a new listing; after a successful publish it holds the id returned by the
     * server.
     */
    private String commodityId = "0";
    private String showType = "1";
    String detailIntro;
    /**
     * True when the user already has a business id, in which case the company name, contact and
     * phone block is hidden.
     */
    boolean companyLocked;
    /**
     * Set only when entering edit mode, so the first selectBigCategory keeps the restored
     * smallCategoryId instead of clearing it.
     */
    private boolean restoringDetail = false;
    /**
     * Snapshot of the loaded values taken at the end of fillDetailData; all are empty in
     * new-publish mode.
     */
    private String originalSupplyType = "";
    private String originalSmallCategoryId = "";
    private String originalIntro = "";
    private String originalShowType = "";
    Context context;
    private String bigCategoryName;
    private String smallCategoryName;
    /**
     * The gallery's current paths joined with ",|", rebuilt on each submit and compared with
     * uploadedUrls.
     */
    String localImagePathes = "";
    /**
     * "1" or "2", set by the supply radio group in onCheckedChanged or restored from the detail.
     */
    String supplyType = "1";
    String existingCompanyId = "0";

    String bigCategoryId;
    String smallCategoryId;
    /**
     * Chooses which text view applyEditedText updates: 3 is the company name, 4 the contact and 5
     * the phone.
     */
    int editTarget;
    /**
     * 1 for a new listing and 2 for an edit; the error view's retry uses it to choose which load
     * to repeat.
     */
    int publishMode = 1;
    Random random;
    /**
     * Request code matched in onActivityResult to recognise results from the photo picker.
     */
    public final int selectPhotoRequestCode = 10000;
    public static String extra_commodity_id = "commodity_id";

    @SuppressLint("HandlerLeak")
    Handler handler = new CompanyInfoPublish02Handler(this);

    /**
     * Validates in a fixed order, top-level category, then sub-category, then intro text, and
     * stops at the first failure with a toast.
     */
    final void submitIfChanged() {
        if (TextUtils.isEmpty(bigCategoryId)) {
            ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u5927\u7c7b\u522b");
            return;
        }
        if (TextUtils.isEmpty(smallCategoryId)) {
            ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u4f9b\u9700\u6d88\u606f\u5b50\u7c7b\u522b");
            return;
        }
        introText = editIntro.getText().toString();
        if (TextUtils.isEmpty(introText)) {
            ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u7b80\u4ecb");
            return;
        }
        // Reset before rebuilding, so repeated submits don't append to the previous value.
        localImagePathes = "";
        List<UploadImageModel> list = gallery.getChooseImageList();
        if (list != null) {
            for (int index = 0; index < list.size(); index++) {
                if (index != list.size() - 1) {
                    // Paths a, b and c give "a,|b,|c", with no separator after the last one,
                    // matching the format of uploadedUrls.
                    localImagePathes = localImagePathes + list.get(index).getPath() + ",|";
                } else {
                    localImagePathes = localImagePathes + list.get(index).getPath();
                }
            }
        }
        // showType holds the value last chosen in onCheckedChanged, or the one loaded from the
        // detail, and is used as-is for the comparison and by publishCompanyInfo.
        // Submission is refused only when every field matches the values captured in
        // fillDetailData, including the image list string compared against uploadedUrls. In
        // new-publish mode the originals are all empty and smallCategoryId and introText were just
        // checked non-empty, so this check never blocks a new publish.
        if (smallCategoryId.equals(originalSmallCategoryId) &&
                supplyType.equals(originalSupplyType) &&
                introText.equals(originalIntro) &&
                showType.equals(originalShowType) &&
                localImagePathes.equals(uploadedUrls)
        ) {
            ToastUtils.showToast(context, "\u5185\u5bb9\u4e00\u81f4,\u65e0\u6cd5\u63d0\u4ea4");
            return;
        }
        // The waiting dialog is shown before either asynchronous path starts.
        DialogManager.getInstance().showDialog(context, R.string.waiting);
        List<UploadImageModel> images = gallery.getChooseImageList();
        if (images == null || images.size() == 0) {
            // Without images the URL string is cleared and the listing is published directly, with
            // no compression or upload.
            uploadedUrls = "";
            publishCompanyInfo();
        } else {
            // Compression runs first; each compressed image is handed to
            // CompanyInfoPublish02CompressCallback together with its index.
            compressAndUploadImages(images);
        }
    }

    /**
     * Shows a success tips dialog; a click on the R.id.ll_pop_menu view dismisses it and finishes
     * the activity, and any other click only dismisses it.
     */
    final void showSuccessDialog() {
        Bundle bundle_forpop = new Bundle();
        bundle_forpop.putString(TipsDialogFragment.ARG_TEXT, "\u63d0\u4ea4\u6210\u529f");
        final TipsDialogFragment dialog = (TipsDialogFragment) Fragment.instantiate(context, TipsDialogFragment.class.getName(), bundle_forpop);
        dialog.setListener((v, content) -> {
            v.setSelected(true);
            if (v.getId() == R.id.ll_pop_menu) {
                dialog.getDialog().dismiss();
                finish();
            } else {
                dialog.getDialog().dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "tipsWithImageFragment");
        // Schedules CompanyInfoPublish02DismissTask with the dialog one second later on handler.
        handler.postDelayed(new CompanyInfoPublish02DismissTask(this, dialog), 1000L);
    }

    /**
     * Fetches the user record on a worker thread; with code 100 the returned business id is stored
     * through UserUtils before msgUserLoaded is sent, otherwise the server message rides in
     * msg.obj.
     */
    final void fetchUserInfo() {
        new Thread(() -> {
            String json = ApiClient2.getUserInfo(UserUtils.getUserId(context));
            CompanyInfoResponse response = new CompanyInfoResponse(json);
            response.parseResult();
            Message msg = Message.obtain();
            if (response.getCode() == 100) {
                UserUtils.setBusinessId(context, response.getBusinessId());
                msg.what = msgUserLoaded;
            } else {
                msg.what = msgUserFailed;
                msg.obj = response.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }

    //获取详情数据
    private void loadCommodityDetail() {
        new Thread(() -> {
            // The last argument is the current time in epoch seconds.
            String json = ApiClient2.getCommodityDetail(userToken, commodityId, System.currentTimeMillis() / 1000 + "");
            CommodityCategoryDetail detail = new CommodityCategoryDetail(json);
            detail.parseDetail();
            // Assigned on the worker thread before the message is sent, so the handler sees the
            // parsed detail when it handles msgDetailLoaded or msgDetailFailed.
            commodityDetail = detail;
            pendingMessage = Message.obtain();
            if (commodityDetail.getCode() == 100) {
                pendingMessage.what = msgDetailLoaded;
            } else {
                pendingMessage.what = msgDetailFailed;
            }
            handler.sendMessage(pendingMessage);
        }).start();


    }

    //获取大分类列表
    private void loadBigCategories() {
        // Recreates the sub-category list each call, including the call from fillDetailData.
        smallCategories = new ArrayList();
        prefs = SpUtils.getPreferences(context);
        // Top-level categories are cached under the key "0", the same parent id that
        // loadCategoriesOf stores them under.
        String cached = prefs.getString("0", "");
        if (!TextUtils.isEmpty(cached)) {
            String[] cacheParts = cached.split("_");
            // An expired cache entry falls back to the network, which then refreshes the entry.
            if (SpUtils.isExpired(cacheParts)) {
                loadCategoriesOf("0");
                return;
            }
            // cacheParts[0] is the JSON before the first "_", the part stored ahead of the
            // timestamp.
            bigCategories = new GoodsResponse(cacheParts[0]).parseCategories();
            pendingMessage = Message.obtain();
            // A cache hit reports the same msgCategoriesLoaded code as a network load, so both
            // paths are handled alike.
            pendingMessage.what = msgCategoriesLoaded;
            handler.sendMessage(pendingMessage);
        } else {
            loadCategoriesOf("0");
        }
    }

    /**
     * Sends all listing fields on a worker thread; on code 100 commodityId is replaced by the
     * server result, so a later save in this session targets that same record.
     */
    final void publishCompanyInfo() {
        new Thread(() -> {
            String result = ApiClient2.saveCompanyInfo(userToken, UserUtils.getBusinessId(context), commodityId, supplyType, smallCategoryId, introText, uploadedUrls, showType, "", "");
            BaseResponse2 response = new CompanyInfoSubmitResult(result);
            pendingMessage = Message.obtain();
            if (response.getCode() == 100) {
                pendingMessage.what = msgPublishSuccess;
                commodityId = response.getResult();
            } else {
                pendingMessage.what = msgPublishFailed;
                pendingMessage.obj = response.getMessage();
            }
            handler.sendMessage(pendingMessage);
            Log.e("result=", response.getCode() + "");
        }).start();
    }

    /**
     * Checks the company name, contact, phone, both categories and the intro in that order, then
     * sends them on a worker thread; the text views are read from the worker thread itself.
     */
    final void submitCompanyEdit() {
        if (TextUtils.isEmpty(companyValueTv.getText().toString())) {
            ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u5382\u5bb6\u540d\u79f0");
            return;
        }
        if (TextUtils.isEmpty(constractValueTv.getText().toString())) {
            ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u8054\u7cfb\u4eba");
            return;
        }
        if (TextUtils.isEmpty(phoneValueTv.getText().toString())) {
            ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u624b\u673a\u53f7");
            return;
        }
        if (TextUtils.isEmpty(bigCategoryId)) {
            ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u5927\u7c7b\u522b");
            return;
        }
        if (TextUtils.isEmpty(smallCategoryId)) {
            ToastUtils.showToast(context, "\u8bf7\u9009\u62e9\u4f9b\u9700\u6d88\u606f\u5b50\u7c7b\u522b");
            return;
        }
        introText = editIntro.getText().toString();
        if (TextUtils.isEmpty(introText)) {
            ToastUtils.showToast(context, "\u8bf7\u586b\u5199\u7b80\u4ecb");
            return;
        }
        // An empty map is passed to editCompanyInfo as its first argument.
        HashMap buildMap = new HashMap<>();
        new Thread(() -> {
            String json = ApiClient2.editCompanyInfo(buildMap, userToken, smallCategoryId, companyValueTv.getText().toString(), constractValueTv.getText().toString(), phoneValueTv.getText().toString(), "", System.currentTimeMillis() / 1000 + "");
            BaseResponse2 response = new CompanyInfoSubmitResult(json);
            Message msg = Message.obtain();
            if (response.getCode() == 100) {
                msg.what = msgSubmitSuccess;
                handler.sendMessage(msg);
            } else {
                msg.what = msgSubmitFailed;
                msg.obj = response.getMessage();
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Restores the form from commodityDetail and records the original values; it must run on the
     * main thread because it touches views.
     */
    final void fillDetailData() {
        if (!TextUtils.isEmpty(commodityDetail.getSupplyType())) {
            // Only "2" changes the supply radio group (its second child); "1", an empty value and
            // any other value keep supplyType as "1", or leave it unchanged for other values.
            if (commodityDetail.getSupplyType().equals("1")) {
                supplyType = "1";
            } else if (commodityDetail.getSupplyType().equals("2")) {
                supplyType = "2";
                RadioButton radioButton = (RadioButton) radiorGroupSupply.getChildAt(1);
                radioButton.setChecked(true);
            }
        } else {
            supplyType = "1";
        }

        detailIntro = commodityDetail.getCommodityDescription();
        if (!TextUtils.isEmpty(detailIntro)) {
            editIntro.setText(detailIntro);
        }
        // The ids are set before loadBigCategories, so setupBigCategories can reselect the saved
        // top-level category instead of the first one.
        bigCategoryId = commodityDetail.getRootCategoryId();
        smallCategoryId = commodityDetail.getCategoryId();
        bigCategoryName = commodityDetail.getRootCategoryName();
        smallCategoryName = commodityDetail.getCategoryName();
        loadBigCategories();
        // An empty state becomes "2"; "0" hides the show-type group and keeps "0"; "1" checks the
        // first radio; any other value, for example "3", is kept as showType and checks the second
        // radio.
        if (TextUtils.isEmpty(commodityDetail.getCommodityState())) {
            showType = "2";
        } else {
            if (commodityDetail.getCommodityState().equals("0")) {
                radioGroupShowType.setVisibility(View.GONE);
                showType = "0";
            } else if (commodityDetail.getCommodityState().equals("1")) {
                showType = commodityDetail.getCommodityState();
                RadioButton radioButton = (RadioButton) radioGroupShowType.getChildAt(0);
                radioButton.setChecked(true);
            } else {
                showType = commodityDetail.getCommodityState();
                RadioButton radioButton = (RadioButton) radioGroupShowType.getChildAt(1);
                radioButton.setChecked(true);
            }
        }

        // The gallery is initialised again with the same settings as in initViews before the
        // loaded images are added.
        GalleryUploadImageView.Builder config = new GalleryUploadImageView.Builder(context);
        config.setMaxCount(6);
        config.setItemSpace(DensityUtils.dp2px(context, 10.0f));
        config.setTotalWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40.0f));
        config.setListener(new GalleryCallback());
        gallery.init(config);
        ArrayList<GalleryImage> images = commodityDetail.getImages();
        uploadedPaths = new ArrayList<>();
        uploadedUrls = "";
        // Builds uploadedUrls in the same ",|" format as localImagePathes, so an unchanged gallery
        // compares equal in submitIfChanged.
        for (int index = 0; index < images.size(); index++) {
            if (index != images.size() - 1) {
                uploadedUrls = uploadedUrls + images.get(index).getPath() + ",|";
            } else {
                uploadedUrls = uploadedUrls + images.get(index).getPath();
            }
            uploadedPaths.add(images.get(index).getPath());
        }
        gallery.addImages(uploadedPaths);
        // The originals are captured last, after every field above has been restored.
        originalSupplyType = supplyType;
        originalIntro = detailIntro;
        originalSmallCategoryId = smallCategoryId;
        originalShowType = showType;
    }

    //初始化大类别
    final void setupBigCategories() {
        // With a null or empty list the empty view is shown and nothing is selected.
        if (bigCategories != null && bigCategories.size() != 0) {
            bigCategoryAdapter = new SelectableTagAdapter(context, bigCategories, position -> selectBigCategory(position));
            categoryRecyclerView.setAdapter(bigCategoryAdapter);
            // A new listing, or a detail with a missing id, selects the first category.
            if (TextUtils.isEmpty(bigCategoryId) || TextUtils.isEmpty(smallCategoryId)) {
                selectBigCategory(0);
            } else {
                // Every matching entry is selected, without a break; if no id matches
                // bigCategoryId, nothing is selected.
                for (int index = 0; index < bigCategories.size(); index++) {
                    if (bigCategories.get(index).getCategoryId().equals(bigCategoryId)) {
                        selectBigCategory(index);
                    }
                }
            }
        } else {
            showEmptyView();
        }
    }


    //初始化小类别
    final void setupSmallCategories() {
        // A new adapter is built on each call over the shared smallCategories list.
        SelectableTagAdapter smallAdapter = new SelectableTagAdapter(context, smallCategories, index -> selectSmallCategory(index));
        smallCategoryRecyclerView.setAdapter(smallAdapter);
        // After 100 ms, only the entry whose id equals smallCategoryId is checked; an empty
        // smallCategoryId leaves all of them unchecked.
        handler.postDelayed(() -> {
            for (int i = 0; i < smallCategories.size(); i++) {
                if (smallCategories.get(i).getCategoryId().equals(smallCategoryId)) {
                    smallCategories.get(i).setChecked(true);
                } else {
                    smallCategories.get(i).setChecked(false);
                }
            }
            smallAdapter.notifyDataSetChanged();
        }, 100L);
    }


    @Override
    protected void initData() {
    }

    /**
     * Does nothing when the detail has no URL; otherwise it opens the URL in BaseWebViewActivity
     * with an empty title and closes this screen.
     */
    private void openDetailWebView() {
        if (!TextUtils.isEmpty(commodityDetail.getCommodityUrl())) {
            Bundle data = new Bundle();
            data.putString(BaseWebViewActivity.EXTRA_URL, commodityDetail.getCommodityUrl());
            data.putString(BaseWebViewActivity.EXTRA_TITLE, "");
            ActivityNavigator.start(context, BaseWebViewActivity.class, data);
            finish();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //如果是点击添加图片
        super.onActivityResult(requestCode, resultCode, data);
        // Photo paths come back as a string list under "flag_result"; a null list is ignored.
        if (resultCode == RESULT_OK && requestCode == selectPhotoRequestCode) {
            ArrayList<String> list = data.getStringArrayListExtra("flag_result");
            if (list != null) {
                addPickedPhotos(list);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Both radio groups share this listener, so each case sets the field of the group its id
        // belongs to.
        switch (checkedId) {
            case R.id.bu_offer:
                supplyType = "1";
                break;
            case R.id.bu_demand:
                supplyType = "2";
                break;
            case R.id.rb_show:
                showType = "1";
                break;
            case R.id.rb_hidden:
                showType = "2";
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestory");
    }

    @Override
    protected View createContentView() {
        // context is assigned here, and initViews and every later method depend on it.
        context = this;
        contentView = View.inflate(context, R.layout.acitivity_companyinfo_publish_02_main, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    protected void initViews() {
        hideLoading();
        // The user id is used as the token for the API calls.
        userToken = UserUtils.getUserId(context);
        titleText.setText("\u53d1\u5e03\u6d88\u606f");
        navText.setText("\u53d1\u5e03");
        navLayout.setOnClickListener(new CompanyInfoPublish02ClickListener(this));
        // The retry repeats the load that matches publishMode.
        errorView.setOnClickListener(view -> {
            if (publishMode == 1) {
                loadBigCategories();
            } else {
                loadCommodityDetail();
            }
        });
        existingCompanyId = UserUtils.getBusinessId(context);
        // An empty or "0" business id makes the company fields editable through edit dialogs;
        // otherwise the whole block is hidden.
        if (TextUtils.isEmpty(existingCompanyId) || existingCompanyId.equals("0")) {
            companyLocked = false;
            companyRelative.setOnClickListener(v -> {
                editTarget = 3;
                showEditDialog("\u4fee\u6539\u5382\u5bb6\u540d\u79f0", companyValueTv.getText().toString(), "\u8bf7\u8f93\u5165\u5382\u5bb6\u540d\u79f0", InputType.TYPE_CLASS_TEXT);
            });
            constractRelative.setOnClickListener(v -> {
                editTarget = 4;
                showEditDialog("\u4fee\u6539\u8054\u7cfb\u4eba", constractValueTv.getText().toString(), "\u8bf7\u8f93\u5165\u8054\u7cfb\u4eba\u540d\u79f0", InputType.TYPE_CLASS_TEXT);
            });
            phoneRelative.setOnClickListener(v -> {
                editTarget = 5;
                showEditDialog("\u4fee\u6539\u624b\u673a", phoneValueTv.getText().toString(), "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", InputType.TYPE_CLASS_NUMBER);
            });
        } else {
            companyLocked = true;
            companyMainLinear.setVisibility(View.GONE);
        }
        // The intro text is capped at 2000 characters.
        editIntro.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2000)});
        LinearLayoutManager rvManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        categoryRecyclerView.setLayoutManager(rvManager);
        LinearLayoutManager smallRvManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        smallCategoryRecyclerView.setLayoutManager(smallRvManager);
        HashMap<String, Integer> map = new HashMap<>();
        // Both category rows use the same 30 dp spacing map.
        map.put(ItemSpacingDecoration.SPACING, DensityUtil.dpToPx(context, 30));
        categoryRecyclerView.addItemDecoration(new ItemSpacingDecoration(map));
        smallCategoryRecyclerView.addItemDecoration(new ItemSpacingDecoration(map));
        GalleryUploadImageView.Builder config = new GalleryUploadImageView.Builder(context);
        config.setMaxCount(6);
        config.setItemSpace(DensityUtils.dp2px(context, 10.0f));
        config.setTotalWidth(ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40.0f));
        config.setListener(new GalleryCallback());
        gallery.init(config);
        radiorGroupSupply.setOnCheckedChangeListener(this);
        radioGroupShowType.setOnCheckedChangeListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // getString can return null when the key is absent; the TextUtils.isEmpty check
                // below treats that as a new listing.
                commodityId = extras.getString(extra_commodity_id);
            }
        }
        if (TextUtils.isEmpty(commodityId) || commodityId.equals("0")) {
            publishMode = 1;
            loadBigCategories();
        } else {
            // Edit mode shows the detail link, loads the saved listing and relabels the action;
            // fillDetailData then runs from the handler once the detail arrives.
            toDetailLinear.setVisibility(View.VISIBLE);
            loadCommodityDetail();
            publishMode = 2;
            navText.setText("\u4fdd\u5b58");
            restoringDetail = true;
        }
        toDetailLinear.setOnClickListener((v) -> {
            openDetailWebView();
        });
        random = new Random();
    }

    /**
     * Records the chosen top-level category, marks it as checked after 100 ms and loads its
     * sub-categories from the cache or the network.
     */
    private void selectBigCategory(int index) {
        selectedBigCategory = bigCategories.get(index);
        bigCategoryId = selectedBigCategory.getCategoryId();
        bigCategoryName = selectedBigCategory.getCategoryName();
        handler.postDelayed(() -> {
            for (int i = 0; i < bigCategories.size(); i++) {
                if (bigCategories.get(i).getCategoryId().equals(bigCategoryId)) {
                    bigCategories.get(i).setChecked(true);
                } else {
                    bigCategories.get(i).setChecked(false);
                }
            }
            bigCategoryAdapter.notifyDataSetChanged();
        }, 100L);
        // restoringDetail is one-shot: the first selection after loading a detail keeps the saved
        // sub-category, and every later selection clears it.
        if (restoringDetail) {
            restoringDetail = false;
        } else {
            smallCategoryId = "";
            smallCategoryName = "";
        }
        // Category lists are cached in preferences under the parent id as "<json>_<epochSeconds>".
        // The split on "_" gives SpUtils.isExpired the timestamp as the last part. On a hit with
        // an unexpired timestamp, only the part before the timestamp is handed to GoodsResponse,
        // as loadBigCategories does with cacheParts[0].
        String cached = prefs.getString(selectedBigCategory.getCategoryId(), "");
        if (!TextUtils.isEmpty(cached)) {
            boolean expired = SpUtils.isExpired(cached.split("_"));
            if (expired) {
                // Expired or missing cache entries go to loadCategoriesOf, which reports
                // msgSubCategoriesLoaded or msgSubCategoriesFailed.
                loadCategoriesOf(selectedBigCategory.getCategoryId());
            } else {
                GoodsResponse smallResponse = new GoodsResponse(cached.split("_")[0]);
                if (smallCategories != null) {
                    smallCategories.clear();
                }
                // The cached list is applied synchronously, and the sub-category row is then
                // rebuilt.
                smallCategories.addAll(smallResponse.parseCategories());
                setupSmallCategories();
            }

        } else {
            loadCategoriesOf(selectedBigCategory.getCategoryId());
        }
    }

    /**
     * Loads the children of parentId on a worker thread, where "0" means the top-level list; on
     * code 100 the raw response is cached as "<response>_<epochSeconds>".
     */
    private void loadCategoriesOf(String parentId) {
        new Thread(() -> {
            String result = ApiClient2.getCategoryList(parentId);
            GoodsResponse response = new GoodsResponse(result);
            Message pendingMessage = Message.obtain();
            if (response.getCode() == 100) {
                SpUtils.getEditor(context).putString(parentId, result + "_" + (System.currentTimeMillis() / 1000)).apply();
                if (parentId.equals("0")) {
                    bigCategories = response.parseCategories();
                    pendingMessage.what = msgCategoriesLoaded;
                } else {
                    List<GoodsResponse> parsed = response.parseCategories();
                    // The sub-category list is swapped on the main thread; this post is queued
                    // before the sendMessage below, so the list is filled before the message is
                    // handled.
                    handler.post(() -> {
                        if (smallCategories != null) {
                            smallCategories.clear();
                        }
                        smallCategories.addAll(parsed);
                    });
                    pendingMessage.what = msgSubCategoriesLoaded;
                }
            } else {
                if (parentId.equals("0")) {
                    pendingMessage.what = msgCategoriesFailed;
                } else {
                    pendingMessage.what = msgSubCategoriesFailed;
                }
            }
            // The server message is attached on both success and failure.
            pendingMessage.obj = response.getMessage();
            handler.sendMessage(pendingMessage);
        }).start();
    }

    /**
     * Only the id and name are recorded; the check marks are updated by setupSmallCategories or by
     * the adapter.
     */
    private void selectSmallCategory(int index) {
        GoodsResponse selectedCategory = smallCategories.get(index);
        smallCategoryId = selectedCategory.getCategoryId();
        smallCategoryName = selectedCategory.getCategoryName();
    }


    private void startPhotoPicker(int maxCount) {
        Intent intent = new Intent(this, HHSelectPhotoActivity.class);
        // maxCount, the count passed by the gallery, goes to the picker as "flag_select_count".
        intent.putExtra("flag_select_count", maxCount);
        startActivityForResult(intent, selectPhotoRequestCode);
    }

    protected void addPickedPhotos(ArrayList<String> result) {
        if (result != null && result.size() > 0) {
            // The picked paths are appended to the gallery, and the full list is then logged.
            gallery.addImages(result);
            for (int i = 0; i < gallery.getChooseImageList().size(); i++) {
                Log.e("path=", gallery.getChooseImageList().get(i).getPath());
            }
        }
    }

    /**
     * Writes the dialog result into the field chosen by editTarget; any value other than 3, 4 or 5
     * is ignored.
     */
    void applyEditedText(String text) {
        switch (editTarget) {
            case 3:
                companyValueTv.setText(text);
                break;
            case 4:
                constractValueTv.setText(text);
                break;
            case 5:
                phoneValueTv.setText(text);
                break;
            default:
                break;
        }
    }

    private void compressAndUploadImages(List<? extends GalleryImage> pickedImages) {
        String compressDir;
        // Compressed files go to a "jiaoxiangyue" folder on external storage when it is mounted,
        // otherwise beside the app's cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            compressDir = Environment.getExternalStorageDirectory().getPath() + "/jiaoxiangyue";
        } else {
            compressDir = getCacheDir().getParent() + "/jiaoxiangyue";
        }
        File dir = new File(compressDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (int index = 0; index < pickedImages.size(); index++) {
            // Each image gets its own Luban job, so the jobs finish independently and the callback
            // relies on the index to place each one.
            Luban.Builder builder = Luban.with(context);
            builder.load(pickedImages.get(index).getPath());
            // Luban leaves files below 200 KB uncompressed.
            builder.ignoreBy(200);
            builder.setTargetDir(compressDir);
            // GIF images are not compressed
            builder.filter(path -> {
                if (TextUtils.isEmpty(path)) {
                    return false;
                }
                return !path.toLowerCase().endsWith(".gif");
            });
            builder.setCompressListener(new CompanyInfoPublish02CompressCallback(this, pickedImages, index));
            // Output file names come from CompanyInfoPublish02FileNamer.
            builder.setRenameListener(new CompanyInfoPublish02FileNamer(this));
            builder.launch();
        }
    }

    /**
     * Runs the uploads one after another on a background thread and rebuilds uploadedUrls in the
     * same ",|" format. A path already in uploadedPaths, meaning it came from the loaded detail or
     * an earlier upload, is reused without a second upload. msgImagesReady is sent when the last
     * image is handled. msgImagesFailed is sent as soon as any upload fails, and the remaining
     * images are not handled.
     */
    final void uploadPickedImages(List<? extends GalleryImage> pickedImages) {
        // Cleared on the calling thread before the worker starts, so the loop rebuilds it from
        // scratch.
        uploadedUrls = "";
        new Thread(() -> {
            for (int index = 0; index < pickedImages.size(); index++) {
                pendingMessage = Message.obtain();
                // A path already on the server is reused as is; when it is the last image, this
                // also completes the upload.
                if (uploadedPaths != null && uploadedPaths.size() > 0 && uploadedPaths.contains(pickedImages.get(index).getPath())) {
                    if (index != pickedImages.size() - 1) {
                        uploadedUrls = uploadedUrls + pickedImages.get(index).getPath() + ",|";
                    } else {
                        uploadedUrls = uploadedUrls + pickedImages.get(index).getPath();
                        pendingMessage.what = msgImagesReady;
                        handler.sendMessage(pendingMessage);
                    }
                } else {
                    String uploadResult = ApiClient2.uploadImage(userToken, pickedImages.get(index).getPath());
                    BaseResponse2 uploadResponse = new CompanyInfoSubmitResult(uploadResult);
                    if (uploadResponse.getCode() == 100) {
                        if (uploadedPaths == null) {
                            uploadedPaths = new ArrayList<>();
                        }
                        // The server path is remembered, so a retried submit won't upload the same
                        // file again.
                        uploadedPaths.add(uploadResponse.getResult());
                        if (index != pickedImages.size() - 1) {
                            uploadedUrls = uploadedUrls + uploadResponse.getResult() + ",|";
                        } else {
                            uploadedUrls = uploadedUrls + uploadResponse.getResult();
                            pendingMessage.what = msgImagesReady;
                            handler.sendMessage(pendingMessage);
                        }
                    } else {
                        // A failed upload stops the loop, leaving uploadedUrls only partly built.
                        pendingMessage.what = msgImagesFailed;
                        handler.sendMessage(pendingMessage);
                        return;
                    }
                }
            }
        }).start();
    }

    /**
     * Opens EditDialogFragment with the title, current value, hint and input type in its
     * arguments; its result goes through CompanyInfoPublish02InputListener.
     */
    private void showEditDialog(String titleText, String currentValue,
                                String specialContent, int textinputType) {
        Bundle bundleForPop = new Bundle();
        bundleForPop.putString("title", titleText);
        bundleForPop.putString("content", currentValue);
        bundleForPop.putString("hint", specialContent);
        bundleForPop.putInt("input_type", textinputType);
        final EditDialogFragment dialogFragment = (EditDialogFragment) Fragment
                .instantiate(context, EditDialogFragment.class.getName(),
                        bundleForPop);
        dialogFragment.init(context, new CompanyInfoPublish02InputListener(this, dialogFragment));
        dialogFragment.show(getSupportFragmentManager(), "EditInfoFragmentDialog");
    }

    /**
     * Connects the gallery view to the photo picker, the image loader and the full-screen preview.
     */
    private class GalleryCallback implements GalleryUploadImageView.GalleryListener {
        @Override
        public void onAddPhotoClick(int chooseImageCount) {
            //打开添加图片页面
            if (!requestPermissionsIfNeeded(PermissionNames.CAMERA_STORAGE_PERMISSIONS, getString(R.string.refused_some))) {
                startPhotoPicker(chooseImageCount);
            }
        }

        @Override
        public void loadImage(String path, ImageView iv_photo) {
            // The upload placeholder image is shown while the path loads.
            ImageLoader.getInstance().loadBitmap(context, R.mipmap.pic_pubinfo_upload_image, path, iv_photo);
        }

        @Override
        public void onPreviewImages(int position, List<UploadImageModel> chooseList) {
            ArrayList<ImageItem> bigImageList = new ArrayList<>();
            // Each chosen path serves as both the thumbnail and the full image URL.
            for (int i_1 = 0; i_1 < chooseList.size(); i_1++) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbUrl(chooseList.get(i_1).getPath());
                imageItem.setBigUrl(chooseList.get(i_1).getPath());
                bigImageList.add(imageItem);
            }
            ImageLoader.getInstance().openImageBrowser(context, bigImageList, position, false);
        }

        @Override
        public void onImageRemoved(int position, String path) {

        }
    }

}

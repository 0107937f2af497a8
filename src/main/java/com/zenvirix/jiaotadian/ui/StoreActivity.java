/*
 * Shows a store's page: a header with logo, cover and name, and three tabs (products,
 * introduction, contact customer service) that each receive the business id. Loading the store,
 * looking up customer service and uploading images all run on worker threads. Each reports back
 * through a StoreMessageHandler that holds this activity and reads shared fields such as
 * storeInfo. Changing the cover image is a chain of steps. openPhotoPicker returns a path to
 * onActivityResult, and cropSelectedPhoto crops it into compressedPath. A result with request code
 * 1002 is then treated as the finished crop and compressed with Luban. uploadImage sends a file
 * and reports what 2 or 3.
 */
package com.zenvirix.jiaotadian.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.PhotoUtils;
import com.albetia.hhbaseutils.model.ImageModel;
import com.albetia.hhbaseutils.model.SaveModel;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.base.BaseShareActivity;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.data.BaseResponse2;
import com.zenvirix.jiaotadian.data.chat.CustomerServiceInfo;
import com.zenvirix.jiaotadian.fragment.store.StoreEmptyFragment;
import com.zenvirix.jiaotadian.fragment.store.StoreFragment;
import com.zenvirix.jiaotadian.fragment.store.StoreIntroduceFragment;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.model.user.CompanyInfoResponse;
import com.zenvirix.jiaotadian.util.ImageFileUtils;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.MyFragmentTabHost;
import com.zenvirix.jiaotadian.window.ThreeRowPopup;

import app.common.ToastUtils;
import app.image.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import top.zibin.luban.Luban;

/**
 * 店铺详情
 */
public class StoreActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the store's business id. It is also the key under which every tab
     * fragment receives that id.
     */
    public static String BUSINESS_ID_TAG = "business_id_tag";
    private final int TAB_ALL_INDEX = 0;
    private final int TAB_INTRO_INDEX = 1;
    /**
     * Request code for the photo picker, matched in onActivityResult.
     */
    public final int REQUEST_SELECT_PHOTO = 10000;
    private final int TAB_CONTACT_INDEX = 2;
    private final int CODE_RELOAD = 3;
    private final int CODE_SHARE = 4;
    private final int CODE_EDIT = 5;
    private final int MSG_STORE_LOADED = 13;
    private final int MSG_UPLOAD_DONE = 14;
    Context context;
    /**
     * These three arrays are parallel by index: tab i uses tabFragments[i], tabIcons[i] and
     * tabTitles[i]. TAB_CONTACT_INDEX (2) selects the contact tab.
     */
    private Class<?>[] tabFragments = {StoreFragment.class, StoreIntroduceFragment.class, StoreEmptyFragment.class};
    private int[] tabIcons = {R.drawable.tab_store_selector, R.drawable.tab_store_intro_selector, R.drawable.tab_store_contract_selector};
    private String[] tabTitles = {"全部商品", "厂家介绍", "联系客服"};
    private ImageView backButton;
    private ImageView moreButton;
    private ImageView logoImage;
    ImageView coverImage;
    private TextView nameText;
    private TextView titleText2;
    private TextView shareButton;
    private TextView statsText;
    private RelativeLayout headerLayout;
    private LayoutInflater inflater;
    private FragmentManager fragmentManager;
    private ThreeRowPopup sharePopup;
    /**
     * Set to true by bindStoreInfo when the store's user id equals the current user and never
     * cleared. It is read only when the more-popup is first built.
     */
    private boolean isOwner = false;
    private String selectedImagePath;
    /**
     * Destination of the crop, filled by cropSelectedPhoto and read by reloadImage. It stays empty
     * until a photo has been picked.
     */
    private String compressedPath = "";
    String businessId;
    /**
     * Assigned on loadStoreInfo's worker thread and null until that first runs. The share and
     * contact actions check it for this reason.
     */
    CompanyInfoResponse storeInfo;
    CustomerServiceInfo dialogOne, dialogTwo;
    Random random;
    String userId;
    @SuppressLint("HandlerLeak")
    Handler handler = new StoreMessageHandler(this);

    /**
     * 处理裁剪后的图片.
     */
    private void reloadImage() {
        // Runs after a successful crop. The crop wrote its output to compressedPath, so that file
        // is the one compressed.
        compressImage(compressedPath);
    }

    /**
     * 联系商家客服.
     */
    private void contactService() {
        // Both the store info and its shop id must be present. Otherwise a try-again-later toast
        // is shown and no lookup starts.
        if (storeInfo != null && storeInfo.getShopId() != null) {
            // Shows a non-cancellable loading dialog while StoreLoadRunnable runs on its own
            // thread.
            DialogManager.getInstance().showDialog(this, R.string.progress_loading, false);
            new Thread(new StoreLoadRunnable(this)).start();
        } else {
            ToastUtils.showToast(context, "请稍后再试");
        }
    }

    /**
     * 加载店铺信息.
     */
    private void loadStoreInfo() {
        new Thread(() -> {
            // Fetches and parses on a worker thread and assigns storeInfo there, before the
            // message is sent, so the handler reads the fresh value.
            String response = ApiClient2.getShopInfo(userId, businessId);
            CompanyInfoResponse companyInfo = new CompanyInfoResponse(response);
            companyInfo.parse();
            storeInfo = companyInfo;

            Message message = Message.obtain();
            // Code 100 sends what 0. Any other code sends what 1 with the server's message as obj.
            if (storeInfo.getCode() == 100) {
                message.what = 0;
            } else {
                message.what = 1;
                message.obj = storeInfo.getMessage();
            }
            handler.sendMessage(message);
        }).start();
    }

    /**
     * 启动图片选择页面
     */
    final void openPhotoPicker() {
        Intent intent = new Intent(this, HHSelectPhotoActivity.class);
        // Asks the picker for a single image with cropping enabled. The chosen paths come back
        // under flag_result.
        intent.putExtra("flag_select_count", 1);
        intent.putExtra("is_cut", true);
        startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    /**
     * 显示店铺数据信息.
     */
    final void bindStoreInfo() {
        // Must run only after storeInfo is loaded, because every line dereferences it.
        ImageLoader.getInstance().loadCenterCropped(this,
                R.drawable.default_image, storeInfo.getLogo(), logoImage);

        ImageLoader.getInstance().loadBitmap(context, R.drawable.bg_store_bottom,
                storeInfo.getBackgroundImage(), coverImage);
        nameText.setText(storeInfo.getName());
        // Ownership is decided by comparing the store's user id with the current user id.
        if (storeInfo.getUserId().equals(userId)) {
            isOwner = true;
        }
    }

    /**
     * 显示更多操作菜单.
     */
    private void showMorePopup() {
        // The popup is built once and then reused, so isOwner is captured at its first display.
        // The listener is reattached on every show.
        if (sharePopup == null) {
            sharePopup = new ThreeRowPopup(this, isOwner);
        }
        sharePopup.showAtLocation(moreButton, Gravity.TOP | Gravity.RIGHT, 0, 0);
        sharePopup.setListener(new StoreMenuListener(this));
    }

    @Override
    protected void initData() {
        loadStoreInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Request 1002 is the finished crop, and
        // REQUEST_SELECT_PHOTO carries the picked paths; a null list is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1002) {
                reloadImage();
            } else if (requestCode == REQUEST_SELECT_PHOTO) {
                ArrayList<String> resultList = data.getStringArrayListExtra("flag_result");
                if (resultList != null) {
                    cropSelectedPhoto(resultList);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_theme_return:
                finish();
                break;
            case R.id.iv_more_store:
                showMorePopup();
                break;
            case R.id.tv_more_store_share:
                // Sharing needs loaded store data. Until it arrives, a toast is shown and nothing
                // is launched.
                if (storeInfo == null) {
                    ToastUtils.showToast(context, "请稍后再试");
                    break;
                }
                // The share model is filled from the store's name, description, share link and
                // logo. The page path ends in id=, and the shop id travels separately as shareId.
                ImageModel imageModel = new ImageModel();
                imageModel.setTitle(storeInfo.getName());
                imageModel.setDescription(storeInfo.getDescription());
                imageModel.setLinkUrl(storeInfo.getShareUrl());
                imageModel.setLocalImage(false);
                imageModel.setPagePath("/pages/shop/index/index?id=");
                imageModel.setImageUrl(storeInfo.getLogo());
                imageModel.setShareId(storeInfo.getShopId());

                Intent shareIntent = new Intent(this, BaseShareActivity.class);
                shareIntent.putExtra("model", imageModel);
                shareIntent.putExtra("save_model", new SaveModel("3", "", storeInfo.getShopId(), ""));
                startActivity(shareIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected View createContentView() {
        // Stores this activity as context, which the toasts, image loading and UserUtils calls
        // read. It is null until this runs.
        context = this;
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_store, null);
        return contentView;
    }

    /**
     * 构建tab项视图
     */
    private View createTabIndicator(int tabIndex) {
        // Builds the tab indicator from the parallel icon and title arrays. tabIndex must be below
        // 3.
        View itemView = inflater.inflate(R.layout.store_tab_item, null);
        ImageView iconImage = itemView.findViewById(R.id.ivTips);
        iconImage.setImageResource(tabIcons[tabIndex]);
        TextView titleText = itemView.findViewById(R.id.tvTitle);
        titleText.setText(tabTitles[tabIndex]);
        return itemView;
    }

    /**
     * 压缩图片.
     */
    private void compressImage(String selectedImagePath) {
        // Shows a non-cancellable dialog, makes sure the output folder exists, then starts
        // asynchronous compression with Luban.
        DialogManager.getInstance().showDialog(context, R.string.progress_loading, false);

        String cacheDir;
        // When external storage is mounted, the jiaoxiangyue folder goes on it. Otherwise it goes
        // under getCacheDir().getParent(), the app's private data directory, next to cache rather
        // than inside it.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = Environment.getExternalStorageDirectory().getPath() + "/jiaoxiangyue";
        } else {
            cacheDir = getCacheDir().getParent() + "/jiaoxiangyue";
        }
        File cacheFile = new File(cacheDir);
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        Luban.Builder builder = Luban.with(context);
        builder.load(selectedImagePath);
        // Luban leaves files of 200 KB or less uncompressed.
        builder.ignoreBy(200);
        builder.setTargetDir(cacheDir);
        // Empty paths and GIFs are excluded from compression. The check lowercases first, so for
        // example 'A.GIF' becomes 'a.gif' and is skipped.
        builder.filter(filePath -> !TextUtils.isEmpty(filePath) && !filePath.toLowerCase().endsWith(".gif"));
        // The callback receives the original path along with the outcome. RandomJpgNamer chooses
        // the output file name.
        builder.setCompressListener(new CompressCallback(this, selectedImagePath));
        builder.setRenameListener(new RandomJpgNamer(this));
        builder.launch();
    }

    /**
     * 上传图片到服务器.
     */
    final void uploadImage(String compressedPath) {
        // Uploads the file on a worker thread under the YZCJ_IMAGE path. Code 100 sends what 2
        // with the parsed response as obj; anything else sends what 3 with no payload.
        new Thread(() -> {
            Message message = Message.obtain();
            String response = ApiClient2.uploadFile(userId,
                    ApiPath.YZCJ_IMAGE.getValue(), "", compressedPath);
            AuthInfoModel model = new AuthInfoModel(response);
            BaseResponse2 result = model.parse();
            if (result.getCode() == 100) {
                message.what = 2;
                message.obj = result;
            } else {
                message.what = 3;
            }
            handler.sendMessage(message);
        }).start();
    }

    @Override
    protected void initViews() {
        // The base layout's anchor and left icon are hidden, and this screen's own header supplies
        // back and more buttons.
        anchorLayout.setVisibility(View.GONE);
        leftIcon.setVisibility(View.GONE);
        hideLoading();
        random = new Random();
        userId = UserUtils.getUserId(context);
        // businessId comes from the launching intent. The ownership check below calls equals on
        // it, so the extra must be present.
        businessId = getIntent().getStringExtra(BUSINESS_ID_TAG);
        backButton = contentView.findViewById(R.id.iv_theme_return);
        backButton.setOnClickListener(this);
        moreButton = contentView.findViewById(R.id.iv_more_store);
        moreButton.setOnClickListener(this);
        logoImage = contentView.findViewById(R.id.iv_theme_logo);
        nameText = contentView.findViewById(R.id.tv_theme_title);
        coverImage = contentView.findViewById(R.id.iv_store_logo);
        titleText2 = contentView.findViewById(R.id.tv_title2);
        shareButton = contentView.findViewById(R.id.tv_more_store_share);
        statsText = contentView.findViewById(R.id.tv_store_stats);
        titleText2.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        headerLayout = contentView.findViewById(R.id.rl_store);
        // mutate() gives this view its own copy of the background drawable. Setting alpha 100 (of
        // 255) therefore does not change other views that share the same drawable.
        headerLayout.getBackground().mutate().setAlpha(100);
        inflater = LayoutInflater.from(this);
        MyFragmentTabHost tabHost = this.findViewById(android.R.id.tabhost);
        fragmentManager = getSupportFragmentManager();
        // setup must come before addTab. Tab fragments are placed into realtabcontent.
        tabHost.setup(this, fragmentManager, R.id.realtabcontent);
        // One Bundle is shared by all three tabs, each receiving the business id under
        // BUSINESS_ID_TAG.
        Bundle args = new Bundle();
        args.putString(BUSINESS_ID_TAG, businessId);
        for (int i = 0; i < tabFragments.length; i++) {
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).
                    setIndicator(createTabIndicator(i));
            tabHost.addTab(tabSpec, tabFragments[i], args);
            tabHost.getTabWidget().setDividerDrawable(R.color.white);
        }
        // This replaces the tab widget's own listener on the contact tab. Tapping it starts the
        // customer-service lookup instead of switching to that tab.
        tabHost.getTabWidget().getChildTabViewAt(TAB_CONTACT_INDEX)
                .setOnClickListener(view -> contactService());
        // The more button is shown only to a logged-in user whose saved business id equals this
        // store's.
        if (UserUtils.isLoggedIn(context)) {
            if (businessId.equals(UserUtils.getBusinessId(context))) {
                moreButton.setVisibility(View.VISIBLE);
            } else {
                moreButton.setVisibility(View.GONE);
            }
        } else {
            moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * 裁剪已选择照片
     */
    protected void cropSelectedPhoto(ArrayList<String> resultList) {
        // Only the first picked path is used. A fresh file path is created as the crop output and
        // kept in compressedPath for reloadImage.
        selectedImagePath = resultList.get(0);
        compressedPath = ImageFileUtils.createImageFilePath();

        // Build.MANUFACTURER is compared exactly, so only the uppercase strings HUAWEI and HONOR
        // take the first branch.
        if (Build.MANUFACTURER.equals("HUAWEI") || Build.MANUFACTURER.equals("HONOR")) {
            PhotoUtils.cropImage(this, resultList.get(0), compressedPath,
                    375, 130, 375, 130);
        } else {
            PhotoUtils.cropImage(this, resultList.get(0), compressedPath,
                    375, 130, 1000, 1000);
        }
    }

    final void processStoreResult(AuthInfoModel model) {
        // Hands the parsed model to LoadStoreInfoTask on a new thread.
        new Thread(new LoadStoreInfoTask(this, model)).start();
    }
}

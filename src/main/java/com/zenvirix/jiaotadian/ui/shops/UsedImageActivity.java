/*
 * Lets the user pick previously used images from a paged grid of three columns and hands the
 * selection back. initViews reads the limits from the intent and sets up the list, and initData
 * starts the first background load. Each load writes its page and count into fields before
 * messaging UsedImageHandler, which is created on the main thread. refreshImageList merges a
 * loaded page and showLoadError reports a failure. Picks build up in selectedImages; confirming
 * either uploads them through UploadImagesTask when imageType is 1 or returns them as the activity
 * result.
 */
package com.zenvirix.jiaotadian.ui.shops;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.albetia.hhbaseutils.model.CartImageList;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.ImageListAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.base.BaseActivity;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.fragment.NewShopCartFragment;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.view.SpaceItemDecoration;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import app.common.DensityUtil;
import app.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class UsedImageActivity extends BaseActivity {
    /**
     * Intent keys: initViews reads the limit from MAX_NUM_KEY and the mode from IMAGE_TYPE_KEY,
     * and the chosen list is returned under SELECTED_LIST_KEY.
     */
    public static String MAX_NUM_KEY = "max_num";
    public static String SELECTED_LIST_KEY = "selected_list";
    public static String IMAGE_TYPE_KEY = "image_type";
    XRecyclerView recyclerView;
    private Context context;
    private ArrayList<AuthInfoModel> imageList;
    private ImageListAdapter imageAdapter;
    private String userId;
    private int maxCount;
    private int imageType;
    String cartId;
    List<CartImageList> cartImages;
    /**
     * The what codes that the load and submit steps send to the handler.
     */
    private final int msgLoadSuccess = 1;
    private final int msgLoadFailed = 2;
    private final int msgSubmitSuccess = 3;
    private final int msgSubmitFailed = 4;
    String dataCount = "0";
    /**
     * A one-based page index. Page 1 replaces the list, and higher pages append to it.
     */
    int page = 1;
    int pageSize = 20;
    private boolean firstLoad = true;
    /**
     * The last page stored by the load thread, which refreshImageList reads once the message has
     * arrived.
     */
    private ArrayList<AuthInfoModel> loadedImages;
    /**
     * Each entry here also has its selected flag set in imageList, and its size is checked against
     * maxCount.
     */
    ArrayList<AuthInfoModel> selectedImages = new ArrayList<>();
    @SuppressLint("HandlerLeak")
    Handler handler = new UsedImageHandler(this);

    public UsedImageActivity() {
    }

    /**
     * Starts a new thread on every call, and page and pageSize are read when that thread runs.
     * Results go into fields before sendMessage, so the handler reads this load's values.
     */
    final void loadImagesInBackground() {
        (new Thread(() -> {
            String result = ApiClient2.getUsedImageList(this.userId, this.page, this.pageSize, ApiPath.ALL_IMAGE.getValue());
            AuthInfoModel model = new AuthInfoModel(result);
            Message message = Message.obtain();
            // Only code 100 counts as success. On failure loadedImages keeps the previous page,
            // and the server message travels in obj.
            if (model.getCode() == 100) {
                this.loadedImages = model.parseImages();
                this.dataCount = model.getDataCount();
                message.what = msgLoadSuccess;
            } else {
                message.what = msgLoadFailed;
                message.obj = model.getMessage();
            }

            this.handler.sendMessage(message);
        })).start();
    }

    private void confirmSelection() {
        // An empty selection only shows a toast. imageType 1 uploads, and any other type,
        // including the default 0, returns the list with RESULT_OK.
        if (this.selectedImages.size() == 0) {
            ToastUtils.showToast(this.context, "请选择图片");
        } else if (this.imageType == 1) {
            this.submitSelectedImages();
        } else {
            Intent intent = new Intent();
            intent.putExtra(SELECTED_LIST_KEY, this.selectedImages);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }

    }

    final void refreshImageList() {
        // The loading view is hidden only for the first result, and later pages leave it alone.
        if (this.firstLoad) {
            this.hideLoading();
            this.firstLoad = false;
        }

        // The list's refresh or load-more state is closed to match the page that was requested.
        if (this.page == 1) {
            this.recyclerView.refreshComplete();
        } else {
            this.recyclerView.loadMoreComplete();
        }

        // A non-empty first page replaces the list: page 1 with 20 items clears the old ones and
        // adds 20. An empty first page shows the empty state, and an empty later page turns off
        // load-more.
        if (this.loadedImages != null && this.loadedImages.size() != 0) {
            if (this.page == 1) {
                this.imageList.clear();
            }

            this.imageList.addAll(this.loadedImages);
        } else if (this.page == 1) {
            this.showEmptyOrError(R.drawable.ic_paged_list_fragment, "暂无数据", "");
        } else {
            this.recyclerView.setNoMore(true);
        }

        // The adapter is created on the first result and afterwards is only notified, so imageList
        // must stay the same list instance the adapter was given.
        if (this.imageAdapter == null) {
            this.imageAdapter = new ImageListAdapter(this.imageList, this.context, (position) -> {
                this.toggleImageSelection(position);
            });
            this.recyclerView.setAdapter(this.imageAdapter);
        } else {
            this.imageAdapter.notifyDataSetChanged();
        }

    }

    private void submitSelectedImages() {
        (new Thread(new UploadImagesTask(this))).start();
    }

    @Override
    protected void initData() {
        this.firstLoad = true;
        this.loadImagesInBackground();
        // UsedImageEmptyTask is posted on the same handler to run one second after the load
        // starts, whether or not the load has finished by then.
        this.handler.postDelayed(new UsedImageEmptyTask(this), 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing these what codes drops queued load and submit results so they are not handled
        // after destruction.
        if (this.handler != null) {
            this.handler.removeMessages(msgLoadSuccess);
            this.handler.removeMessages(msgLoadFailed);
            this.handler.removeMessages(msgSubmitSuccess);
            this.handler.removeMessages(msgSubmitFailed);
        }

    }

    @Override
    protected View createContentView() {
        // context is assigned here and used across the activity for toasts, dp sizes and the
        // adapter.
        this.context = this;
        this.contentView = View.inflate(this.context, R.layout.layout_used_image_activity, null);
        return this.contentView;
    }

    private void toggleImageSelection(int position) {
        AuthInfoModel image = this.imageList.get(position);
        // Deselecting always works. Selecting is refused with a toast once the count reaches
        // maxCount: with maxCount 3 and three picks, a fourth tap only shows the toast, and with
        // maxCount 0 nothing can ever be selected.
        if (image.getSelected()) {
            image.setSelected(false);
            this.selectedImages.remove(this.imageList.get(position));
            if (this.selectedImages.size() == 0) {
                // The nav text colour changes only when the count moves between 0 and 1, that is
                // on the first selection and on the last deselection.
                this.navText.setTextColor(this.getResources().getColor(R.color.color_used_image_activity));
            }
        } else if (this.selectedImages.size() == this.maxCount) {
            ToastUtils.showToast(this.context, "最多选择" + this.maxCount + "张图片");
            return;
        } else {
            image.setSelected(true);
            this.selectedImages.add(this.imageList.get(position));
            if (this.selectedImages.size() == 1) {
                this.navText.setTextColor(this.getResources().getColor(R.color.color_car4s_choose_address_adapter));
            }
        }

        // Runs after every accepted change, showing the selected count against maxCount, such as 2
        // of 3.
        this.navText.setText(String.format(this.getString(R.string.already_and_max_image), new Object[]{String.valueOf(this.selectedImages.size()), String.valueOf(this.maxCount)}));
        this.imageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initViews() {
        this.titleText.setText("用过的图片");
        this.userId = UserUtils.getUserId(this.context);
        Intent intent = this.getIntent();
        if (intent != null) {
            // When an extra is missing, maxCount and imageType both default to 0.
            this.maxCount = intent.getIntExtra(MAX_NUM_KEY, 0);
            this.imageType = intent.getIntExtra(IMAGE_TYPE_KEY, 0);
            this.cartId = intent.getStringExtra(NewShopCartFragment.CART_ID_KEY);
        }

        // The nav area gets a fixed width of 85dp and is pinned to the parent's end.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(this.context, 85), RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        this.navLayout.setLayoutParams(params);
        this.navText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        this.navText.setTextColor(this.getResources().getColor(R.color.color_used_image_activity));
        this.navText.setText(String.format(this.getString(R.string.already_and_max_image), new Object[]{"0", String.valueOf(this.maxCount)}));
        this.navLayout.setOnClickListener((view) -> {
            this.confirmSelection();
        });
        this.recyclerView = this.findViewById(R.id.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        int horizontalSpace = DensityUtil.dpToPx(this.context, 5);
        int verticalSpace = DensityUtil.dpToPx(this.context, 5);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(horizontalSpace, verticalSpace));
        // Pull-to-refresh is off, so load-more is the only list gesture.
        this.recyclerView.setPullRefreshEnabled(false);
        this.recyclerView.setLoadingMoreEnabled(true);
        this.recyclerView.setLoadingListener(new UsedImageRefreshListener(this));
        // Created empty here and later filled in place by refreshImageList.
        this.imageList = new ArrayList<>();
    }

    void showLoadError(String message) {
        // Mirrors refreshImageList: the error view replaces the loading view only on the first
        // load. Later failures just close the list's loading state, and a non-empty message is
        // shown as a toast.
        if (this.firstLoad) {
            this.hideLoading();
            this.showLoadError();
            this.firstLoad = false;
        }

        if (this.page == 1) {
            this.recyclerView.refreshComplete();
        } else {
            this.recyclerView.loadMoreComplete();
        }

        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(this.context, message);
        }

    }
}

/*
 * Shows a bottom-aligned, full-screen dialog for editing a list of GoodsDetailItem rows, each
 * either a text row (type "1") or an image row (type "2"). The rows come from arguments or from
 * setGoodsList. A ProductFormAdapter displays them and is handed this dialog as its
 * ViewIndexListener, so row taps can reach onViewPressed. That method stores the tapped index in
 * currentPosition, the anchor for insertions, and then selects, inserts, deletes or moves a row,
 * or opens the photo-source popup. Picked photos are compressed with Luban and uploaded on a
 * worker thread, with the result sent to uploadHandler; previously used images are inserted
 * directly by URL.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.PermissionUtils;
import com.albetia.hhbaseutils.permission.PermissionNames;
import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.maingoods.ProductFormAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.bean.GoodsDetailItem;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.listener.ViewIndexListener;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

import app.common.DensityUtil;
import app.common.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;
import com.zenvirix.jiaotadian.ui.shops.UsedImageActivity;

public class GoodsEditDialog extends DialogFragment implements ViewIndexListener {

    /** Key for retrieving goods list from arguments */
    public static String EXTRA_DETAIL_LIST = "DETAIL_LIST";
    /** Message type: upload result */
    private final int MSG_UPLOAD_RESULT = 4;
    /** Request code: photo pick result */
    public final int REQ_PICK_PHOTO = 10000;
    /** Request code: previously used image pick result */
    public final int REQ_GET_USED_IMAGE = 10001;

    // Input: list of goods items to display and edit
    ArrayList<GoodsDetailItem> goodsList;

    /**
     * Set the list of goods items to display in the dialog
     * @param goodsList list of goods detail items
     */
    public void setGoodsList(ArrayList<GoodsDetailItem> goodsList) {
        // When the list is non-empty, this needs onCreateView to have run first, because
        // refreshGoodsList uses recyclerView and context and both are assigned there.
        this.goodsList = goodsList;
        refreshGoodsList();
    }

    // Output: callback to notify of goods changes
    GoodsChangeListener listener;

    // View references and adapter
    private RecyclerView recyclerView;
    LinearLayout contentLayout;
    RelativeLayout outsideLayout;
    TextView hintText;
    private LinearLayout.LayoutParams contentLayoutParams;
    /**
     * Replaced by a new instance on every insert and delete, so code must read the field each time
     * rather than keep an older reference.
     */
    ProductFormAdapter goodsAdapter;
    RelativeLayout confirmLayout;

    /** Context obtained in onCreateView */
    Context context;

    /** Tracks which row position is currently being edited */
    private int currentPosition;

    /** Callback interface for notifying of goods list changes */
    public interface GoodsChangeListener {
        void onDetailsChanged(ArrayList<GoodsDetailItem> goods);
    }

    /**
     * Set the callback listener for goods changes
     *
     * @param listener the listener implementation
     */
    public void setGoodsChangeListener(GoodsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, and DialogFragment
        // sets it only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Inflated against the window's content view to get layout parameters, but not attached;
        // DialogFragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.layout_goods_edit_dialog, (ViewGroup) window.findViewById(android.R.id.content), false);
        // ADJUST_PAN shifts the window so a focused input stays visible, instead of resizing the
        // layout.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        int width = display.widthPixels;
        int height = display.heightPixels;
        // With a transparent background and the window sized to the whole screen, the inflated
        // layout, including its outside area, fills the display.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setLayout(width, height);
        window.getAttributes().windowAnimations = R.anim.dialog_enter;
        contentLayout = rootView.findViewById(R.id.ll_layout);
        outsideLayout = rootView.findViewById(R.id.rl_outside_layout);
        hintText = rootView.findViewById(R.id.rl_middle_layout);
        confirmLayout = rootView.findViewById(R.id.rl_confirm_layout);
        recyclerView = rootView.findViewById(R.id.goods_recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Created here, so the rename callback in compressImages relies on onCreateView having
        // run.
        random = new Random();
        // The content area gets a fixed quarter of the screen height; for example, a
        // 1920-pixel-tall display gives 480 pixels.
        contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height / 4);
        contentLayout.setLayoutParams(contentLayoutParams);
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        // backKeyListener is set by a field initializer, so it already exists when this line runs.
        getDialog().setOnKeyListener(backKeyListener);
        contentLayout.setOnClickListener(new ConfirmClickListener(this));
        outsideLayout.setOnClickListener(new SubmitClickListener(this));
        confirmLayout.setOnClickListener(new SubmitCheckClickListener(this));
        Bundle arguments = getArguments();
        // Parcelled rows stored under EXTRA_DETAIL_LIST replace any list set earlier through
        // setGoodsList.
        if (arguments != null) {
            goodsList = arguments.getParcelableArrayList(EXTRA_DETAIL_LIST);
            refreshGoodsList();
        }

        return rootView;
    }

    private void refreshGoodsList() {
        // A null or empty list leaves the current adapter, or no adapter, in place. Otherwise a
        // new adapter is built rather than notifying the old one.
        if (goodsList != null && goodsList.size() != 0) {
            goodsAdapter = new ProductFormAdapter(context, goodsList, GoodsEditDialog.this);
            recyclerView.setAdapter(goodsAdapter);
        }
    }

    protected void onPhotosSelected(ArrayList<String> paths) {
        // A null or empty selection returns before the loading dialog is shown.
        if (paths == null || paths.size() <= 0) {
            return;
        }
        // Clears the flag and starts a fresh pendingPaths, so compressed files from an earlier
        // batch are not uploaded again.
        uploadSuccess = false;
        pendingPaths = new ArrayList<>();
        compressImages(paths);
    }

    /** Paths of compressed images waiting for upload */
    List<String> pendingPaths;

    /**
     * Compress images using Luban library, then initiate upload
     *
     * @param paths list of local file paths to compress and upload
     */
    private void compressImages(List<String> paths) {
        // The loading dialog is dismissed from the upload handler, which a failed compression
        // reaches too.
        DialogManager.getInstance().showLoading(context, R.string.waiting, false);
        // Compressed files go to a folder on external storage when it is mounted. Otherwise they
        // go beside the app's cache folder, under its parent data directory.
        String sdPath;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdPath = Environment.getExternalStorageDirectory().getPath() + "/jiaoxiangyue";
        } else {
            sdPath = context.getCacheDir().getParent() + "/jiaoxiangyue";
        }
        File sdFile = new File(sdPath);
        if (!sdFile.exists()) {
            sdFile.mkdirs();
        }
        // One Luban job is built and launched for each path. Each job captures its own index so
        // its success callback can tell whether it belongs to the last path.
        for (int i = 0; i < paths.size(); i++) {
            final int currentIndex = i;
            Luban.Builder with = Luban.with(context);
            with.load(paths.get(i));
            // Luban passes files under 200 KB through without compressing them.
            with.ignoreBy(200);
            with.setTargetDir(sdPath);
            with.filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    // Returns false for empty paths and for names ending in .gif in any letter
                    // case, for example "a.GIF".
                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                }
            });
            with.setCompressListener(new OnCompressListener() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    // The upload starts from the success callback whose index is the last one,
                    // using whatever pendingPaths holds at that moment; with three paths, that is
                    // the job at index 2.
                    pendingPaths.add(file.getAbsolutePath());
                    if (currentIndex == paths.size() - 1) {
                        uploadImages(pendingPaths);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A compression failure is reported as an upload result carrying the exception
                    // message, while uploadSuccess stays false as set in onPhotosSelected.
                    Message task = Message.obtain();
                    task.what = MSG_UPLOAD_RESULT;
                    task.obj = e.getMessage();
                    uploadHandler.sendMessage(task);
                }
            });
            with.setRenameListener(new OnRenameListener() {

                @Override
                public String rename(String filePath) {
                    // nextInt(899999) yields a number from 0 to 899998, so names look like
                    // "52731.jpg", with a varying number of digits.
                    return random.nextInt(899999) + ".jpg";
                }
            });
            with.launch();
        }
    }

    /** Indicates whether the last upload completed successfully */
    boolean uploadSuccess = false;
    /** Holds the single image upload response */
    AuthInfoModel uploadResult;
    /** Receives the upload result on the main thread */
    @SuppressLint("HandlerLeak")
    Handler uploadHandler = new UploadHandler(this);
    /** Hides the dialog when the back key is pressed */
    DialogInterface.OnKeyListener backKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // hide() keeps the DialogFragment and its rows, so the same dialog can be shown
                // again.
                getDialog().hide();
                return true;
            } else {
                return false;
            }
        }
    };

    private void uploadImages(List<String> paths) {
        // Reset before the worker thread starts, so only this upload can set the flag back to
        // true.
        uploadSuccess = false;
        // The network call runs on a new thread because Android rejects network access on the main
        // thread. The result returns to the UI through uploadHandler.
        new Thread(() -> {
            Message task = Message.obtain();
            // Only the first path is sent, which matches the single photo the picker allows.
            String response = ApiClient2.uploadFile(UserUtils.getToken(context), ApiPath.YZCJ_IMAGE.getValue(), "", paths.get(0));
            uploadResult = new AuthInfoModel(response).parse();
            // Code 100 marks success and leaves obj null. Any other code passes the server message
            // in obj.
            if (uploadResult.getCode() == 100) {
                uploadSuccess = true;
                task.what = MSG_UPLOAD_RESULT;
                uploadHandler.sendMessage(task);
            } else {
                task.what = MSG_UPLOAD_RESULT;
                task.obj = uploadResult.getMessage();
                uploadHandler.sendMessage(task);
            }
        }).start();
    }

    /** Dialog window */
    private Window window;
    /** Root inflated view */
    private View rootView;
    /** Random instance for generating random file names */
    Random random;
    /** Launches the photo picker activity */
    final void openPhotoPicker() {
        // The picker opens only when storage permission is not denied. Otherwise a permission tip
        // is shown and no photo is picked.
        if (!PermissionUtils.isDenied(getContext(), PermissionNames.STORAGE)) {
            Intent pickIntent = new Intent(context, HHSelectPhotoActivity.class);
            // Limits the selection to one photo. The chosen paths come back to onActivityResult
            // under REQ_PICK_PHOTO.
            pickIntent.putExtra("flag_select_count", 1);
            startActivityForResult(pickIntent, REQ_PICK_PHOTO);
        } else {
            PermissionUtils.showPermissionTip(getActivity(), getContext(), getContext().getResources().getString(R.string.please_open_read_external_storage));
        }
    }
    /** Bottom popup for selecting photo source */
    private PhotoSourcePopup pickerPopup;

    /** Show the photo source picker popup when picking images */
    private void showPickerPopup() {
        // The popup is built once and reused, and its listener is set again on each show.
        if (pickerPopup == null) {
            pickerPopup = new PhotoSourcePopup(context);
        }
        pickerPopup.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
        pickerPopup.setListener(new PhotoSourceListener(this));
    }
    /** Launch UsedImageActivity to allow user to select previously uploaded images */
    final void openUsedImages() {
        Intent usedImageIntent = new Intent(context, UsedImageActivity.class);
        // Allows at most one image. The result comes back to onActivityResult under
        // REQ_GET_USED_IMAGE.
        usedImageIntent.putExtra(UsedImageActivity.MAX_NUM_KEY, 1);
        startActivityForResult(usedImageIntent, REQ_GET_USED_IMAGE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped. On RESULT_OK, the code relies on data being
        // non-null.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == REQ_PICK_PHOTO) {
            ArrayList<String> selectedPaths = data.getStringArrayListExtra("flag_result");
            if (selectedPaths != null) {
                onPhotosSelected(selectedPaths);
            }
        } else if (requestCode == REQ_GET_USED_IMAGE) {
            // Selected used images come back as a Serializable list of AuthInfoModel, cast without
            // a check.
            ArrayList<AuthInfoModel> usedImages = (ArrayList<AuthInfoModel>) data.getSerializableExtra(UsedImageActivity.SELECTED_LIST_KEY);
            onUsedImagesPicked(usedImages);
        }
    }

    /**
     * Handle selected previously used images by inserting the first as an image row
     *
     * @param images list of selected used images
     */
    protected void onUsedImagesPicked(ArrayList<AuthInfoModel> images) {
        if (images == null || images.size() <= 0) {
            return;
        }
        // Only the first image is used, and it is inserted without an upload because it already
        // has a URL.
        insertImageGoods(images.get(0).getUrl());
    }

    /**
     * Insert a new image-type goods row after the current position
     *
     * @param imagePath URL of the uploaded image
     */
    final void insertImageGoods(String imagePath) {
        // Example: with currentPosition 2 in five rows, the new image row lands at index 3 and old
        // rows 3 and 4 shift to 4 and 5. Row 2 is then deselected and the list scrolls to index 3.
        GoodsDetailItem goodsDetailItem = new GoodsDetailItem();
        //图片类型
        goodsDetailItem.setType("2");
        goodsDetailItem.setState("0");
        goodsDetailItem.setImagePath(imagePath);
        //新增的为选中状态
        goodsDetailItem.setSelected("1");
        goodsList.add(currentPosition + 1, goodsDetailItem);
        //修改之前的选中状态
        goodsList.get(currentPosition).setSelected("0");
        // Only the anchor row is deselected here; the other rows keep their flags.
        goodsAdapter = new ProductFormAdapter(context, goodsList, GoodsEditDialog.this);
        recyclerView.setAdapter(goodsAdapter);
        recyclerView.smoothScrollToPosition(currentPosition + 1);
    }

    @Override
    public void onViewPressed(View view, int position) {
        // Stored first so every branch, and the scroll in delete, works from the tapped row.
        currentPosition = position;
        switch (view.getId()) {
            case R.id.et_input:
            case R.id.iv_image:
            case R.id.rl_edit:
                //改变选中状态
                for (int i = 0; i < goodsList.size(); i++) {
                    if (i != position) {
                        goodsList.get(i).setSelected("0");
                    } else {
                        goodsList.get(i).setSelected("1");
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_first:
                //选择图片
                if (goodsList.size() == 50) {
                    ToastUtils.showToast(context, "最多输入20条");
                    return;
                }
                if (goodsAdapter != null && goodsAdapter.getFocusedEditText() != null) {
                    //隐藏小键盘
                    DensityUtil.hideSoftInput(context, goodsAdapter.getFocusedEditText());
                }
                currentPosition = position;
                showPickerPopup();

                break;
            case R.id.tv_second:
                if (goodsList.size() == 50) {
                    ToastUtils.showToast(context, "最多输入20条");
                    return;
                }
                //在后面添加输入框
                insertAfter(position);
                break;
            case R.id.tv_fifth:
                //删除
                delete(position);
                break;
            case R.id.tv_fourth:
                //下移
                downMove(position);
                break;
            case R.id.tv_third:
                //上移
                upMove(position);
                break;

        }
    }

    /**
     * Remove the item at the given position; auto-select the next or previous item
     *
     * @param position index of the row to delete
     */
    private void delete(int position) {
        // delete never removes the only row, so it never empties the list.
        if (goodsList.size() == 1) {
            return;
        }
        // Selection moves to a neighbour before removal. Deleting the last of four rows selects
        // index 2. Deleting index 1 selects old index 2, which becomes index 1 after the removal.
        if (position == goodsList.size() - 1) {
            goodsList.get(goodsList.size() - 2).setSelected("1");
        } else {
            goodsList.get(position + 1).setSelected("1");
        }
        goodsList.remove(position);
        goodsAdapter = new ProductFormAdapter(context, goodsList, GoodsEditDialog.this);
        recyclerView.setAdapter(goodsAdapter);
        // Scrolls to the row above the deleted one, or to the top when the first row is deleted,
        // using currentPosition, which is the same as position here because onViewPressed sets it
        // first.
        recyclerView.smoothScrollToPosition(Math.max(currentPosition - 1, 0));
    }

    /**
     * Swap the item at the given position with the one below it
     *
     * @param position index of the row to move down
     */
    private void downMove(int position) {
        // A one-row list and the last row have nothing below them, so both return unchanged.
        if (goodsList.size() == 1) {
            return;
        }
        if (position == goodsList.size() - 1) {
            return;
        }
        // Both rows are snapshotted first, because writing one row's fields would otherwise
        // overwrite values still needed for the other row.
        GoodsDetailItem movedRow = new GoodsDetailItem();
        movedRow.setExtra(goodsList.get(position).getExtra());
        movedRow.setType(goodsList.get(position).getType());
        movedRow.setImagePath(goodsList.get(position).getImagePath());
        movedRow.setState(goodsList.get(position).getState());
        movedRow.setSelected(goodsList.get(position).getSelected());

        GoodsDetailItem belowRow = new GoodsDetailItem();
        belowRow.setSelected(goodsList.get(position + 1).getSelected());
        belowRow.setState(goodsList.get(position + 1).getState());
        belowRow.setImagePath(goodsList.get(position + 1).getImagePath());
        belowRow.setType(goodsList.get(position + 1).getType());
        belowRow.setExtra(goodsList.get(position + 1).getExtra());

        //移动
        goodsList.get(position).setSelected(belowRow.getSelected());
        goodsList.get(position).setType(belowRow.getType());
        goodsList.get(position).setState(belowRow.getState());
        goodsList.get(position).setImagePath(belowRow.getImagePath());
        goodsList.get(position).setExtra(belowRow.getExtra());
        goodsList.get(position + 1).setSelected(movedRow.getSelected());
        goodsList.get(position + 1).setType(movedRow.getType());
        goodsList.get(position + 1).setState(movedRow.getState());
        goodsList.get(position + 1).setImagePath(movedRow.getImagePath());
        goodsList.get(position + 1).setExtra(movedRow.getExtra());

        // The items stay at the same indexes, so notifying the existing adapter is enough here.
        goodsAdapter.notifyDataSetChanged();
    }

    /**
     * Swap the item at the given position with the one above it
     *
     * @param position index of the row to move up
     */
    private void upMove(int position) {
        if (goodsList.size() == 1) {
            return;
        }
        // The first row has nothing above it, so position 0 returns unchanged, as does a one-row
        // list.
        if (position == 0) {
            return;
        }
        GoodsDetailItem movedRow = new GoodsDetailItem();
        movedRow.setExtra(goodsList.get(position).getExtra());
        movedRow.setType(goodsList.get(position).getType());
        movedRow.setImagePath(goodsList.get(position).getImagePath());
        movedRow.setState(goodsList.get(position).getState());
        movedRow.setSelected(goodsList.get(position).getSelected());

        GoodsDetailItem aboveRow = new GoodsDetailItem();
        aboveRow.setSelected(goodsList.get(position - 1).getSelected());
        aboveRow.setState(goodsList.get(position - 1).getState());
        aboveRow.setImagePath(goodsList.get(position - 1).getImagePath());
        aboveRow.setType(goodsList.get(position - 1).getType());
        aboveRow.setExtra(goodsList.get(position - 1).getExtra());

        //移动
        goodsList.get(position).setSelected(aboveRow.getSelected());
        goodsList.get(position).setType(aboveRow.getType());
        goodsList.get(position).setState(aboveRow.getState());
        goodsList.get(position).setImagePath(aboveRow.getImagePath());
        goodsList.get(position).setExtra(aboveRow.getExtra());
        goodsList.get(position - 1).setSelected(movedRow.getSelected());
        goodsList.get(position - 1).setType(movedRow.getType());
        goodsList.get(position - 1).setState(movedRow.getState());
        goodsList.get(position - 1).setImagePath(movedRow.getImagePath());
        goodsList.get(position - 1).setExtra(movedRow.getExtra());
        goodsAdapter.notifyDataSetChanged();

    }

    /**
     * Insert a new empty goods row after the current position
     *
     * @param position index of the row to insert after
     */
    private void insertAfter(int position) {
        // Example: with position 0 in two rows, the empty text row goes to index 1 and the old
        // index 1 moves to 2. Row 0 is then deselected and the list scrolls to index 1.
        GoodsDetailItem goodsDetailItem = new GoodsDetailItem();
        //文本输入类型
        goodsDetailItem.setType("1");
        goodsDetailItem.setState("0");
        //新增的为选中状态
        goodsDetailItem.setSelected("1");
        goodsList.add(position + 1, goodsDetailItem);
        goodsList.get(position).setSelected("0");
        goodsAdapter = new ProductFormAdapter(context, goodsList, GoodsEditDialog.this);
        recyclerView.setAdapter(goodsAdapter);
        // currentPosition equals position here, because onViewPressed stores it before calling
        // this method.
        recyclerView.smoothScrollToPosition(currentPosition + 1);

    }
}

/*
 * Bottom-anchored dialog that lists goods items and lets the user replace one item's image.
 * Tapping an item runs onSelect, which checks photo permission, remembers the position and opens a
 * photo-source popup; that leads to either the photo picker or the used-image screen, and the
 * result comes back through onActivityResult. A used image is written straight into the selected
 * item. A picked photo is compressed with Luban into a cache folder, and uploadImage sends a path
 * on a worker thread, posting its outcome to uiHandler. The goods list comes from setGoods or from
 * the arguments, and each bind creates a new adapter.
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
import com.zenvirix.jiaotadian.adapter.maingoods.GoodsPickAdapter;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.goods.GoodsItem;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.listener.DataCallback;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;
import com.zenvirix.jiaotadian.util.UserUtils;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.window.PhotoSourcePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import top.zibin.luban.Luban;
import com.zenvirix.jiaotadian.ui.shops.UsedImageActivity;

public class GoodsImageDialog extends DialogFragment implements DataCallback, ItemChangeListener {

    public interface GoodsChangeListener {
        void onGoodsChanged(ArrayList<GoodsItem> goods);
    }

    Context context;

    private Window window;
    private View rootView;

    RelativeLayout headerLayout;
    TextView titleView;
    RelativeLayout footerLayout;
    LinearLayout containerLayout;
    private LinearLayout.LayoutParams containerParams;

    private RecyclerView goodsList;

    /**
     * Argument key for the parcelable goods list; when arguments exist, onCreateView binds that
     * list, replacing one passed earlier through setGoods.
     */
    public static String skuListKey = "SKU_LIST";
    ArrayList<GoodsItem> goods;
    GoodsPickAdapter goodsAdapter;

    private PhotoSourcePopup photoPopup;

    /**
     * Position of the item whose image is being replaced; set in onSelect before the popup opens
     * and read by applyPickedImage.
     */
    int selectedIndex;
    GoodsChangeListener changeListener;

    Random random;

    /**
     * Recreated empty by handlePickedPaths before each compression run starts.
     */
    List<String> compressedPaths;
    AuthInfoModel uploadResult;

    /**
     * Message code that uploadImage posts to uiHandler on both success and failure; the two cases
     * differ by uploadDone and msg.obj.
     */
    private final int failWhat = 4;

    /**
     * Request code for the photo picker; onActivityResult dispatches on it, so it must differ from
     * requestUsedImage.
     */
    public final int requestPhoto = 10000;

    List<String> selectedPaths = new ArrayList<>();

    /**
     * Reset to false when a pick or upload starts, and set to true on the worker thread only when
     * the upload response code is 100.
     */
    boolean uploadDone = false;
    
	@SuppressLint("HandlerLeak")
	Handler uiHandler = new GoodsImageUploadHandler(this);

    DialogInterface.OnKeyListener keyListener = new GoodsBackKeyListener(this);

    final void openPhotoPicker(){
        Intent intent = new Intent(context, HHSelectPhotoActivity.class);
        // Requests a single photo, since uploadImage sends only the first path.
        intent.putExtra("flag_select_count", 1);
        startActivityForResult(intent, requestPhoto);
    }

    public final int requestUsedImage = 10001;
    /**
     * Opens the used-image screen for at most one image; the selection returns under
     * SELECTED_LIST_KEY.
     */
    final void openUsedImages() {
        Intent intent = new Intent(context, UsedImageActivity.class);
        intent.putExtra(UsedImageActivity.MAX_NUM_KEY, 1);
        startActivityForResult(intent, requestUsedImage);
    }

    final void refreshGoods(){
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; the picker returns paths under "flag_result",
        // and the used-image screen returns a serialized list of AuthInfoModel.
        if (Activity.RESULT_OK == resultCode) {
            if(requestCode == requestPhoto) {
                ArrayList<String> paths = data.getStringArrayListExtra("flag_result");
                if (paths != null) {
                    handlePickedPaths(paths);
                }
            } else if(requestCode == requestUsedImage) {
                applyPickedImage((ArrayList<AuthInfoModel>) data.getSerializableExtra(UsedImageActivity.SELECTED_LIST_KEY));
            }
        }
    }

    private void showPhotoPopup() {
        // The popup is created once and reused, but a new listener is set on every show.
        if (photoPopup == null) {
            photoPopup = new PhotoSourcePopup(context);
        }
        photoPopup.showAtLocation(containerLayout, Gravity.BOTTOM, 0, 0);
        photoPopup.setListener(new PopupMenuItemListener(this));
    }

    protected void applyPickedImage(ArrayList<AuthInfoModel> usedImages) {
        // Only the first returned image is used; a null or empty result leaves the goods list
        // unchanged.
        if(usedImages != null && usedImages.size() > 0) {
            String imgPath = usedImages.get(0).getImageUrl();
            // Writes the image URL into the item at selectedIndex, then redraws the list through
            // the adapter.
            goods.get(selectedIndex).setImage(imgPath);
            refreshGoods();
        }
    }

    public void setGoods(ArrayList<GoodsItem> goods){
        // Rebinding creates a new adapter; a list set before onCreateView is bound there once
        // goodsList exists.
        this.goods = goods;
        if (goodsList != null) {
            bindAdapter();
        }
    }

    public void setGoodsChangeListener(GoodsChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉Dialog的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = getContext();
        window = getDialog().getWindow();
        // 设置Dialog从底部升起
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        ViewGroup viewGroup = window.findViewById(android.R.id.content);
        rootView = inflater.inflate(R.layout.fragment_goods_image, viewGroup, false);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window takes the full screen size, and the bottom container gets a quarter of the
        // height; for example, a 1920 px high screen gives a 480 px container.
        int width = dm.widthPixels;

        int height = dm.heightPixels;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明背景
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setLayout(width, height);
        window.getAttributes().windowAnimations = R.style.DialogFragmentAnim;

        containerLayout = rootView.findViewById(R.id.ll_container);
        headerLayout = rootView.findViewById(R.id.rl_header);

        titleView = rootView.findViewById(R.id.tv_title);

        footerLayout = rootView.findViewById(R.id.rl_confirmation);
        goodsList = rootView.findViewById(R.id.grid_skus);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        goodsList.setLayoutManager(lm);

        // 容器高度为屏幕高度的四分之一
        containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 4);
        containerLayout.setLayoutParams(containerParams);

        // Focus goes to the root view so key events reach the dialog, where keyListener is
        // installed just below.
        rootView.setFocusable(true);
        rootView.requestFocus();
        rootView.setFocusableInTouchMode(true);
        getDialog().setOnKeyListener(keyListener);

        // This bind runs even if goods is still null; if arguments exist, a second bind replaces
        // it with the argument list.
        bindAdapter();

        random = new Random();

        containerLayout.setOnClickListener(new GoodsImageConfirmClickListener(this));

        // 按钮点击事件
        headerLayout.setOnClickListener(new GoodsImageSubmitClickListener(this));
        footerLayout.setOnClickListener(new SaveValidationListener(this));

        // 获取配置的修改数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            goods = bundle.getParcelableArrayList(skuListKey);
            bindAdapter();
        }

        return rootView;
    }

    /**
     * Each call builds a new adapter over the current goods reference and needs goodsList, so
     * setGoods calls it only after onCreateView has run.
     */
    private void bindAdapter(){
        goodsAdapter = new GoodsPickAdapter(context, goods, this);
        goodsList.setAdapter(goodsAdapter);
    }


    @Override
    public void onSelect(int position) {
        // When photo permission is denied, a permission dialog appears and selectedIndex stays
        // unchanged.
        if (PermissionUtils.isPermissionDenied(getContext(), PermissionNames.PHOTO_PERMISSIONS)) {// 没有权限
            PermissionUtils.showPermissionDialog(getActivity(), getContext(), getContext().getResources().getString(R.string.permission_toast));
            return;
        }

        selectedIndex = position;
        showPhotoPopup();
    }

    @Override
    public void onResult(Object data) {

    }

    private void compressImages(final List<String> paths){
        // The progress dialog cannot be cancelled, so whatever handles the compression and upload
        // results must dismiss it.
        DialogManager.getInstance().showProgressDialog(context, R.string.msg_is_uploading, false);
        String cacheDir;
        // Output goes to a folder on external storage when it is mounted, otherwise to a folder
        // next to the app cache directory (the cache directory's parent); the folder is created if
        // it is missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            cacheDir = Environment.getExternalStorageDirectory().getPath() + "/jiaoxiangyue";
        }else{
            cacheDir = context.getCacheDir().getParent() + "/jiaoxiangyue";
        }
        //创建文件夹
        File dirPath = new File(cacheDir);
        if (!dirPath.exists()){
            dirPath.mkdirs();
        }

        // Each path gets its own Luban job; files under 200 KB are left uncompressed, and the
        // callback receives the index and the full list to relate each output to its source.
        for (int i = 0;i < paths.size();i ++){
            Luban.Builder builder = Luban.with(context);
            builder.load(paths.get(i));
            builder.ignoreBy(200);
            builder.setTargetDir(cacheDir);
            // 跳过空路径和gif图片
            builder.filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
            builder.setCompressListener(new GoodsImageCompressCallback(this, i, paths));
            // Output file names come from the renamer, which holds this dialog and so can use its
            // random field.
            builder.setRenameListener(new RandomJpgNameRenamer(this));
            builder.launch();
        }
    }

    /**
     * Only paths.get(0) is uploaded, so an empty list throws IndexOutOfBoundsException on the
     * worker thread.
     */
    void uploadImage(final List<String> paths){
        uploadDone = false;
        new Thread(() -> {
            Message msg = Message.obtain();
            String result = ApiClient2.uploadFile(UserUtils.getUserId(context), ApiPath.YZCJ_IMAGE.getValue(), "", paths.get(0));
            uploadResult = new AuthInfoModel(result).parse();
            // On code 100, uploadDone is set before the message is posted, so the handler can read
            // it; on any other code, msg.obj carries the server message.
            if (uploadResult.getCode() == 100) {
                uploadDone = true;
                msg.what = failWhat;
                uiHandler.sendMessage(msg);
            } else {
                msg.what = failWhat;
                msg.obj = uploadResult.getMessage();
                uiHandler.sendMessage(msg);
            }
        }).start();
    }

    protected void handlePickedPaths(ArrayList<String> paths) {
        // A null or empty list does nothing; otherwise the upload state and the compressed-path
        // list are reset before compression starts.
        if(paths != null && paths.size() > 0) {
            uploadDone = false;
            compressedPaths = new ArrayList<>();
            compressImages(paths);
        }
    }
}

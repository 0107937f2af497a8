/*
 * Shows a title above a horizontal row of 80 dp square photo cells built from paths or urls.
 * setPhotos must run first: it rebuilds the view, creates the PhotoGridView, and stores the
 * activity and editable flag that the add cell needs. Picked paths are appended to the same list
 * before the row is rebuilt. uploadImages sends a list, such as getChooseImageList, through
 * ApiClient2.uploadImage on a worker thread and reports back on the main thread.
 */
package com.zenvirix.jiaotadian.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.albetia.hhbaseutils.ui.HHSelectPhotoActivity;
import com.zenvirix.customview.photo.model.ChoosePhoto;
import com.zenvirix.jiaotadian.constant.ApiPath;
import com.zenvirix.jiaotadian.api.ApiClient2;
import com.zenvirix.jiaotadian.model.user.AuthInfoModel;
import com.zenvirix.jiaotadian.util.UserUtils;

import app.image.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled row of photos: shows the given photo urls (the order's images on the order detail).
 * Editable, it ends in a "+" cell that opens the photo picker (request 10000, answered with
 * "flag_result"); the picked paths come back through {@link #addImages(ArrayList)} and are
 * uploaded as order images with {@link #uploadImages(List)}.
 */
public class SelectPhotoView extends LinearLayout {

    public static final int REQUEST_SELECT_PHOTO = 10000;
    /**
     * The upper limit of photos in the row; the add cell disappears once it is reached.
     */
    private static final int MAX_COUNT = 9;

    public PhotoGridView photoGridView;
    private UploadImageListener uploadImageListener;
    private Activity activity;
    private boolean editable;

    public SelectPhotoView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SelectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the title and one picture per url; editable is for the screens that add photos here.
     */
    public void setPhotos(List<String> photos, Context context, Activity activity, boolean editable, String title) {
        this.activity = activity;
        this.editable = editable;
        // Clearing first makes each call replace the title and the row, so photos added earlier
        // are lost along with the old PhotoGridView.
        removeAllViews();
        TextView titleView = new TextView(context);
        titleView.setText(title);
        addView(titleView);
        photoGridView = new PhotoGridView(context);
        addView(photoGridView);
        if (photos != null) {
            for (String url : photos) {
                photoGridView.chooseImageList.add(new ChoosePhoto(url));
            }
        }
        photoGridView.refresh();
    }

    /**
     * Adds the photos picked in the photo picker.
     */
    public void addImages(ArrayList<String> paths) {
        // Needs the grid that setPhotos creates; every path given is appended, and then the row is
        // rebuilt.
        for (String path : paths) {
            photoGridView.chooseImageList.add(new ChoosePhoto(path));
        }
        photoGridView.refresh();
    }

    public void setUploadImageListener(UploadImageListener listener) {
        uploadImageListener = listener;
    }

    /**
     * Uploads the photos one by one as order images, then hands the uploaded images (null when one
     * failed) to the listener on the main thread.
     */
    public void uploadImages(List<ChoosePhoto> photos) {
        // The user id is read once, on the calling thread, before the worker starts.
        String userId = UserUtils.getUserId(getContext());
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            List<AuthInfoModel> uploaded = new ArrayList<>();
            for (ChoosePhoto photo : photos) {
                // Uploads run one after another. A reply that fails to parse, or any code other
                // than 100, stops the loop, and the listener then gets null instead of a partial
                // list. An empty input reports an empty list.
                String result = ApiClient2.uploadImage(userId, ApiPath.ORDER_IMAGE.getValue(), "", photo.getPhotoPath());
                AuthInfoModel image = new AuthInfoModel(result).parse();
                if (image == null || image.getCode() != 100) {
                    uploaded = null;
                    break;
                }
                uploaded.add(image);
            }
            // Copied into an effectively final local so the lambda can capture it.
            List<AuthInfoModel> images = uploaded;
            mainHandler.post(() -> {
                // The listener is read when the post runs, so one set after this call still
                // receives the result.
                if (uploadImageListener != null) {
                    uploadImageListener.onUploadFinished(images);
                }
            });
        }).start();
    }

    public interface UploadImageListener {
        void onUploadFinished(List<AuthInfoModel> images);
    }

    /**
     * The row of chosen photos, with the "+" cell while the view is editable.
     */
    public class PhotoGridView extends LinearLayout {

        /**
         * The live list of chosen photos in display order. getChooseImageList returns it without
         * copying, so changes made by callers show at the next refresh.
         */
        final List<ChoosePhoto> chooseImageList = new ArrayList<>();

        PhotoGridView(Context context) {
            super(context);
        }

        public List<ChoosePhoto> getChooseImageList() {
            return chooseImageList;
        }

        void refresh() {
            // Rebuilds every cell from chooseImageList, so each refresh loads all images again
            // through ImageLoader.
            removeAllViews();
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            for (ChoosePhoto photo : chooseImageList) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(imageView, new LayoutParams(size, size));
                ImageLoader.getInstance().loadSimple(getContext(), photo.getPhotoPath(), imageView);
            }
            // The add cell appears only while the view is editable and below MAX_COUNT. The picker
            // is asked for the room left: 6 photos allow 3 more.
            if (editable && chooseImageList.size() < MAX_COUNT) {
                TextView addView = new TextView(getContext());
                addView.setText("+");
                addView.setGravity(Gravity.CENTER);
                addView.setOnClickListener(v -> {
                    Intent intent = new Intent(activity, HHSelectPhotoActivity.class);
                    intent.putExtra("flag_select_count", MAX_COUNT - chooseImageList.size());
                    // The result arrives in that activity's onActivityResult under
                    // REQUEST_SELECT_PHOTO.
                    activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
                });
                addView(addView, new LayoutParams(size, size));
            }
        }
    }
}

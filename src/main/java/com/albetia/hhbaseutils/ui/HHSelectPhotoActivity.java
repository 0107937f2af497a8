/*
 * Lets the user pick device photos for a caller. onPageLoad queries MediaStore on a worker thread,
 * newest first, groups the rows by parent folder name and posts the list to the handler.
 * processHandlerMsg then puts a camera placeholder at index 0 and marks the load successful, and
 * initValues fills the grid and the folder list. Taps either open the camera, toggle a path in
 * selectedPaths, or return one photo at once. Every exit goes through finishWithResult, which
 * returns the paths under "flag_result" with RESULT_OK.
 */
package com.albetia.hhbaseutils.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.albetia.hhbaseutils.DialogManager;
import com.albetia.hhbaseutils.ImageUtils;
import com.albetia.hhbaseutils.R;
import com.albetia.hhbaseutils.callbacks.ItemClickListener;
import com.albetia.hhbaseutils.model.LoadState;
import com.albetia.hhbaseutils.model.SystemPhoto;
import com.albetia.hhbaseutils.photo.ConUtils;
import com.albetia.hhbaseutils.photo.PhotoFolderAdapter;
import com.albetia.hhbaseutils.photo.PhotoSelectAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择本机照片：Intent的"flag_select_count"为最多可选张数（默认1）。第一格为拍照。
 * 选一张时点击照片即返回；可选多张时勾选后点确定返回。结果为"flag_result"中的文件路径列表（RESULT_OK）。
 */
public class HHSelectPhotoActivity extends BaseDataActivity implements ItemClickListener, View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * A handler message code. It lives apart from REQUEST_TAKE_PHOTO, so both can be 1 without
     * clashing.
     */
    private static final int MSG_PHOTOS_LOADED = 1;
    private static final int REQUEST_TAKE_PHOTO = 1;
    /**
     * Fake file path for the camera cell; onItemClick compares against it before any selection
     * logic.
     */
    private static final String CAMERA_ITEM = "albetia_camera";

    /**
     * At least 1 after initOnCreate; 1 switches the screen to tap-to-return mode.
     */
    private int maxCount;
    private RecyclerView photoView;
    private TextView folderText;
    private TextView sureText;
    private ListView folderList;
    private PhotoFolderAdapter folderAdapter;
    /**
     * Every photo, with the camera marker first; set on the UI thread in processHandlerMsg.
     */
    private List<SystemPhoto> allPhotos;
    /**
     * Folder name to photos, in first-seen order. Because the query sorts newest first, folders
     * are ordered by their newest photo.
     */
    private Map<String, List<SystemPhoto>> folders;
    /**
     * Ticked paths in tap order. togglePhoto refuses to add more than maxCount of them.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<>();

    @Override
    public boolean initOnCreate() {
        // A missing, zero or negative extra becomes 1; for example -3 gives single selection.
        maxCount = Math.max(1, getIntent().getIntExtra("flag_select_count", 1));
        setPageTitle(R.string.hh_select_photo_title);
        return false;
    }

    /**
     * 在子线程中读取本机照片，按文件夹分组
     */
    @Override
    public void onPageLoad() {
        new Thread(() -> {
            List<SystemPhoto> photos = new ArrayList<>();
            Map<String, List<SystemPhoto>> dirs = new LinkedHashMap<>();
            // The column order here fixes the cursor indexes 0 to 4 read in the loop.
            String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE};
            // try-with-resources closes the cursor. A null cursor skips the loop, so the screen
            // still loads with just the camera cell.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    SystemPhoto photo = new SystemPhoto();
                    String path = cursor.getString(0);
                    photo.setFilePath(path);
                    photo.setThumbPath(path);
                    photo.setDisplayName(cursor.getString(1));
                    photo.setAddDate(cursor.getLong(2));
                    photo.setMimeType(cursor.getString(3));
                    photo.setSize(cursor.getInt(4));
                    // The folder key is only the directory's own name, so /a/Camera and /b/Camera
                    // merge into one group. A path with no parent uses the empty name.
                    File parent = new File(path).getParentFile();
                    String dirName = parent == null ? "" : parent.getName();
                    photo.setDirName(dirName);
                    photos.add(photo);
                    if (!dirs.containsKey(dirName)) {
                        dirs.put(dirName, new ArrayList<>());
                    }
                    // The same SystemPhoto object sits in both photos and its folder list, so a
                    // tick made in one view shows in the other.
                    dirs.get(dirName).add(photo);
                }
            }
            // Assigned before the message is posted, so it is already set when the message is
            // handled.
            folders = dirs;
            Message msg = getNewMessage();
            msg.what = MSG_PHOTOS_LOADED;
            msg.obj = photos;
            sendHandlerMessage(msg);
        }).start();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void processHandlerMsg(Message msg) {
        if (msg.what == MSG_PHOTOS_LOADED) {
            allPhotos = (List<SystemPhoto>) msg.obj;
            SystemPhoto camera = new SystemPhoto();
            camera.setFilePath(CAMERA_ITEM);
            // The marker goes only into allPhotos, never into the lists in folders.
            allPhotos.add(0, camera);
            changeLoadState(LoadState.SUCCESS);
        }
    }

    @Override
    public View initContentView() {
        View view = View.inflate(getPageContext(), R.layout.hh_activity_select_photo, null);
        photoView = getViewByID(view, R.id.hh_rv_select_photo);
        folderText = getViewByID(view, R.id.hh_tv_select_photo_folder);
        sureText = getViewByID(view, R.id.hh_tv_select_photo_sure);
        folderList = getViewByID(view, R.id.hh_lv_select_photo_folder);
        // Shows the photos in a three-column grid.
        photoView.setLayoutManager(new GridLayoutManager(getPageContext(), 3));
        return view;
    }

    @Override
    public void initValues() {
        showPhotos(allPhotos);
        // The folder adapter gets both the grouped lists and the full list with the camera cell.
        folderAdapter = new PhotoFolderAdapter(this, folders, allPhotos);
        folderList.setAdapter(folderAdapter);
        // The sure button is only needed when several photos can be picked.
        sureText.setVisibility(maxCount > 1 ? View.VISIBLE : View.GONE);
        updateSureText();
    }

    @Override
    public void initListeners() {
        folderText.setOnClickListener(this);
        sureText.setOnClickListener(this);
        folderList.setOnItemClickListener(this);
    }

    private void showPhotos(List<SystemPhoto> photos) {
        // Builds a fresh adapter on every call, so choosing a folder replaces the whole grid.
        PhotoSelectAdapter adapter = new PhotoSelectAdapter(getPageContext(), this, photos, maxCount, false);
        adapter.setListener(this);
        photoView.setAdapter(adapter);
    }

    private void updateSureText() {
        // Shows the number ticked against the limit, for example 2 and 9.
        sureText.setText(getString(R.string.hh_select_photo_sure, selectedPaths.size(), maxCount));
    }

    @Override
    public void onItemClick(SystemPhoto photo, int position, String tag) {
        // The camera check comes first, so the marker cell is never ticked or returned as a path.
        // Tags other than TAG_CHECK and null are ignored.
        if (CAMERA_ITEM.equals(photo.getFilePath())) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
        } else if (ConUtils.TAG_CHECK.equals(tag)) {
            togglePhoto(photo);
        } else if (tag == null) {
            // Single selection: the tapped photo is the result.
            ArrayList<String> result = new ArrayList<>();
            result.add(photo.getFilePath());
            finishWithResult(result);
        }
    }

    /**
     * Unticking always works. Ticking is refused with a toast once maxCount paths are held; with
     * maxCount 3, the fourth tick changes nothing and skips the redraw.
     */
    private void togglePhoto(SystemPhoto photo) {
        if (photo.isChecked()) {
            photo.setChecked(false);
            selectedPaths.remove(photo.getFilePath());
        } else if (selectedPaths.size() >= maxCount) {
            DialogManager.getInstance().showToast(getPageContext(), getString(R.string.hh_select_photo_max, maxCount));
            return;
        } else {
            photo.setChecked(true);
            selectedPaths.add(photo.getFilePath());
        }
        // Redraws the whole grid so the check marks follow isChecked.
        photoView.getAdapter().notifyDataSetChanged();
        updateSureText();
    }

    @Override
    public void onClick(View v) {
        if (v == folderText) {
            folderList.setVisibility(folderList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == sureText && !selectedPaths.isEmpty()) {
            finishWithResult(selectedPaths);
        }
    }

    /**
     * 选择文件夹后只显示该文件夹的照片（第一项为全部照片）
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        folderAdapter.selectFolder(position);
        showPhotos(folderAdapter.getFolders().get(position).getPhotos());
        // The folder list closes after a choice. selectedPaths is kept, so ticks made in other
        // folders still count.
        folderList.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera returns its picture as a bitmap in "data"; it is saved and returned as the result.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // If saving fails, the path is null and the picker stays open. Otherwise the new photo
            // is placed after any ticked paths.
            String path = ImageUtils.saveBitmap(getPageContext(), (Bitmap) data.getExtras().get("data"));
            if (path != null) {
                ArrayList<String> result = new ArrayList<>(selectedPaths);
                result.add(path);
                finishWithResult(result);
            }
        }
    }

    private void finishWithResult(ArrayList<String> paths) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("flag_result", paths);
        // BaseLoadStateActivity reads this RESULT_OK intent and its "flag_result" list.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}

/*
 * Launches the photo picker and relays its result. chooseImages starts HHSelectPhotoActivity under
 * a private request code, and onActivityResult unpacks the returned path list for
 * onImagesSelected. Every activity result, from the picker or not and including cancels, also
 * reaches onRequestResult.
 */
package com.albetia.hhbaseutils.ui;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * 可选取图片的数据界面基类，生命周期见{@link BaseDataActivity}。{@link #chooseImages(int, boolean)}打开选图界面，
 * 选好的图片路径交给{@link #onImagesSelected(ArrayList)}；每个界面返回的结果都会通知{@link #onRequestResult(int, int)}。
 */
public abstract class BaseLoadStateActivity extends BaseDataActivity {

    /**
     * Marks the picker's result; any other request started with this same code would also be read
     * as a photo selection.
     */
    private static final int REQUEST_CHOOSE_IMAGES = 10000;

    public Activity getPageActivity() {
        return this;
    }

    /**
     * 打开选图界面
     *
     * @param maxCount 最多可选张数
     * @param isCut    是否裁剪
     */
    public void chooseImages(int maxCount, boolean isCut) {
        Intent intent = new Intent(this, HHSelectPhotoActivity.class);
        // The picker reads this key and clamps it to at least 1, so 0 or a negative count means
        // single selection.
        intent.putExtra("flag_select_count", maxCount);
        intent.putExtra("is_cut", isCut);
        startActivityForResult(intent, REQUEST_CHOOSE_IMAGES);
    }

    /**
     * 选好的图片路径
     */
    protected abstract void onImagesSelected(ArrayList<String> images);

    /**
     * 其他界面返回了结果
     */
    protected void onRequestResult(int requestCode, int resultCode) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, missing data or missing list skips onImagesSelected, but onRequestResult below
        // still runs.
        if (requestCode == REQUEST_CHOOSE_IMAGES && resultCode == RESULT_OK && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("flag_result");
            if (images != null) {
                onImagesSelected(images);
            }
        }
        onRequestResult(requestCode, resultCode);
    }
}

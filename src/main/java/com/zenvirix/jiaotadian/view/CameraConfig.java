/*
 * Keeps the crop settings for the whole process in one shared object: the images waiting to be
 * cropped, the crop box style and size, and the output size. The box defaults to 800 × 240 with
 * the same output size and a fixed ratio. getImageList hands out the live list, so a change made
 * by one caller is seen by every other reader. Only restoreState ever swaps the list for another
 * one.
 */
package com.zenvirix.jiaotadian.view;

import android.app.Activity;
import android.os.Bundle;

import com.albetia.hhbaseutils.model.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照/选图后裁剪的设置（进程内单例）：待裁剪的图片、裁剪框样式和大小、输出大小；
 * 页面被系统回收时经 saveState/restoreState 随页面状态保存和恢复。
 */
public class CameraConfig {
    private static final CameraConfig INSTANCE = new CameraConfig();
    private ArrayList<ImageItem> imageList = new ArrayList<>();
    private CropImageView.Style focusStyle = CropImageView.Style.RECTANGLE;
    private int focusWidth = 800;
    private int focusHeight = 240;
    private int outputWidth = 800;
    private int outputHeight = 240;
    private boolean fixedRatio = true;

    public static CameraConfig getInstance() {
        return INSTANCE;
    }

    public ArrayList<ImageItem> getImageList() {
        return imageList;
    }

    public CropImageView.Style getFocusStyle() {
        return focusStyle;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public boolean isFixedRatio() {
        return fixedRatio;
    }

    /**
     * 裁剪结果所在的目录
     */
    public File getOutputFile(Activity activity) {
        // Only names the cache subfolder and does not create it; CropImageView.cropAndSave calls
        // mkdirs on the folder it is given before writing.
        return new File(activity.getCacheDir(), "crop");
    }

    public void saveState(Bundle outState) {
        outState.putSerializable("camera_image_list", imageList);
        outState.putInt("camera_focus_width", focusWidth);
        outState.putInt("camera_focus_height", focusHeight);
        outState.putInt("camera_output_width", outputWidth);
        outState.putInt("camera_output_height", outputHeight);
        outState.putBoolean("camera_fixed_ratio", fixedRatio);
    }

    @SuppressWarnings("unchecked")
    public void restoreState(Bundle savedInstanceState) {
        // Each key falls back to the current value, so a bundle without these entries leaves the
        // settings unchanged. The list is replaced only when one was saved.
        ArrayList<ImageItem> images = (ArrayList<ImageItem>) savedInstanceState.getSerializable("camera_image_list");
        if (images != null) {
            imageList = images;
        }
        focusWidth = savedInstanceState.getInt("camera_focus_width", focusWidth);
        focusHeight = savedInstanceState.getInt("camera_focus_height", focusHeight);
        outputWidth = savedInstanceState.getInt("camera_output_width", outputWidth);
        outputHeight = savedInstanceState.getInt("camera_output_height", outputHeight);
        fixedRatio = savedInstanceState.getBoolean("camera_fixed_ratio", fixedRatio);
    }
}

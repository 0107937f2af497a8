/*
 * Pass-through to ImageCropUtils.startCrop with a square size×size output, so results arrive under
 * ImageCropUtils.REQUEST_CROP.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;

/**
 * 系统裁剪，同{@link ImageCropUtils#startCrop}
 */
public class ImageCropper {

    public static void cropImage(Activity activity, String sourcePath, String outputPath, int aspectX, int aspectY, int size) {
        ImageCropUtils.startCrop(activity, sourcePath, outputPath, aspectX, aspectY, size);
    }
}

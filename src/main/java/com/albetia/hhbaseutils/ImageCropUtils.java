/*
 * Builds an intent for the system crop activity that points at a source file and an output file,
 * then starts it for result. The public overload uses one size for both output dimensions; the
 * package-private overload takes width and height separately.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 调用系统裁剪
 */
public class ImageCropUtils {

    /**
     * 系统裁剪的结果以requestCode回到activity的onActivityResult
     */
    public static final int REQUEST_CROP = 1002;

    /**
     * 按aspectX:aspectY裁剪，输出size×size到outputPath
     */
    public static void startCrop(Activity activity, String sourcePath, String outputPath, int aspectX, int aspectY, int size) {
        startCrop(activity, sourcePath, outputPath, aspectX, aspectY, size, size);
    }

    static void startCrop(Activity activity, String sourcePath, String outputPath, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Both the source and the output are passed as file: URIs built from the given paths.
        intent.setDataAndType(Uri.fromFile(new File(sourcePath)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        // With return-data false, the cropped image is written to the EXTRA_OUTPUT file rather
        // than returned in the result intent, so callers read outputPath once REQUEST_CROP comes
        // back.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        intent.putExtra("outputFormat", "JPEG");
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}

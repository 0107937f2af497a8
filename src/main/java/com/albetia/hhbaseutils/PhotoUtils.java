/*
 * Photo helpers that mostly delegate: cropImage goes to the package-private ImageCropUtils
 * overload, which takes output width and height separately, and getPathFromUri goes to
 * ImageUtils.resolveImagePath. fileToBase64 reads a whole file into memory before encoding it.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 照片的裁剪、路径与编码
 */
public class PhotoUtils {

    /**
     * 系统裁剪（结果以requestCode 1002返回）：按aspectX:aspectY裁剪，输出outputX×outputY
     */
    public static void cropImage(Activity activity, String sourcePath, String outputPath, int aspectX, int aspectY,
                                 int outputX, int outputY) {
        ImageCropUtils.startCrop(activity, sourcePath, outputPath, aspectX, aspectY, outputX, outputY);
    }

    /**
     * Uri对应的文件路径
     */
    public static String getPathFromUri(Context context, Uri uri) {
        // A file: URI gives its path directly; any other URI is passed as its full string, so a
        // content: URI is queried and other schemes come back unchanged.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return ImageUtils.resolveImagePath(context, uri.toString());
    }

    /**
     * 文件内容的Base64（不换行），读不到时为""
     */
    public static String fileToBase64(Context context, String path) {
        try (InputStream in = new FileInputStream(new File(path))) {
            // The buffer is sized from the file length up front, and the loop repeats reads
            // because one read may return fewer bytes than asked.
            byte[] data = new byte[(int) new File(path).length()];
            int offset = 0;
            int len;
            while (offset < data.length && (len = in.read(data, offset, data.length - offset)) != -1) {
                offset += len;
            }
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtils.e("PhotoUtils", "fileToBase64", e);
            return "";
        }
    }
}

/*
 * Asks the media scanner to index one file path so that it appears in gallery apps.
 */
package com.albetia.hhbaseutils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * 媒体库
 */
public class MediaUtils {

    /**
     * 让系统相册扫描到新保存的文件
     */
    public static void scanFile(Context context, String path) {
        // Null MIME types let the scanner infer the type from the extension; with no callback, the
        // caller is not told when scanning finishes.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void notifyGallery(Context context, String path) {
        scanFile(context, path);
    }
}

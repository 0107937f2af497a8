/*
 * Reads a code from an image file in two passes: the first reads only the dimensions, the second
 * loads a bitmap downsampled by a power of two so its longer side is at most 800 pixels, which
 * QrCodeDecoder then scans.
 */
package com.zenvirix.huahansoftqrcodeutils.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.Result;
import com.zenvirix.huahansoftqrcodeutils.decode.QrCodeDecoder;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 识别图片文件中的二维码/条码
 */
public class QrImageDecoder {

    /**
     * 图片最长边缩到不超过这个像素数再识别
     */
    private static final int MAX_SIDE = 800;

    /**
     * @return 识别出的内容，读不到图片或没有识别到时为""
     */
    public static String decode(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Only outWidth and outHeight are filled here; if the file cannot be read, they are not
        // above 800 and sampleSize stays 1.
        readBitmap(path, options);
        int sampleSize = 1;
        // Doubles until the scaled longer side fits, e.g. 3000 × 2000 gives 1500 at 2 and 750 at
        // 4, so sampleSize is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = readBitmap(path, options);
        Result result = new QrCodeDecoder(context).decodeBitmap(bitmap);
        return result == null ? "" : result.getText();
    }

    private static Bitmap readBitmap(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}

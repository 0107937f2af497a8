/*
 * Downscales an image file to fit a bounding box and writes it as JPEG in two stages: a
 * power-of-two subsample while decoding to save memory, then an exact scale of the decoded bitmap.
 * An instance holds only the folder that compressImage creates before writing, and getInstance
 * returns a new instance on every call.
 */
package com.albetia.hhbaseutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片压缩，输出到指定的缓存目录
 */
public class HHImageUtils {

    private final String cacheDir;

    private HHImageUtils(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static HHImageUtils getInstance(String cacheDir) {
        return new HHImageUtils(cacheDir);
    }

    /**
     * 把source缩小到不超过maxWidth×maxHeight（保持比例），按quality压缩成jpg写到target；成功返回true
     */
    public boolean compressImage(String source, int maxWidth, int maxHeight, String target, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; an
        // unreadable file leaves them non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return false;
        }
        int sampleSize = 1;
        // Doubles while halving once more would still reach a limit. For 4000×3000 into 1000×1000:
        // 4000/2≥1000 gives 2, 4000/4≥1000 gives 4, then 500 and 375 are both below, so sampleSize
        // stays 4 and decoding yields about 1000×750.
        while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source, options);
        if (bitmap == null) {
            return false;
        }
        // Capped at 1 so small images are never enlarged; e.g. 1200×900 decoded at sample 1 into
        // 1000×1000 gives min(0.833, 1.11)=0.833 and a 1000×750 result.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        new File(cacheDir).mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            LogUtils.e("HHImageUtils", "compressImage", e);
            return false;
        }
    }
}

/*
 * Static bitmap helpers with no shared state. They cover type detection from decoded headers,
 * Glide loading, saving and Base64 encoding as JPEG at quality 90, Exif rotation lookup,
 * content-URI path lookup, and two canvas compositions that return new ARGB_8888 bitmaps. The
 * Context form of saveBitmap picks a folder and hands it to the private File overload, which names
 * the file, writes it and returns its path.
 */
package com.albetia.hhbaseutils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片的保存、编码、合成与加载
 */
public class ImageUtils {

    public enum ImageType {
        IMAGE_GIF, IMAGE_JPG, IMAGE_PNG, IMAGE_OTHER
    }

    /**
     * 按文件头判断图片类型，读不到时为IMAGE_OTHER
     */
    public static ImageType getImageType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outMimeType without loading pixels; a missing or undecodable
        // file leaves it null, which falls through to IMAGE_OTHER.
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if ("image/gif".equals(mime)) {
            return ImageType.IMAGE_GIF;
        } else if ("image/jpeg".equals(mime)) {
            return ImageType.IMAGE_JPG;
        } else if ("image/png".equals(mime)) {
            return ImageType.IMAGE_PNG;
        }
        return ImageType.IMAGE_OTHER;
    }

    /**
     * 地址（本地路径或网址）是否为gif
     */
    public static boolean isGifFile(String path) {
        // Only the text is checked, case-insensitively, so "a.GIF" is true but a URL with a query
        // after ".gif" is false.
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    public static void loadGif(Context context, String path, ImageView imageView) {
        // asGif requests an animated GIF decode, so a source that is not a GIF does not load
        // through this method.
        Glide.with(context).load(path).asGif().into(imageView);
    }

    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 保存为jpg到应用的图片目录，返回文件路径，失败时为null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        // The app-specific external pictures folder is null when external storage is unavailable,
        // hence the internal fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        return saveBitmap(dir, bitmap);
    }

    /**
     * 保存为jpg到公共图片目录，返回文件路径，失败时为null
     */
    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmap(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), bitmap);
    }

    private static String saveBitmap(File dir, Bitmap bitmap) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // Each file is named by the current time in milliseconds plus ".jpg".
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.e("ImageUtils", "saveBitmap", e);
            return null;
        }
    }

    /**
     * jpg编码后的Base64（不换行）
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the output on one line with no trailing newline.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return toBase64(bitmap);
    }

    /**
     * 图片的旋转角度（按Exif方向），读不到时为0
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL; mirrored and transposed orientations also
            // fall to the default and give 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 把content://地址换成文件路径；已是文件路径时原样返回
     */
    public static String resolveImagePath(Context context, String path) {
        // Null and non-content strings, such as plain file paths, come back unchanged without a
        // query.
        if (path == null || !path.startsWith("content://")) {
            return path;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(path), projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // DATA column.
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        }
        return path;
    }

    /**
     * 把前景图画在背景图右侧、垂直居中（右边距10dp），返回新图
     */
    public static Bitmap drawOnBackground(Bitmap foreground, Bitmap background, Context context) {
        // copy gives a mutable bitmap, which Canvas requires, and leaves background untouched.
        Bitmap result = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int margin = DensityUtils.dpToPx(context, 10);
        // With a margin of m pixels, e.g. a 500×200 background, a 100×50 foreground and m=20,
        // gives left=380 and top=75; a foreground larger than the background gets negative offsets
        // and is clipped.
        float left = result.getWidth() - foreground.getWidth() - margin;
        float top = (result.getHeight() - foreground.getHeight()) / 2f;
        canvas.drawBitmap(foreground, left, top, null);
        return result;
    }

    /**
     * 上下拼接两张图，宽度取较宽者，空白处为白色
     */
    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom) {
        int width = Math.max(top.getWidth(), bottom.getWidth());
        // e.g. 300×100 over 200×50 gives 300×150, with bottom drawn at y=100 and the 100 px to its
        // right left white.
        Bitmap result = Bitmap.createBitmap(width, top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }
}

/*
 * Two static helpers: turning a bitmap into PNG bytes, and reading a whole stream to text through
 * StreamUtils.
 */
package app.base.utils;

import android.graphics.Bitmap;

import com.albetia.hhbaseutils.StreamUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 常用工具
 */
public class CommonUtils {

    /**
     * 图片转为PNG字节，needRecycle为true时转换后回收图片
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the encoder ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            // Recycling comes after compress because the bytes are already in out; the caller must
            // not draw this bitmap afterwards.
            bitmap.recycle();
        }
        return out.toByteArray();
    }

    /**
     * 按UTF-8读出流的全部内容
     */
    public static String readString(InputStream in) {
        return StreamUtils.readString(in);
    }
}

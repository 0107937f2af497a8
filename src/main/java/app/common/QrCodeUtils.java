/*
 * Renders text as a square black and white QR bitmap with zxing and can stamp a logo in its
 * centre. createQrCode encodes the content into a bit matrix, copies it into a pixel array and
 * bitmap, then hands the result to overlayBitmap when a logo is given; empty content or any
 * exception during the work yields null.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成工具
 *
 */
public class QrCodeUtils {

    /**
     * 生成二维码
     *
     * @param context 上下文
     * @param content 二维码内容
     * @param logo    中间的logo（可以为null，表示不添加logo）
     * @param size    二维码大小（为0时取屏幕宽度的3/5）
     * @return 生成的二维码Bitmap
     */
    public static Bitmap createQrCode(Context context, String content, Bitmap logo, int size) {
        try {
            if (content == null || "".equals(content)) {
                return null;
            }
            // 配置参数
            Map<EncodeHintType, Object> hashMap = new HashMap<>();
            hashMap.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hashMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // 容错级别
            hashMap.put(EncodeHintType.MARGIN, 1);
            // 设置空白边距的宽度
            if (size == 0) {
                // A zero size uses 3/5 of the display width, dividing first: a 1080 px screen
                // gives 1080/5*3 = 648; context must then be an Activity, otherwise the cast
                // throws and null is returned.
                size = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 5 * 3;
            }

            //生成二维码
            BitMatrix bitMatrix = new QRCodeWriter().encode(content,
                    BarcodeFormat.QR_CODE, size, size, hashMap);
            // Pixels are stored row by row at y*size+x, with set modules opaque black and the rest
            // opaque white.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * size + x] = 0xff000000;
                    } else {
                        pixels[y * size + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);

            // 添加logo
            if (logo != null) {
                bitmap = overlayBitmap(bitmap, logo);
            }

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 覆盖bitmap
     *
     * @param b1 原始bitmap
     * @param b2 要覆盖的bitmap
     * @return 合成后的bitmap
     */
    private static Bitmap overlayBitmap(Bitmap b1, Bitmap b2) {
        // A missing or empty base gives null, while a missing or empty logo returns the base
        // unchanged.
        if (b1 == null) {
            return null;
        }
        if (b2 == null) {
            return b1;
        }

        int w1 = b1.getWidth();
        int h1 = b1.getHeight();
        int w2 = b2.getWidth();
        int h2 = b2.getHeight();

        if (w1 == 0 || h1 == 0) {
            return null;
        }
        if (w2 == 0 || h2 == 0) {
            return b1;
        }

        // logo缩放到原图宽度的1/5
        float s = 1.0f * w1 / 5 / w2;

        Bitmap bb = Bitmap.createBitmap(w1, h1, Bitmap.Config.ARGB_8888);
        try {
            Canvas cv = new Canvas(bb);
            cv.drawBitmap(b1, 0, 0, null);
            // Scaling pivots on the base centre, so a logo drawn centred in unscaled coordinates
            // stays centred after scaling.
            cv.scale(s, s, w1 / 2, h1 / 2);
            cv.drawBitmap(b2, (w1 - w2) / 2, (h1 - h2) / 2, null);
            cv.save();
            cv.restore();
            return bb;
        } catch (Exception ex) {
            ex.getStackTrace();
        }
        return null;
    }
}

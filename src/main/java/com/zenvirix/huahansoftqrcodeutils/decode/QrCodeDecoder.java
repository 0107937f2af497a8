/*
 * Builds one MultiFormatReader set up for the one-dimensional, two-dimensional and other format
 * lists from DecodeFormats, with UTF8 as the character set, and reuses it for every bitmap.
 * decodeBitmap wraps the bitmap in a BitmapLuminanceSource and a HybridBinarizer and returns null
 * when nothing is found.
 */
package com.zenvirix.huahansoftqrcodeutils.decode;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * function:二维码解码器
 */
public class QrCodeDecoder {
    MultiFormatReader reader;

    public QrCodeDecoder(Context context) {
        reader= new MultiFormatReader();
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
        Vector<BarcodeFormat> decodeFormats = new Vector<BarcodeFormat>();
        // 解码支持的编码
        if (decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.addAll(DecodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(DecodeFormats.TWO_D_FORMATS);
            decodeFormats.addAll(DecodeFormats.OTHER_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        String characterSet = "UTF8";
        hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        reader.setHints(hints);
    }

    /**
     * 对图片进行解码
     *
     * @param source Bitmap 要解码的Bitmap图像
     * @return Result 返回解码的数据，为空则表示没有解码到数据
     */
    public Result decodeBitmap(Bitmap source) {
        Result result = null;
        if (source == null) {
            return null;
        }
        try {
            // decodeWithState uses the hints set in the constructor; a NotFoundException is
            // printed and leaves result null.
            result = reader.decodeWithState(new BinaryBitmap(
                    new HybridBinarizer(new BitmapLuminanceSource(source))));
        } catch (NotFoundException e) {
            e.printStackTrace();
        }
        return result;

    }
}

/*
 * Unrelated static helpers: inserting a span at the cursor, naming a new JPEG in
 * ImageConfig.imageDir, joining label and value pairs, shortening large counts with the wan string
 * and joining address parts.
 */
package com.zenvirix.jiaotadian.util;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.EditText;

import com.albetia.hhbaseutils.FileUtils;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.config.ImageConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class ImageFileUtils {

    /**
     * 在当前编辑位置插入
     */
    public static void insertSpannable(EditText editText, SpannableString result) {
        // getSelectionStart gives -1 with no cursor and this clamps it to 0; a cursor at the end,
        // or empty text, takes the append branch.
        int iCursorStart = Math.max(editText.getSelectionStart(), 0);
        Editable editable = editText.getEditableText();
        if (iCursorStart >= 0 && iCursorStart < editable.length()) {
            editable.insert(iCursorStart, result);
        } else {
            editText.append(result);
        }
    }

    /**
     * 生成图像文件路径
     */
    public static String createImageFilePath() {
        FileUtils.createDirectory(ImageConfig.imageDir);
        // The name comes from the current millisecond, so two calls in the same millisecond return
        // the same path.
        return ImageConfig.imageDir + System.currentTimeMillis() + ".jpg";
    }


    /**
     * 格式化标签+值
     *
     * @param label     文字标签
     * @param value     文字值
     * @param nextLabel 下一个文字标签
     * @param nextValue 下一个文字值
     */
    public static String formatLabel(String label, String value, String nextLabel, String nextValue) {
        if (TextUtils.isEmpty(label)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(label);
        sb.append(":");
        // A null value is appended as the text null; formatLabel("A", "1", "B", "2") gives "A:1
        // B:2".
        sb.append(value);

        if (TextUtils.isEmpty(nextLabel)) {
            return sb.toString();
        }

        sb.append("   ");
        sb.append(nextLabel);
        sb.append(":");
        sb.append(nextValue);

        return sb.toString();
    }

    /**
     * 将有超过4位数的以万为单位显示
     */
    public static String formatCount(Context context, String countString){
        int count = NumberUtils.parseIntOrDefault(countString, 0);
        // Text that is not a whole number parses as 0 and is returned as it came in.
        if (count < 10000) {
            return countString;
        }

        // 12,345 gives 1.2345, rounded to 1.2 and shown with the decimal; 19,960 gives 1.996,
        // rounded to 2.0, so the check below drops the decimal and shows 2.
        double wan = new BigDecimal((double)count/10000)
                .setScale(1, RoundingMode.HALF_UP).doubleValue();
        if (Math.round(wan) - wan == 0) {
            return (long)wan + context.getString(R.string.wan);
        }

        return wan + context.getString(R.string.wan);
    }



    // Other names callers use for createImageFilePath.

    public static String createImagePath() {
        return createImageFilePath();
    }

    public static String getImagePath() {
        return createImageFilePath();
    }

    /**
     * 拼接省市区和详细地址；空的部分略过
     */
    public static String formatAddress(String province, String city, String district, String detail) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district, detail}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}

/*
 * Sets the library's photo_selected drawable as the image of the given ImageView.
 */
package com.albetia.hhbaseutils;

import android.app.Activity;
import android.widget.ImageView;

/**
 * 选图界面的图标
 */
public class ImageUtils2 {

    /**
     * 设置文件夹列表中"已选中"的勾选图标
     */
    public static void setupCheckImage(Activity activity, ImageView imageView) {
        imageView.setImageResource(R.drawable.photo_selected);
    }
}

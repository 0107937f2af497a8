package com.albetia.hhbaseutils.photo;

/**
 * 照片条目被点击的部位
 */
public class ConUtils {

    /**
     * 点击了勾选框
     */
    public static final String TAG_CHECK = "check";

    /**
     * 点击了照片（预览）
     */
    public static final String TAG_PREVIEW = "preview";
}

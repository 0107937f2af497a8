package com.albetia.hhbaseutils.ui;

/**
 * 可选取图片的数据界面基类，见{@link BaseLoadStateActivity}
 */
public abstract class BaseImagePickActivity extends BaseLoadStateActivity {
}

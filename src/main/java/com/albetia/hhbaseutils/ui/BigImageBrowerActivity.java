/*
 * Image browser for local photos: it has no tabs, a tap on any image closes the screen, and each
 * image loads from the thumbnail path.
 */
package com.albetia.hhbaseutils.ui;

import com.albetia.hhbaseutils.interfaces.ImageInfo;
import com.albetia.hhbaseutils.model.Tab;

import java.util.List;

/**
 * 本机照片的大图预览，点击图片关闭
 */
public class BigImageBrowerActivity extends BaseImageBrowserActivity {

    @Override
    protected List<Tab> getTabList() {
        return null;
    }

    @Override
    public void onImageClick(int position) {
        finish();
    }

    /**
     * 本机照片只有缩略图地址（即文件路径）
     */
    @Override
    protected String getImageUrl(ImageInfo image) {
        return image.getThumbImage();
    }
}

/*
 * Names each compressed image with a random number from the activity's shared Random, from 0 to
 * 899998 inclusive, plus ".jpg". The original path is ignored.
 */
package com.zenvirix.jiaotadian.ui.maingoods;

import top.zibin.luban.OnRenameListener;

/**
 * 压缩图片文件名生成器
 */
class ImageFileNameGenerator implements OnRenameListener {
    final PublishGoodsActiivty activity;

    ImageFileNameGenerator(PublishGoodsActiivty activity) {
        this.activity = activity;
    }

    @Override
    public String rename(String originalPath) {
        // 生成随机文件名
        int randomNum = activity.random.nextInt(899999);
        return randomNum + ".jpg";
    }
}

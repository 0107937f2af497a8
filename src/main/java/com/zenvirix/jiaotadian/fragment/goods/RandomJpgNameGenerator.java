/*
 * Names each compressed file with a random number from the dialog's shared Random, between 0 and
 * 898,998, followed by ".jpg"; the source path is ignored.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import top.zibin.luban.OnRenameListener;

/**
 * 随机JPG文件名的实现类
 */
class RandomJpgNameGenerator implements OnRenameListener {

    final GoodsEditDialog dialog;

    RandomJpgNameGenerator(GoodsEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String rename(String filePath) {
        return dialog.random.nextInt(899999) + ".jpg";
    }

}

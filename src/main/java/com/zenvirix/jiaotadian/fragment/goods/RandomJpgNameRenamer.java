/*
 * Luban rename callback that names each compressed file with a random number from 0 to 899998 plus
 * ".jpg", for example "40213.jpg", using GoodsImageDialog's random.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import top.zibin.luban.OnRenameListener;

class RandomJpgNameRenamer implements OnRenameListener {
    final GoodsImageDialog fragment;

    RandomJpgNameRenamer(GoodsImageDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public String rename(String filePath) {
        return fragment.random.nextInt(899999) + ".jpg";
    }
}

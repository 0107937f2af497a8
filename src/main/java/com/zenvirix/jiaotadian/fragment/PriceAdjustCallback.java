/*
 * Takes a quantity entered for one SKU and adjusts it to that SKU's purchase rules. It then passes
 * the result, with the store, goods and SKU indexes, to updateGoodsQuantity.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.shop.GoodsSku;

import d.e.a.callback.OnSuccessListener;

class PriceAdjustCallback implements OnSuccessListener {
    final GoodsSku goodsSku;
    final NewShopCartFragment fragment;
    final int storeIndex;
    final int goodsIndex;
    final int skuIndex;

    PriceAdjustCallback(NewShopCartFragment fragment, GoodsSku goodsSku, int storeIndex, int goodsIndex, int skuIndex) {
        this.fragment = fragment;
        this.goodsSku = goodsSku;
        this.storeIndex = storeIndex;
        this.goodsIndex = goodsIndex;
        this.skuIndex = skuIndex;
    }

    @Override
    public void onSuccess(Object object) {
        // Both the entered value and changeNum must parse as ints; Integer.valueOf throws
        // NumberFormatException otherwise.
        int result = Integer.valueOf(String.valueOf(object));
        int factor = Integer.valueOf(goodsSku.getChangeNum());
        // With the low-buy flag set, the floor is lowBuyNum; otherwise the floor is changeNum. A
        // value above the floor rounds up to a multiple of changeNum. With lowBuyNum 5 and
        // changeNum 3, entering 3 gives 5 and entering 7 gives (7/3+1)*3 = 9. A changeNum of 0
        // throws ArithmeticException once the modulo is reached.
        if (goodsSku.isLowBuyExceeded()) {
            if (result < Integer.valueOf(goodsSku.getLowBuyNum())) {
                result = Integer.valueOf(goodsSku.getLowBuyNum());
            } else if (result % factor != 0) {
                result = (result / factor + 1) * factor;
            }
        } else if (result < factor) {
            result = factor;
        } else if (result % factor != 0) {
            result = (result / factor + 1) * factor;
        }

        fragment.updateGoodsQuantity(0, String.valueOf(result), storeIndex, goodsIndex, skuIndex);
    }
}

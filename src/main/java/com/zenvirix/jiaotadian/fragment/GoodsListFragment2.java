/*
 * Declares a BaseFragment subclass with a goods-list setter and a loadData override that does
 * nothing.
 */
package com.zenvirix.jiaotadian.fragment;

import com.zenvirix.jiaotadian.market.response.CommodityDetail;

import java.util.List;

public class GoodsListFragment2 extends BaseFragment {
    public void setGoodsList(List<CommodityDetail> goodsList) {
        throw null;
    }

    @Override
    public void loadData() {
    }
}

/*
 * A BaseFragment with no view, no setup and no loading of its own: every lifecycle hook is empty
 * and createView returns null, so subclasses supply the page, its data and the list contents.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.shop.GoodsInfo;
import com.zenvirix.jiaotadian.fragment.BaseFragment;

import java.util.List;

public class GoodsListBaseFragment extends BaseFragment {
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    /**
     * @注释 为列表赋值数据
     */
    public void setGoodsData(List<GoodsInfo> data) {
        throw null;
    }
}

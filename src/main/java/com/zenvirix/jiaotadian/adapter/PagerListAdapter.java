/*
 * Shows a fixed list of prebuilt Views as ViewPager pages, and each page View serves as its own
 * key. instantiateItem adds the View to the pager and returns it, isViewFromObject compares by
 * identity, and destroyItem removes the View again.
 */
package com.zenvirix.jiaotadian.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * ViewPager适配器
 * 该适配器负责加载多个布局并交给ViewPager显示
 */
public class PagerListAdapter extends PagerAdapter {

    /**
     * 用于保存每个选项页对应的布局对象
     */
    private List pages;

    // 构造函数
    public PagerListAdapter(List pages) {
        // The list is raw, so every element must be a View, or the casts in instantiateItem and
        // destroyItem throw ClassCastException.
        this.pages = pages;
    }

    /**
     * 获得分页数量
     */
    @Override
    public int getCount() {
        // A null list yields zero pages.
        if (pages != null) {
            return pages.size();
        }
        return 0;
    }

    /**
     * 该方法负责实例化某个位置的选项页视图，即利用数字位置，取出集合中相应那个位置的View对象，因为该View已经实例化过了
     */
    @Override
    public Object instantiateItem(View container, int position) {
        // 将某个位置的选项页视图添加到ViewPager中
        ((ViewPager) container).addView((View) pages.get(position), 0);

        // 返回被添加的选项页视图对象
        return pages.get(position);
    }

    /**
     * 该方法负责销毁某个位置的选项页视图，即ViewPager删除某项
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) pages.get(position));
    }

    /**
     * 用于判断视图是否与该对象对应
     */
    @Override
    public boolean isViewFromObject(View container, Object object) {
        // Identity comparison works because instantiateItem returned the View itself as the key.
        return container == object;
    }
}

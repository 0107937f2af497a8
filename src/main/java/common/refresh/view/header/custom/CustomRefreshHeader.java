/*
 * A ClassicsHeader that differs from the library default only by hiding the last-refresh time
 * line.
 */
package common.refresh.view.header.custom;

import android.content.Context;

import com.scwang.smart.refresh.header.ClassicsHeader;

/**
 * 分类商品页的下拉刷新头部：经典头部，不显示上次更新时间
 */
public class CustomRefreshHeader extends ClassicsHeader {

    public CustomRefreshHeader(Context context) {
        super(context);
        // Set in the constructor, so every header built through this class starts without the time
        // line.
        setEnableLastTime(false);
    }
}

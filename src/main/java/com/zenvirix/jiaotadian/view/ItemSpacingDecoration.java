/*
 * Sets each item's right and bottom offsets from a map of named sizes; left and top always stay
 * zero. The constants are aliases of three key strings, so any of them can fill the map, and a
 * missing key counts as zero.
 */
package com.zenvirix.jiaotadian.view;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * 类描述：RecyclerView 条目间距
 * 间距放在 HashMap 里：RIGHT_SPACE（HORIZONTAL_SPACING）为条目右侧间距，BOTTOM_SPACE
 * （VERTICAL_SPACING）为条目下方间距；SPACE_KEY 等其余的键为条目之间的间距，沿列表方向
 * （横向列表在右侧，纵向列表在下方，网格两边都有）。
 */
public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public static final String RIGHT_SPACE = "right_space", HORIZONTAL_SPACING = "right_space";
    public static final String BOTTOM_SPACE = "bottom_space", VERTICAL_SPACING = "bottom_space";
    public static final String SPACE_KEY = "item_space", SPACING_KEY = "item_space", SPACING = "item_space",
            SPACE = "item_space", ITEM_SPACE = "item_space", KEY_SPACING = "item_space";

    private final HashMap<String, Integer> spaceMap;
    /** 为 true 时最后一个条目后面不留间距 */
    private final boolean exceptLast;

    public ItemSpacingDecoration(HashMap<String, Integer> spaceMap) {
        this(spaceMap, false);
    }

    public ItemSpacingDecoration(HashMap<String, Integer> spaceMap, boolean exceptLast) {
        this.spaceMap = spaceMap;
        this.exceptLast = exceptLast;
    }

    private int get(String key) {
        Integer value = spaceMap.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With exceptLast, the last adapter item returns before any offset is set, so it gets
        // neither the spacing between items nor the fixed right and bottom values.
        if (exceptLast && position == count - 1) {
            return;
        }
        int right = get(RIGHT_SPACE);
        int bottom = get(BOTTOM_SPACE);
        int space = get(SPACE_KEY);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Example: right 10, bottom 0 and item space 20 give (0, 0, 10, 20) in a vertical list,
        // (0, 0, 30, 0) in a horizontal one and (0, 0, 30, 20) in a grid. Any manager that is
        // neither a grid nor a horizontal LinearLayoutManager is treated as vertical.
        if (manager instanceof GridLayoutManager) {
            right += space;
            bottom += space;
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            right += space;
        } else {
            bottom += space;
        }
        outRect.set(0, 0, right, bottom);
    }
}

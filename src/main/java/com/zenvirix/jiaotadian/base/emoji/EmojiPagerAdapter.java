/*
 * Builds each pager page on demand as a seven-column grid of the images listed for that position
 * in EmojiHelper.emojiPages, and removes it when the pager discards it. The page count follows
 * that array's length, so an empty array leaves the pager without pages.
 */
package com.zenvirix.jiaotadian.base.emoji;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 表情面板：每页一个表情格子，点击交给输入栏
 * The emoji panel: one grid of emojis a page; taps go to the input bar
 */
public class EmojiPagerAdapter extends PagerAdapter {
    private final View menuView;

    public EmojiPagerAdapter(View menuView) {
        this.menuView = menuView;
    }

    @Override
    public int getCount() {
        return EmojiHelper.emojiPages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(7);
        List<Map<String, Object>> cells = new ArrayList<>();
        for (int res : EmojiHelper.emojiPages[position]) {
            Map<String, Object> cell = new HashMap<>();
            cell.put("image", res);
            cells.add(cell);
        }
        // Each cell's "image" drawable id is bound to the icon view of the platform
        // activity_list_item layout.
        grid.setAdapter(new SimpleAdapter(container.getContext(), cells, android.R.layout.activity_list_item,
                new String[]{"image"}, new int[]{android.R.id.icon}));
        // menuView must implement AdapterView.OnItemClickListener, or this cast throws
        // ClassCastException when a page is built.
        grid.setOnItemClickListener((AdapterView.OnItemClickListener) menuView);
        container.addView(grid);
        // The grid itself is returned as the page key, which is why isViewFromObject compares by
        // identity.
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

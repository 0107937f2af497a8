/*
 * Pager adapter with exactly one page: a four-column GridView whose cells show each ChatMenuItem's
 * title with its icon above. Item taps go to menuView, which must also be an
 * AdapterView.OnItemClickListener. The adapter handles no clicks itself.
 */
package com.zenvirix.modules.smack.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zenvirix.modules.smack.model.ChatMenuItem;

import java.util.List;

/**
 * 输入栏的更多菜单（图片、订单、用户信息），一页；每格的 tag 是它的位置
 * The input bar's more menu (image, order, user info) on one page; each cell is tagged with its
 * position
 */
public class ChatMenuPagerAdapter extends PagerAdapter {
    private final View menuView;
    private final int conversationType;
    private final List<ChatMenuItem> items;

    public ChatMenuPagerAdapter(View menuView, int conversationType, List<ChatMenuItem> items) {
        this.menuView = menuView;
        this.conversationType = conversationType;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Always one page, so every item goes into that page's grid however many there are.
        return 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the GridView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(4);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int i) {
                return items.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                TextView cell = new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setText(items.get(i).getTitle());
                // The icon resource goes in the top slot, so it appears above the title.
                cell.setCompoundDrawablesWithIntrinsicBounds(0, items.get(i).getIconRes(), 0, 0);
                cell.setTag(i);
                return cell;
            }
        });
        // The cast throws ClassCastException when the page is created if menuView does not
        // implement OnItemClickListener.
        grid.setOnItemClickListener((AdapterView.OnItemClickListener) menuView);
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the grid that instantiateItem added.
        container.removeView((View) object);
    }
}

/*
 * One row of a swipe list: a FrameLayout with a right-aligned menu strip under the row content.
 * Moving the content left reveals the menu. bind swaps in the content view and rebuilds the menu
 * buttons, whose clicks go back to the SwipeRefreshListView with this row and the button index,
 * then closes the row. setOffset and getOffset work through the content's translationX, kept
 * between 0 and menuWidth.
 */
package com.albetia.hhbaseutils.view.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可侧滑的一行：菜单在右侧内容之下，内容向左移动露出菜单
 */
public class SwipeItem extends FrameLayout {

    private final LinearLayout menuLayout;
    private View contentView;
    private SwipeMenu menu;
    private int menuWidth;
    private int position;

    SwipeItem(Context context) {
        super(context);
        menuLayout = new LinearLayout(context);
        // Added first, so content added later draws on top of it.
        addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    /**
     * 放入本行内容和菜单（menu为null时没有菜单）
     */
    void bind(View content, SwipeMenu menu, int position, SwipeRefreshListView listView) {
        this.position = position;
        this.menu = menu;
        // Binding the same content view again skips the remove and re-add, so the view stays in
        // place.
        if (contentView != content) {
            if (contentView != null) {
                removeView(contentView);
            }
            contentView = content;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        // The menu strip and its width are rebuilt on every bind, so a recycled row never keeps
        // another row's buttons.
        menuLayout.removeAllViews();
        menuWidth = 0;
        if (menu != null) {
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView itemView = new TextView(getContext());
                itemView.setText(item.getTitle());
                itemView.setTextSize(item.getTitleSize());
                itemView.setTextColor(item.getTitleColor());
                itemView.setGravity(Gravity.CENTER);
                itemView.setBackground(item.getBackground());
                final int index = i;
                // Each button captures its own index, and passes this row so the list can read its
                // position and menu.
                itemView.setOnClickListener(v -> listView.onMenuItemClick(this, index));
                menuLayout.addView(itemView, new LinearLayout.LayoutParams(item.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
                // menuWidth is the sum of the button widths; widths 120 and 150 give 270, which
                // caps the swipe.
                menuWidth += item.getWidth();
            }
        }
        // Resets to closed so a recycled row does not keep a previous row's swipe offset.
        setOffset(0);
    }

    int getPosition() {
        return position;
    }

    SwipeMenu getMenu() {
        return menu;
    }

    int getMenuWidth() {
        return menuWidth;
    }

    /**
     * 内容左移offset像素（0到菜单宽度）
     */
    void setOffset(float offset) {
        if (contentView != null) {
            // The offset is clamped to 0..menuWidth and negated. With menuWidth 270,
            // setOffset(300) gives -270 and setOffset(-20) gives 0.
            contentView.setTranslationX(-Math.max(0, Math.min(offset, menuWidth)));
        }
    }

    float getOffset() {
        return contentView == null ? 0 : -contentView.getTranslationX();
    }

    boolean isOpen() {
        // A row with no menu has width 0 and never counts as open.
        return menuWidth > 0 && getOffset() >= menuWidth;
    }
}

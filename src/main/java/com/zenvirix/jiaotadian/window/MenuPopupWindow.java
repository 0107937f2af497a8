/*
 * Dropdown popup that lists MenuItem rows in a vertical RecyclerView and reports the index of the
 * tapped row to an ItemChangeListener. The constructor inflates the layout and wires the list, a
 * divider decoration and the adapter; both the adapter and the decoration read the outer
 * orientation and items fields. A row tap closes the popup before the listener is told.
 * setIconState lets the caller swap the two header icons to match the open or closed state.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.listener.ItemChangeListener;

import java.util.List;

public class MenuPopupWindow extends PopupWindow {
    /**
     * Fixed to vertical in the constructor. The divider decoration copies it once when built, so
     * the two must agree on the layout direction.
     */
    private int orientation;
    private Context context;
    /**
     * Kept as the reference passed in, so later changes by the caller show on the next bind. It
     * must not be null, since getItemCount reads its size.
     */
    private List<MenuItem> items;
    RecyclerView recyclerView;
    private ImageView iconPrimary;
    private ImageView iconSecondary;

    private ItemChangeListener itemClickListener;

    public MenuPopupWindow(Context context, List<MenuItem> list) {
        super(context);
        this.context = context;
        this.orientation = LinearLayoutManager.VERTICAL;
        this.items = list;

        View view = LayoutInflater.from(this.context).inflate(R.layout.layout_title_popup_menu, null);
        // A transparent background lets the popup's own layout show through, and outside touches
        // are enabled alongside it.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setContentView(view);

        recyclerView = view.findViewById(R.id.rv_class_list_grid);
        iconPrimary = view.findViewById(R.id.icon_primary);
        iconSecondary = view.findViewById(R.id.icon_secondary);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(orientation);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration());

        MenuAdapter adapter = new MenuAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * On Android 7.0 and later the height is set to the space between the anchor's bottom edge and
     * the bottom of the display. For example, a 1920-pixel display with the anchor ending at 300
     * gives 1620. Earlier versions keep the default height.
     */
    @Override
    public void showAsDropDown(View anchor) {
        // 适配 android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * true shows the secondary icon and hides the primary one, and false does the reverse, so
     * exactly one of them is visible after each call.
     */
    public void setIconState(boolean isExpand) {
        if (isExpand) {
            iconPrimary.setVisibility(View.GONE);
            iconSecondary.setVisibility(View.VISIBLE);
        } else {
            iconPrimary.setVisibility(View.VISIBLE);
            iconSecondary.setVisibility(View.GONE);
        }
    }

    /**
     * Without a listener, row taps do nothing, not even dismissing the popup.
     */
    public void setItemClickListener(ItemChangeListener listener) {
        itemClickListener = listener;
    }

    /**
     * An iconRes of 0 means the row has no icon, and the adapter then hides the image view.
     */
    public static class MenuItem {
        private int iconRes;
        private String text;

        public MenuItem(int iconRes, String text) {
            this.iconRes = iconRes;
            this.text = text;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getText() {
            return text;
        }
    }

    public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            MenuItem menuItem = items.get(position);
            if (menuItem.getIconRes() == 0) {
                holder.ivIcon.setVisibility(View.GONE);
            } else {
                holder.ivIcon.setVisibility(View.VISIBLE);
                holder.ivIcon.setImageResource(menuItem.getIconRes());
            }
            holder.tvTxt.setText(menuItem.getText());
            // The position is captured when the row is bound, and the popup is dismissed before
            // the listener runs.
            holder.itemView.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    dismiss();
                    itemClickListener.onSelect(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_popup_menu, viewGroup, false);
            return new ViewHolder(view);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout linearItem;
            ImageView ivIcon;
            TextView tvTxt;

            /**
             * ButterKnife fills linearItem, ivIcon and tvTxt here, so those fields are usable only
             * after the bind call.
             */
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                linearItem.setVisibility(orientation);
                // When items are laid out side by side, the text gets a 4-pixel margin on each
                // side.
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvTxt.getLayoutParams();
                    layoutParams.leftMargin = 4;
                    layoutParams.rightMargin = 4;
                    tvTxt.setLayoutParams(layoutParams);
                }
            }
        }
    }

    // 颜色分割线
    public class DividerItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Thickness in pixels, used both for the space reserved per item and for the drawn line.
         */
        private int dividerSize = 1;
        private Drawable divider;
        private Paint dividerPaint;
        private int orientation;

        public DividerItemDecoration() {
            orientation = MenuPopupWindow.this.orientation;
            divider = new ColorDrawable(Color.WHITE);
        }

        /**
         * Reserves dividerSize below each item in a vertical list and to its right in a horizontal
         * one.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, dividerSize);
            } else {
                outRect.set(0, 0, dividerSize, 0);
            }
        }

        /**
         * A vertical list gets horizontal lines between rows; a horizontal list gets vertical
         * lines between columns.
         */
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            if (orientation == LinearLayoutManager.VERTICAL) {
                drawHorizontal(c, parent);
            } else {
                drawVertical(c, parent);
            }
        }

        /**
         * Draws vertical lines inset 10 pixels inside the top and bottom padding, one pixel to the
         * right of each child's right margin.
         */
        private void drawVertical(Canvas c, RecyclerView parent) {
            final int top = parent.getPaddingTop() + 10;
            final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom() - 10;

            // Stops one short of the child count, so no line follows the last visible child; four
            // children give three lines.
            final int childCount = parent.getChildCount()-1;
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin + 1;
                final int right = left + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        }

        /**
         * Each line spans the list's width inside its padding and starts at the child's bottom
         * plus its bottom margin, covering the offset reserved in getItemOffsets.
         */
        private void drawHorizontal(Canvas c, RecyclerView parent) {
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();

            final int childCount = parent.getChildCount() - 1;
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + dividerSize;
                if (divider != null) {
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
                if (dividerPaint != null) {
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        }
    }
}

/*
 * Abstract grid picker that shows a list of selectable values, tracks one chosen value and hands
 * it to onSelected when confirm is tapped. Subclasses supply onSelected and bindItem; the inner
 * adapter calls bindItem for each cell and then applies the selected or unselected styling on top.
 * The chosen value starts as the last item flagged selected in the given list and changes each
 * time a cell is tapped. The close icon dismisses without calling onSelected.
 */
package com.zenvirix.jiaotadian.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.view.GridDividerItemDecoration;

import app.common.DensityUtil;

import java.util.List;

public abstract class GridSelectPopup<T> extends PopupWindow {
    RecyclerView recyclerView;
    TextView confirmView;
    View closeView;

    private Context context;

    /**
     * The caller's list is kept as given, so tapping a cell flips the selected flags on the
     * caller's own SelectableItem objects.
     */
    private List<SelectableItem<T>> items;
    private ItemAdapter adapter;

    /**
     * Value to report on confirm; it stays null when no item was flagged selected and no cell has
     * been tapped.
     */
    private T selected;

    public GridSelectPopup(Context c, List<SelectableItem<T>> brands, int spanCount) {
        super(c);

        this.context = c;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_grid_select, null, false);

        this.setContentView(view);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(c, R.color.half_transparent)));

        recyclerView = view.findViewById(R.id.rv_grid_view);
        confirmView = view.findViewById(R.id.btn_confirm_single);
        closeView = view.findViewById(R.id.iv_grid_select_close);

        this.items = brands;
        // spanCount sets the number of columns; for example, 4 gives rows of four cells.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(context, false);
        // One 10dp by 20dp drawable, converted to pixels for this context, is used for both the
        // vertical and the horizontal divider.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(DensityUtil.dpToPx(context, 10), DensityUtil.dpToPx(context, 20));
        decoration.setVerticalDivider(drawable);
        decoration.setHorizontalDivider(drawable);
        recyclerView.addItemDecoration(decoration);
        adapter = new ItemAdapter();
        recyclerView.setAdapter(adapter);

        // The loop does not stop at the first match, so if two items are flagged selected, the
        // later one becomes the starting value.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selected = items.get(i).getValue();
            }
        }

        closeView.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });

        // onSelected may receive null, as described for the selected field, and the popup is
        // dismissed after it returns.
        confirmView.setOnClickListener(v -> {
            onSelected(selected);
            dismiss();
        });
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The same API level 24 height rule as in the address picker applies: the popup height
        // becomes the display height minus the anchor's visible bottom.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels -
                    visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Called on confirm with the chosen value, before the popup dismisses.
     */
    public abstract void onSelected(T item);

    /**
     * Fills a cell for one value; the adapter sets the label background and text color afterwards,
     * so any such settings made here are overwritten.
     */
    public abstract void bindItem(GridSelectPopup<T>.ItemAdapter.ItemViewHolder holder, T it);

    /**
     * Pairs a value with a mutable selected flag; after any cell tap, exactly one flag in the list
     * is set.
     */
    public static class SelectableItem<T> {
        private boolean selected;
        private T value;

        public SelectableItem(boolean selected, T value) {
            this.selected = selected;
            this.value = value;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public T getValue() {
            return value;
        }
    }

    public class ItemAdapter extends RecyclerView.Adapter<GridSelectPopup<T>.ItemAdapter.ItemViewHolder> {

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            SelectableItem<T> selectable = items.get(position);
            T value = selectable.getValue();

            GridSelectPopup.this.bindItem(holder, value);

            if (selectable.isSelected()) {
                holder.label.setBackgroundResource(R.drawable.rectangle_round_red);
                holder.label.setTextColor(Color.WHITE);
            } else {
                holder.label.setBackgroundResource(R.color.lucency);
                holder.label.setTextColor(context.getResources().getColor(R.color.text_light_red));
            }

            // Clears every flag, sets this cell's flag, redraws all cells and records the value,
            // so the next confirm reports it.
            holder.itemView.setOnClickListener(v -> {
                for (int i = 0 ; i < items.size(); i++) {
                    items.get(i).setSelected(false);
                }
                selectable.setSelected(true);
                notifyDataSetChanged();
                selected = value;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_grid_select, parent, false);
            return new ItemViewHolder(view);
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public ItemViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tv_select_item);
            }
        }
    }

}

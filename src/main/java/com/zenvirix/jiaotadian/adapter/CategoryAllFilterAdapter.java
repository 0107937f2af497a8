/*
 * Renders a list of category groups where each row shows the group name above a nested four-column
 * grid of that group's tags, and passes a tapped tag to a listener from the filter dialog. Each
 * time a row is bound, convert builds a fresh CategoryFilterAdapter in full-width mode and wires
 * its click handler to the listener field. setOnSelectListener can therefore be called before or
 * after binding, and only taps made after it is set are delivered.
 */
package com.zenvirix.jiaotadian.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.fragment.DialogFragment.RightFilterDialogFragment;
import com.zenvirix.jiaotadian.model.tag.CategoryGroup;
import com.zenvirix.jiaotadian.model.tag.CategoryTag;
import com.zenvirix.jiaotadian.view.GridDividerItemDecoration;
import app.common.DensityUtil;

import java.util.List;

public class CategoryAllFilterAdapter extends BaseQuickAdapter<CategoryGroup, BaseViewHolder> {

    /**
     * Null until setOnSelectListener is called, and taps are dropped while it is null.
     */
    private RightFilterDialogFragment.OnTagSelectedListener listener;

    public CategoryAllFilterAdapter(List<CategoryGroup> list) {
        super(R.layout.layout_category_filter_row, list);
    }

    public void setOnSelectListener(RightFilterDialogFragment.OnTagSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryGroup item) {

        ((TextView) helper.getView(R.id.text_filter)).setText(item.getGroupName());

        RecyclerView recyclerView = helper.getView(R.id.rv_filter_list);

        List<CategoryTag> tags = item.getTags();
        BaseQuickAdapter adapter = new CategoryFilterAdapter(tags, true);

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));

        // The divider is stored as the view's tag so that a recycled row adds its decoration only
        // once; without this check every rebind would stack another decoration and widen the gaps.
        if (recyclerView.getTag(R.id.rv_filter_list) == null) {
            GridDividerItemDecoration divider = new GridDividerItemDecoration(mContext, false);
            GradientDrawable dividerDrawable = new GradientDrawable();
            // One 8 dp by 10 dp drawable serves as both the vertical and the horizontal divider.
            dividerDrawable.setSize(DensityUtil.dpToPx(mContext, 8), DensityUtil.dpToPx(mContext, 10));
            divider.setVerticalDivider(dividerDrawable);
            divider.setHorizontalDivider(dividerDrawable);
            recyclerView.addItemDecoration(divider);
            recyclerView.setTag(R.id.rv_filter_list, divider);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> {
            if (listener != null) {
                // position indexes the nested grid, and tags is the same list just handed to that
                // grid's adapter, so the lookup matches the tapped cell.
                listener.onTagSelected(tags.get(position));
            }
        });
    }
}

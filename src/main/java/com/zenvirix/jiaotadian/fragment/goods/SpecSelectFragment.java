package com.zenvirix.jiaotadian.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvirix.jiaotadian.R;
import com.zenvirix.jiaotadian.adapter.counter.SpecSelectAdapter;
import com.zenvirix.jiaotadian.fragment.BaseFragment;
import com.zenvirix.jiaotadian.data.product.GoodsDetail;
import com.zenvirix.jiaotadian.data.product.SkuItem;
import com.zenvirix.jiaotadian.view.ColorDividerDecoration;

import java.util.ArrayList;

/**
 * Spec selection page; snapshots the incoming selections so they can be restored when the view is
 * torn down or on demand.
 */
public class SpecSelectFragment extends BaseFragment {
    public ArrayList<SkuItem> savedItems = new ArrayList<>();

    private SpecSelectAdapter adapter;
    private Context context;

    private RecyclerView recyclerView;

    public ArrayList<SkuItem> items;

    private Bundle arguments;
    private GoodsDetail category;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        context = getContext();
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_spec_edit, null);
        return rootView;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews() {
        showLoadingDefault();
        arguments = getArguments();
        headerLayout.setVisibility(View.GONE);
        items = arguments.getParcelableArrayList(SkuSelectDialog.listKey);

        // Copies only the step, the limited flag and the sku id, so the snapshot is separate
        // from the live items the adapter edits.
        for (SkuItem skuItem : items) {
            SkuItem item = new SkuItem();
            item.setChangeNum(skuItem.getChangeNum());
            item.setLimited(skuItem.isLimited());
            item.setSkuId(skuItem.getSkuId());
            savedItems.add(item);
        }

        category = (GoodsDetail) arguments.getSerializable(SkuSelectDialog.modelKey);

        recyclerView = rootView.findViewById(R.id.list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        ColorDividerDecoration decoration = new ColorDividerDecoration();
        decoration.setDividerHeight(1);
        decoration.setLeftOffset(15);
        decoration.setRightOffset(15);
        recyclerView.addItemDecoration(decoration);

        adapter = new SpecSelectAdapter(getActivity(), context, category, items);
        adapter.setHasStableIds(true);
        recyclerView.setScrollBarFadeDuration(0);
        recyclerView.setAdapter(adapter);
        // The page's rows are the SKUs handed in, so the loading layer shown above ends here.
        hideLoading();
    }

    /**
     * Puts back the snapshot values into the shared items, so edits made on this page do not
     * persist once the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (SkuItem item : items) {
            for (SkuItem skuItem : savedItems) {
                // Items are matched by sku id; an item whose sku id is null throws here.
                if (skuItem.getSkuId().equals(item.getSkuId())) {
                    item.setChangeNum(skuItem.getChangeNum());
                    item.setLimited(skuItem.isLimited());
                }
            }
        }
        adapter.onDetachedFromRecyclerView(recyclerView);
    }

    public void refreshAdapter() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void resetAdapter() {
        if (adapter != null) adapter.resetRowBackgrounds();
    }

    /**
     * With true, items that may be bought freely (can_free_buy_num "1") get step "1" and no minimum;
     * with false, every item is reset to its snapshot. The adapter's row lists are cleared first in
     * both cases.
     */
    public void applySelection(boolean isDefaultSelection) {
        if (adapter == null) return;
        adapter.rowLayouts.clear();
        adapter.quantityInputs.clear();
        adapter.priceViews.clear();
        for (SkuItem skuItem : items) {
            if (isDefaultSelection) {
                if (!TextUtils.isEmpty(skuItem.getCanFreeBuyNum()) && skuItem.getCanFreeBuyNum().equals("1")) {
                    skuItem.setChangeNum("1");
                    skuItem.setLimited(false);
                }
            } else {
                for (SkuItem item : savedItems) {
                    if (item.getSkuId().equals(skuItem.getSkuId())) {
                        skuItem.setChangeNum(item.getChangeNum());
                        skuItem.setLimited(item.isLimited());
                    }
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * RecyclerView that places header views ahead of the items of whatever adapter is set, by wrapping
 * that adapter in WrapAdapter. Positions below the header count belong to headers; every other
 * position is shifted down by that count before it reaches the inner adapter. The inner adapter's
 * change notifications are shifted up by the same amount. Each header gets its own negative view
 * type, counted up from TYPE_HEADER_BASE and never reused.
 */
package com.zenvirix.jiaotadian.view.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 可添加头部视图的RecyclerView：头部排在所设置的适配器的条目之前。
 * 每个头部有自己的视图类型，移除后再添加的头部不会复用旧头部的ViewHolder。
 */
public class WrapRecyclerView extends RecyclerView {
    /**
     * Header types are -100000, -99999 and so on; the inner adapter's view types must stay clear
     * of this range or they would be taken for headers.
     */
    private static final int TYPE_HEADER_BASE = -100000;
    private final List<View> headerViews = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = TYPE_HEADER_BASE;
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // A null adapter is passed through unwrapped, and header changes then skip the notify
        // step.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Each header takes the next type: the first gets -100000, the second -99999. A header
        // added after a removal gets a fresh type, so the RecyclerView never hands it a holder
        // made for an old header.
        headerTypes.add(nextHeaderType++);
        // Headers can be added before or after setAdapter; notifyDataSetChanged rebinds everything
        // because all item positions shift.
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void removeHeaderAt(int index) {
        headerViews.remove(index);
        // With an int argument, remove takes the entry at that index, not the Integer value,
        // keeping both lists aligned with headerViews.
        headerTypes.remove(index);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public int getHeaderItemCount() {
        return headerViews.size();
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Registered once per wrap, this observer relays the inner adapter's changes with
            // positions offset by the current header count. For example, inserting at 0 with 2
            // headers notifies an insert at 2.
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + headerViews.size(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    // A move is relayed as a full change instead of being offset.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + adapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headerViews.size()) {
                return headerTypes.get(position);
            }
            return adapter.getItemViewType(position - headerViews.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // indexOf finds the header that owns this type; -1 means the type belongs to the inner
            // adapter.
            int index = headerTypes.indexOf(viewType);
            if (index >= 0) {
                View header = headerViews.get(index);
                // A view can have only one parent, so a header still attached from an earlier
                // holder is detached before it is wrapped again.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                return new HeaderHolder(header);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header views are used as supplied and need no binding; the inner adapter sees its
            // own positions, so position 3 with 2 headers binds item 1.
            if (!(holder instanceof HeaderHolder)) {
                adapter.onBindViewHolder(holder, position - headerViews.size());
            }
        }
    }

    private static class HeaderHolder extends ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Pre-draw hook for a HandleRecordAdapter row. Before each draw it builds fresh RelativeLayout
 * params for ivIcon, sized from rlLine's measured height, then centres them horizontally and adds
 * a top margin.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.common.DensityUtil;

//改变item之间绘制分割线的位置
class RecordDividerPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Sets the height of the vertical connector in a record row so it reaches the next row.
     */
    final int position;
    /**
     * The holder whose rlLine is measured and whose ivIcon receives the new params.
     */
    final HandleRecordAdapter.HandleRecordViewHolder holder;
    final HandleRecordAdapter adapter;

    RecordDividerPreDrawListener(HandleRecordAdapter adapter, int position, HandleRecordAdapter.HandleRecordViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onPreDraw() {
        RelativeLayout.LayoutParams layoutParams;
        // The last row gets a zero-height line, so the timeline ends at the final record.
        if (position == adapter.items.size() - 1) {
            layoutParams = new RelativeLayout.LayoutParams(2, 0);
        } else {
            // A 2px-wide line as tall as the row plus 10dp to bridge the gap; the height is read
            // in pre-draw because it is only known after layout.
            layoutParams = new RelativeLayout.LayoutParams(2, holder.rlLine.getHeight() + DensityUtil.dpToPx(adapter.context, 10));
        }
        // New params replace the old ones on every pre-draw, so the height is recomputed each time
        // from rlLine's current height.
        holder.ivIcon.setLayoutParams(layoutParams);
        // The rule and margin are set after setLayoutParams on the same object and take effect on
        // the next layout pass.
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.topMargin = DensityUtil.dpToPx(adapter.context, 22);
        // Returning true lets this frame draw. The listener is never removed, so it runs again
        // before every draw.
        return true;
    }
}

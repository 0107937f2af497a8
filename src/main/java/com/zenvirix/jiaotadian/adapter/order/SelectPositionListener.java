/*
 * Makes a tapped image the single selection of SelectableImageAdapter, storing its position as a
 * string and redrawing every row. Tapping the image that is already selected changes nothing.
 */
package com.zenvirix.jiaotadian.adapter.order;

import android.text.TextUtils;
import android.view.View;

class SelectPositionListener implements View.OnClickListener {
    final SelectableImageAdapter owner;
    final int position;

    SelectPositionListener(SelectableImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(this.owner.selectedPosition) || this.position != Integer.valueOf(this.owner.selectedPosition)) {
            this.owner.selectedPosition = String.valueOf(this.position);
            owner.notifyDataSetChanged();
        }
    }
}

/*
 * Reset handler for TimeRangePopupWindow. It restores every cell's unselected look, clears the
 * stored choice, reports the reset and dismisses.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class ResetClickListener implements View.OnClickListener {
    final TimeRangePopupWindow popup;

    ResetClickListener(TimeRangePopupWindow popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View view) {
        for (int i = 0; i < popup.gridView.getCount(); i++) {
            TextView tvItem = popup.gridView.getChildAt(i).findViewById(R.id.tv_label_item_txt);
            tvItem.setBackgroundResource(R.drawable.label_unselect_bg);
            tvItem.setTextColor(popup.context.getResources().getColor(R.color.black_6));
        }

        // Clearing selectedValue makes a later confirm show the toast again. The callback gets the
        // reset button's id and position 0.
        popup.selectedValue = "";
        popup.callback.onSelect(popup.resetButton.getId(), 0);
        popup.dismiss();
    }
}

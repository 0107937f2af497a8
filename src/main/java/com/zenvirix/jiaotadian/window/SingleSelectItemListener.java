/*
 * Grid tap handler that gives the tapped cell the selected look and resets every other cell. It
 * stores the position as text in the popup for ConfirmClickListener to read.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

class SingleSelectItemListener implements AdapterView.OnItemClickListener {
    final TimeRangePopupWindow popup;

    SingleSelectItemListener(TimeRangePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (int i = 0; i < popup.gridView.getCount(); i++) {
            TextView tvItem = popup.gridView.getChildAt(i).findViewById(R.id.tv_label_item_txt);
            // Cells are matched by child index against the tapped position; tapping the third cell
            // stores "2".
            if (position == i) {
                tvItem.setBackgroundResource(R.drawable.label_select_bg);
                tvItem.setTextColor(popup.context.getResources().getColor(R.color.white));
            } else {
                tvItem.setBackgroundResource(R.drawable.label_unselect_bg);
                tvItem.setTextColor(popup.context.getResources().getColor(R.color.black_6));
            }

            popup.selectedValue = String.valueOf(position);
        }
    }
}

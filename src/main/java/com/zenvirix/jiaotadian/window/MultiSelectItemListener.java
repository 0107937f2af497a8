package com.zenvirix.jiaotadian.window;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * Toggles the look of every cell in the grid, not only the tapped one, and flips the shared
 * selected flag once per cell.
 */
class MultiSelectItemListener implements AdapterView.OnItemClickListener {
    final MultiSelectPopupWindow popup;

    MultiSelectItemListener(MultiSelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getChildAt only returns cells that have views, so every option must be on screen at once
        // for this loop to work.
        for (int i = 0; i < popup.gridView.getCount(); i++) {
            TextView tvItem = popup.gridView.getChildAt(i).findViewById(R.id.tv_label_item_txt);

            // The flag flips on each pass, so with an even cell count the cells alternate and the
            // flag ends where it began.
            if (popup.selected) {
                tvItem.setBackgroundResource(R.drawable.label_unselect_bg);
                tvItem.setTextColor(popup.context.getResources().getColor(R.color.black_6));
                popup.selected = false;
            } else {
                tvItem.setBackgroundResource(R.drawable.label_select_bg);
                tvItem.setTextColor(popup.context.getResources().getColor(R.color.white));
                popup.selected = true;
            }

            // One delayed task is posted per cell, so the callback and dismiss run once for each
            // cell.
            new Handler()
                    .postDelayed(new MultiSelectCallbackTask(this, position), 100);
        }
    }
}

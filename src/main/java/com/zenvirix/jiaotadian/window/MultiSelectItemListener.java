package com.zenvirix.jiaotadian.window;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenvirix.jiaotadian.R;

/**
 * Toggles the look of the tapped cell in the grid and flips the shared selected flag once per tap.
 */
class MultiSelectItemListener implements AdapterView.OnItemClickListener {
    final MultiSelectPopupWindow popup;

    MultiSelectItemListener(MultiSelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the tapped cell is restyled.
        TextView tvItem = view.findViewById(R.id.tv_label_item_txt);

        // The flag flips once per tap.
        if (popup.selected) {
            tvItem.setBackgroundResource(R.drawable.label_unselect_bg);
            tvItem.setTextColor(popup.context.getResources().getColor(R.color.black_6));
            popup.selected = false;
        } else {
            tvItem.setBackgroundResource(R.drawable.label_select_bg);
            tvItem.setTextColor(popup.context.getResources().getColor(R.color.white));
            popup.selected = true;
        }

        // One delayed task is posted per tap, so the callback and dismiss run once.
        new Handler()
                .postDelayed(new MultiSelectCallbackTask(this, position), 100);
    }
}

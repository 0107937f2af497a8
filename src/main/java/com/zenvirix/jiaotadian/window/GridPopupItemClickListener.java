package com.zenvirix.jiaotadian.window;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps a grid tap to the number at the same position in the popup's item list.
 */
class GridPopupItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final NumberGridPopup popup;

    GridPopupItemClickListener(NumberGridPopup numberGridPopup) {
        popup = numberGridPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes popup.items, so setData must have supplied the list shown by the
        // adapter.
        popup.listener.onItemSelected(popup.items.get(position));
    }
}

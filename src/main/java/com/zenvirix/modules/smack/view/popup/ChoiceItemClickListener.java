/*
 * Reports the tapped list position to the callback and then closes the popup.
 */
package com.zenvirix.modules.smack.view.popup;

import android.view.View;
import android.widget.AdapterView;

import com.zenvirix.jiaotadian.listener.DataCallback;

class ChoiceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChoicePopup popup;
    final DataCallback listener;

    ChoiceItemClickListener(ChoicePopup choicepopup, DataCallback datacallback) {
        popup = choicepopup;
        listener = datacallback;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The position goes out before dismiss, so the callback runs while the popup is still
        // showing.
        listener.onResult(i);
        popup.dismiss();
    }
}

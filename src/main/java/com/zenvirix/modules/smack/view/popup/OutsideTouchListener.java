/*
 * Closes the popup when a touch on the content root is released above the top of linearLayout0.
 */
package com.zenvirix.modules.smack.view.popup;

import android.view.MotionEvent;
import android.view.View;

import com.zenvirix.jiaotadian.R;

class OutsideTouchListener implements View.OnTouchListener {
    final View anchorView;
    final ChoicePopup popup;

    OutsideTouchListener(ChoicePopup choicepopup, View view) {
        popup = choicepopup;
        anchorView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // getY is relative to the touched view, so both values are in that view's coordinates only
        // if linearLayout0 sits directly inside it.
        int listTop = anchorView.findViewById(R.id.linearLayout0).getTop();
        int touchY = (int) event.getY();
        // The popup closes only when the finger is released.
        if (event.getAction() == MotionEvent.ACTION_UP && touchY < listTop) {
            popup.dismiss();
        }
        // Every touch is consumed, including presses and moves that do not close the popup.
        return true;
    }
}

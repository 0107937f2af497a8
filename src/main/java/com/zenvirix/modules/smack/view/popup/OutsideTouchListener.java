package com.zenvirix.modules.smack.view.popup;

import android.view.MotionEvent;
import android.view.View;

import com.zenvirix.jiaotadian.R;

/**
 * Closes the popup when a touch ends above the list area.
 */
class OutsideTouchListener implements View.OnTouchListener {
    final View anchorView;
    final ChoicePopup popup;

    OutsideTouchListener(ChoicePopup choicepopup, View view) {
        popup = choicepopup;
        anchorView = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        // Y is relative to the popup's root view, the same coordinate space as getTop of the
        // child.
        int i = anchorView.findViewById(R.id.linearLayout0).getTop();
        int j = (int) motionevent.getY();
        // The popup closes only when the finger is released.
        if (motionevent.getAction() == MotionEvent.ACTION_UP && j < i) {
            popup.dismiss();
        }
        // Always consumes the touch, so the root view handles no other touches.
        return true;
    }
}

/*
 * Dismisses the photo source popup when its root view is clicked outside the three buttons.
 */
package com.zenvirix.jiaotadian.window;

import android.view.View;

class ThreeButtonDismissClickListener implements View.OnClickListener {
    final PhotoSourcePopup popup;

    ThreeButtonDismissClickListener(PhotoSourcePopup photoSourcePopup) {
        popup = photoSourcePopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

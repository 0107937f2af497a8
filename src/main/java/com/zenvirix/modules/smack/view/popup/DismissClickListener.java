/*
 * Closes the popup when the cancel button is clicked.
 */
package com.zenvirix.modules.smack.view.popup;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ChoicePopup popup;

    DismissClickListener(ChoicePopup choicepopup) {
        popup = choicepopup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}

/*
 * Shows the full spec text of a truncated SKU line in a popup, using the fragment, TextView and
 * SKU held by the check task that attached this listener.
 */
package com.zenvirix.modules.smack.fragment;

import android.text.TextUtils;
import android.view.View;

class CombinedCopyClickListener implements View.OnClickListener {
    final CombinedTextCheckTask textTask;

    CombinedCopyClickListener(CombinedTextCheckTask textTask) {
        this.textTask = textTask;
    }

    @Override
    public void onClick(View v) {
        // With no second spec value only the first is shown; otherwise the popup text is
        // "second-first", so second "XL" and first "Red" give "XL-Red".
        if (TextUtils.isEmpty(textTask.info.getSecondSpecValueName())) {
            textTask.fragment.showOrderPopup(textTask.textView, textTask.info.getFirstSpecValueName());
        } else {
            textTask.fragment.showOrderPopup(textTask.textView, textTask.info.getSecondSpecValueName() + "-" + textTask.info.getFirstSpecValueName());
        }
    }
}

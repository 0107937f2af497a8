/*
 * Shows the tips view while the content field has focus. After focus leaves, it hides the view
 * only if the field is empty.
 */
package com.zenvirix.jiaotadian.ui;

import android.text.TextUtils;
import android.view.View;

class FootPadVersionFocusListener implements View.OnFocusChangeListener {
    final FootPadVersionActivity activity;
    FootPadVersionFocusListener(FootPadVersionActivity a) {
        this.activity = a;
    }

    @Override
    public void onFocusChange(View v, boolean focus) {
        if(focus)
            activity.tipsView.setVisibility(View.VISIBLE);
        else {
            // Text left in the field keeps the tips view, which FootPadVersionTextWatcher fills
            // with the character count, shown after blur; for example "12/200" stays visible.
            if (TextUtils.isEmpty(activity.contentEdit.getEditableText().toString()))
                activity.tipsView.setVisibility(View.GONE);
            else
                activity.tipsView.setVisibility(View.VISIBLE);
        }
    }
  }

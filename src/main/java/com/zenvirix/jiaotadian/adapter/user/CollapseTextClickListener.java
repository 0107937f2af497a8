/*
 * Click handler that shows a collapsed text again: it sets the text view's tag to "false", makes
 * that view visible and hides the toggle view.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;
import android.widget.TextView;

class CollapseTextClickListener implements View.OnClickListener {
    final ComplaintDetailAdapter adapter;
    final TextView textView;
    final TextView toggleView;

    CollapseTextClickListener(ComplaintDetailAdapter adapter, TextView textView, TextView toggleView) {
        this.adapter = adapter;
        this.textView = textView;
        this.toggleView = toggleView;
    }

    @Override
    public void onClick(View view) {
        textView.setTag("false");
        textView.setVisibility(View.VISIBLE);
        toggleView.setVisibility(View.GONE);
    }
}

/*
 * Click handler that swaps a shortened text view for its full version when the text is long
 * enough.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

class ExpandTextClickListener implements View.OnClickListener {
    final ComplaintDetailAdapter adapter;
    final Spanned text;
    final TextView shortView;
    final TextView fullView;

    ExpandTextClickListener(ComplaintDetailAdapter adapter, Spanned text, TextView shortView, TextView fullView) {
        this.adapter = adapter;
        this.text = text;
        this.shortView = shortView;
        this.fullView = fullView;
    }

    @Override
    public void onClick(View view) {
        // Only texts longer than 80 characters switch, so a 60-character text leaves the click
        // without effect. On a switch the short view is hidden, the full one is shown, and the
        // short view's tag becomes "true".
        if (text.length() > 80) {
            shortView.setVisibility(View.GONE);
            fullView.setVisibility(View.VISIBLE);
            shortView.setTag("true");
        }
    }
}

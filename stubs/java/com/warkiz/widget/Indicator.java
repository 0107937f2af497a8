// Stand-in for com.warkiz.widget.Indicator (IndicatorSeekBar, not served here): holds the indicator's
// top content view, inflated from isb_indicator_top_content_layout.
package com.warkiz.widget;

import android.view.View;

public class Indicator {

    private final View topContentView;

    Indicator(View topContentView) {
        this.topContentView = topContentView;
    }

    public View getTopContentView() {
        return topContentView;
    }
}

/*
 * Opens ChargeActivity on any marquee item click, whatever the position or text.
 */
package com.zenvirix.jiaotadian.fragment.usercenter;

import android.widget.TextView;

import com.zenvirix.jiaotadian.charge.ChargeActivity;
import com.zenvirix.jiaotadian.view.marqueeview.MarqueeView;

import app.common.ActivityNavigator;

class MarqueeClickListener implements MarqueeView.OnItemClickListener {
    final UserCenterFragment outer;

    MarqueeClickListener(UserCenterFragment fragment) {
        outer = fragment;
    }

    @Override
    public void onItemClick(int position, TextView textView) {
        ActivityNavigator.startActivity(outer.getContext(), ChargeActivity.class);
    }
}

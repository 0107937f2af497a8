package com.zenvirix.jiaotadian.ui;

import android.view.View;

import com.zenvirix.jiaotadian.data.holder.MessageHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Refreshes the pager and posts the current image list on EventBus, then hides the original-image
 * button.
 */
class LookBigImageClickListener implements View.OnClickListener {
    final LookBigImageActivity activity;

    LookBigImageClickListener(LookBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The returned index is not used.
        activity.viewPager.getCurrentItem();
        activity.pagerAdapter.notifyDataSetChanged();
        MessageHolder holder = new MessageHolder();
        holder.setMessages(activity.imageList);
        EventBus.getDefault().post(holder);
        activity.originalButton.setVisibility(View.GONE);
    }
}

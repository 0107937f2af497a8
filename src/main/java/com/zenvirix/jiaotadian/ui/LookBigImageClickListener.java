package com.zenvirix.jiaotadian.ui;

import android.view.View;

import com.zenvirix.jiaotadian.data.holder.MessageHolder;

import org.greenrobot.eventbus.EventBus;

/**
 * Marks the current image as shown in original, refreshes the pager and posts the image list on
 * EventBus, then hides the original-image button.
 */
class LookBigImageClickListener implements View.OnClickListener {
    final LookBigImageActivity activity;

    LookBigImageClickListener(LookBigImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageList.get(activity.viewPager.getCurrentItem()).setChecked(false);
        activity.pagerAdapter.notifyDataSetChanged();
        MessageHolder holder = new MessageHolder();
        holder.setMessages(activity.imageList);
        EventBus.getDefault().post(holder);
        activity.originalButton.setVisibility(View.GONE);
    }
}

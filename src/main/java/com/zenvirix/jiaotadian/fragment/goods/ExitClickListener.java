/*
 * Handles a tap on the shop goods page's back layout in the same way as the content-area tap: it
 * posts an empty-text EventMessage on the default EventBus and finishes the host activity.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import com.zenvirix.jiaotadian.data.holder.EventMessage;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

class ExitClickListener implements View.OnClickListener {
    final ShopGoodsFragment fragment;

    ExitClickListener(ShopGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventMessage message = new EventMessage("");
        EventBus eventBus = EventBus.getDefault();
        // The event is posted before finish(), so it goes out while the activity still exists.
        eventBus.post(message);
        Objects.requireNonNull(fragment.getActivity()).finish();
    }
}

/*
 * Handles a tap on the shop goods page's content area: it posts an EventMessage with empty text on
 * the default EventBus, then finishes the host activity.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

import com.zenvirix.jiaotadian.data.holder.EventMessage;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

class CloseClickListener implements View.OnClickListener {
    final ShopGoodsFragment fragment;

    CloseClickListener(ShopGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventMessage message = new EventMessage("");
        EventBus eventBus = EventBus.getDefault();
        eventBus.post(message);
        // getActivity() returns null once the fragment is detached, and requireNonNull then throws
        // a NullPointerException here.
        Objects.requireNonNull(fragment.getActivity()).finish();
    }
}

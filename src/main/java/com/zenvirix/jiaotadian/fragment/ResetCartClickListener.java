/*
 * On click, asks the cart fragment's RefreshListener to refresh when one is set. It then posts an
 * EventMessage built from an empty string on the default EventBus for its subscribers.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.listener.RefreshListener;
import com.zenvirix.jiaotadian.data.holder.EventMessage;

import org.greenrobot.eventbus.EventBus;

class ResetCartClickListener implements View.OnClickListener {
    final NewShopCartFragment fragment;

    ResetCartClickListener(NewShopCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The callback is read into a local and null-checked, so a fragment with no listener still
        // posts the event.
        RefreshListener callback = fragment.callback;
        if (callback != null) {
            callback.refresh();
        }
        EventMessage em = new EventMessage("");
        EventBus.getDefault().post(em);
    }
}

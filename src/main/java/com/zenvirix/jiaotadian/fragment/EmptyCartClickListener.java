/*
 * Handles a tap on the empty-cart page. It asks the fragment's refresh callback to refresh, if one
 * is set, and then posts an EventMessage on the default bus so other subscribers can react.
 */
package com.zenvirix.jiaotadian.fragment;

import android.view.View;

import com.zenvirix.jiaotadian.listener.RefreshListener;
import com.zenvirix.jiaotadian.data.holder.EventMessage;

import org.greenrobot.eventbus.EventBus;

class EmptyCartClickListener implements View.OnClickListener
{
    final CartHandler cartHandler;

    EmptyCartClickListener(final CartHandler cartHandler)
    {
        this.cartHandler = cartHandler;
    }

    @Override
    public void onClick(View v)
    {
        RefreshListener callback = this.cartHandler.cartFragment.callback;
        // The callback may be unset, so it is checked before use; the event is posted either way.
        if (callback != null)
        {
            callback.refresh();
        }
        final EventMessage msg = new EventMessage("");
        EventBus.getDefault().post(msg);
    }
}

/*
 * Adapts RxJava's Consumer to OnThrottledClickListener, so each click that passes the throttle
 * reaches the listener with the clicked view.
 */
package com.zenvirix.jiaotadian.click;

import android.view.View;

import io.reactivex.functions.Consumer;

final class ClickConsumer implements Consumer<View> {
    final ThrottledClicks.OnThrottledClickListener listener;

    ClickConsumer(ThrottledClicks.OnThrottledClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(View view) throws Exception {
        listener.onThrottledClick(view);
    }
}

/*
 * Wraps a caller's BooleanCallback so each outcome first updates the shared ImClient's connection
 * state and fires its connect or disconnect hook, then forwards the same outcome to the wrapped
 * callback.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.imlib.ImClient.BooleanCallback;

final class LoginCallback extends BooleanCallback {

    final BooleanCallback delegate;

    LoginCallback(BooleanCallback c) {
        this.delegate = c;
    }

    @Override
    public void onDone() {
        // onDone is handled as a disconnect, just like onFailure; the state is set before the hook
        // and delegate run, so both see the new state.
        ImClient.getInstance().state = ConnectionState.DISCONNECTED;
        ImClient.getInstance().onDisconnected();
        delegate.onDone();
    }

    @Override
    public void onResult(Boolean connected) {
        ImClient.getInstance().state = ConnectionState.CONNECTED;
        ImClient.getInstance().onConnected();
        delegate.onResult(connected);
    }

    @Override
    public void onFailure(ImClient.ErrorCode reason) {
        ImClient.getInstance().state = ConnectionState.DISCONNECTED;
        ImClient.getInstance().onDisconnected();
        delegate.onFailure(reason);
    }
}

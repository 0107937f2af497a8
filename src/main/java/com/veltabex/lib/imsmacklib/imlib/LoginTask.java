/*
 * Runs login on a worker thread by passing the credentials and the BooleanCallback to the
 * connection manager's sendRequest. XmppImService implements that as connect, log in, then send an
 * available presence.
 */
package com.veltabex.lib.imsmacklib.imlib;

import com.veltabex.lib.imsmacklib.model.LoginCredentials;

class LoginTask implements Runnable {

    final ImClient service;
    final LoginCredentials credentials;
    final ImClient.BooleanCallback callback;

    LoginTask(ImClient service, LoginCredentials credentials, ImClient.BooleanCallback listener) {

        this.service = service;
        this.credentials = credentials;
        this.callback = listener;
    }

    @Override
    public void run() {

        service.connectionManager.sendRequest(credentials, callback);
    }
}

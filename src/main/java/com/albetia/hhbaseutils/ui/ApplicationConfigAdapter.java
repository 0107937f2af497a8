/*
 * Adapts a BaseApplication to Countable: count calls getProviderValue afresh on every call, so
 * nothing is cached here.
 */
package com.albetia.hhbaseutils.ui;

import com.albetia.hhbaseutils.model.Countable;

class ApplicationConfigAdapter implements Countable {
    final BaseApplication application;

    ApplicationConfigAdapter(BaseApplication baseApplication) {
        this.application = baseApplication;
    }

    @Override
    public int count() {
        return application.getProviderValue();
    }
}

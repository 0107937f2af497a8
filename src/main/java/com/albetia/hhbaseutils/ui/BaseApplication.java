/*
 * In onCreate, creates a Countable provider backed by this application whose count comes from the
 * subclass's getProviderValue; getProvider returns null before onCreate.
 */
package com.albetia.hhbaseutils.ui;

import android.app.Application;

import com.albetia.hhbaseutils.model.Countable;

public abstract class BaseApplication extends Application {
    private Countable provider;

    public Countable getProvider() {
        return provider;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        provider = new ApplicationConfigAdapter(this);
    }

    protected abstract int getProviderValue();
}

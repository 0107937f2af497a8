/*
 * Pairs a click listener with an enabled flag. Both are set in the constructor and can be replaced
 * through the setters; nothing here applies them to a view.
 */
package com.albetia.hhbaseutils.model;

import android.view.View;

public class ClickItem {
    private View.OnClickListener listener;
    private boolean enabled;

    public ClickItem(View.OnClickListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    public View.OnClickListener getListener() {
        return listener;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

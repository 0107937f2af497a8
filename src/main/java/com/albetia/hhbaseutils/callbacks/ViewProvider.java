/*
 * Supplies a View; the top bars implement it to hand out their root.
 */
package com.albetia.hhbaseutils.callbacks;

import android.view.View;

public interface ViewProvider {

    View getView();
}

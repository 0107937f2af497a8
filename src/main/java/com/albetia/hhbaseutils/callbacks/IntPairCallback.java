/*
 * Receives two int values together whenever they change.
 */
package com.albetia.hhbaseutils.callbacks;

public interface IntPairCallback {

    void onValuesChanged(int first, int second);
}

/*
 * Callbacks for a loader; LoadingStateView calls dismiss2 on entering LOADING.
 */
package com.albetia.hhbaseutils.callbacks;

public interface Loadable {

    void dismiss2();

    boolean isEmpty();
}

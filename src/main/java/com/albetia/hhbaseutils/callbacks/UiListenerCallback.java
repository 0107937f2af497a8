/*
 * Subtype of the imported IUiListener interface that adds no methods.
 */
package com.albetia.hhbaseutils.callbacks;

import com.tencent.tauth.IUiListener;

public interface UiListenerCallback extends IUiListener {
}

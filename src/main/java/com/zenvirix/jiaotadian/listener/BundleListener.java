/*
 * Single-method callback that hands a Bundle to its implementer.
 */
package com.zenvirix.jiaotadian.listener;

import android.os.Bundle;

public interface BundleListener {
    void onBundle(Bundle bundle);
}

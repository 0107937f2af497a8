package com.zenvirix.jiaotadian.fragment;

import com.vector.update_app.b.c_2;
import com.vector.update_app.d_2;

class UpdateListener implements c_2 {
    final MainNewFragment fragment;

    UpdateListener(MainNewFragment fragment) {this.fragment = fragment;}

    /**
     * Empty callback: nothing happens here for this update event.
     */
    @Override
    public void a(d_2 updateManager) {}
}

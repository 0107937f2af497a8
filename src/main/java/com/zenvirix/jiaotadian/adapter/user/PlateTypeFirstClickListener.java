package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

/**
 * Passes a click to the adapter listener's onCopyClick with the fixed position. It does nothing
 * when there is no listener.
 */
class PlateTypeFirstClickListener implements View.OnClickListener {
    final PlateTypeAdapter adapter;
    final int position;

    PlateTypeFirstClickListener(PlateTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onCopyClick(position);
        }
    }
}

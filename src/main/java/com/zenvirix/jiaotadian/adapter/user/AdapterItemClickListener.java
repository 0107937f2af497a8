/*
 * Reports a tap on an OptionAdapter row by passing the position captured at bind time to that
 * adapter's listener as onSelect.
 */
package com.zenvirix.jiaotadian.adapter.user;

import android.view.View;

class AdapterItemClickListener implements View.OnClickListener {

    final int position;
    final OptionAdapter adapter;

    AdapterItemClickListener(OptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onSelect(position);
    }
}

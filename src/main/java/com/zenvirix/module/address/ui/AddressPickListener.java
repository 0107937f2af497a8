/*
 * Returns a tapped address to the caller when the list screen is in choose mode, and does nothing
 * otherwise. The address is read from the filtered list by position, so that list must be in the
 * same order as the rows the list view shows.
 */
package com.zenvirix.module.address.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 地址选择监听
 */
class AddressPickListener implements AdapterView.OnItemClickListener{
    final UserAddressListActivity activity;

    AddressPickListener(UserAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        if (activity.chooseMode) {
            Log.e("position", "" + position);
            Log.e("position", "" + activity.filteredAddresses.size());
            Log.e("position", "" + activity.addressListView.getCount());
            Intent intent = new Intent();
            // The address goes back under the "model" key, and the cast needs the item type to be
            // Serializable.
            intent.putExtra("model", (Serializable) activity.filteredAddresses.get(position));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}

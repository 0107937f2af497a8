/*
 * Success callback for a spec row's count. It writes the returned string into the holder's
 * tvNumber and then, if the adapter has a listener, reports the Sku and that string through
 * onNumberChanged.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.widget.TextView;

import com.zenvirix.jiaotadian.goods.Sku;

import d.e.a.callback.OnSuccessListener;

class SpecCountSuccessCallback implements OnSuccessListener {

        final WHGoodSpecItemAdapter adapter;
        final WHGoodSpecItemAdapter.ViewHolder holder;
        final Sku spec;

        SpecCountSuccessCallback(WHGoodSpecItemAdapter whGoodSpecItemAdapter, WHGoodSpecItemAdapter.ViewHolder viewHolder, Sku spec) {
            this.adapter = whGoodSpecItemAdapter;
            this.holder = viewHolder;
            this.spec = spec;
        }

        @Override
        public void onSuccess(Object value) {
            // The value must be a String; any other type makes this cast throw ClassCastException.
            String result = (String) value;
            holder.tvNumber.setText(result);
            // With no listener registered, the display still updates but nothing is reported.
            if (adapter.listener != null) {
                adapter.listener.onNumberChanged(spec,result);
            }
        }
    }

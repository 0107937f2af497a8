/*
 * Watches the count field of a WHGoodSpecItemAdapter row and, after each edit, forwards the Sku
 * and the new text to the adapter's listener. Only afterTextChanged does any work; the other two
 * callbacks are empty.
 */
package com.zenvirix.jiaotadian.adapter.warehouse;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvirix.jiaotadian.goods.Sku;

class SpecCountTextWatcher implements TextWatcher {
        final WHGoodSpecItemAdapter adapter;
        final WHGoodSpecItemAdapter.ViewHolder holder;
        final Sku spec;

        SpecCountTextWatcher(WHGoodSpecItemAdapter whGoodSpecItemAdapter, WHGoodSpecItemAdapter.ViewHolder viewHolder, Sku spec) {
            this.adapter = whGoodSpecItemAdapter;
            this.holder = viewHolder;
            this.spec = spec;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Changes are reported only while etCount has focus, so text set on the field while it
            // is unfocused is not forwarded as a number change.
            if (holder.etCount.hasFocus()) {
                if (adapter.listener != null) {
                    // The full current text is sent as typed, which may be empty or not a number.
                    adapter.listener.onNumberChanged(spec, holder.etCount.getText().toString());
                }
            }
        }
    }

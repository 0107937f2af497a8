/*
 * A long-click listener that does nothing and returns false, so the long press is left unconsumed.
 */
package com.zenvirix.jiaotadian.adapter;

import android.view.View;

class EmptyLongClickListener implements View.OnLongClickListener {

        final ExpandableMenuAdapter adapter;

        EmptyLongClickListener(ExpandableMenuAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public boolean onLongClick(View view) {
            return false;
        }
    }

/*
 * A click listener that does nothing; setting it on a view still makes that view clickable.
 */
package com.zenvirix.jiaotadian.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

        final ExpandableMenuAdapter adapter;

        EmptyClickListener(ExpandableMenuAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {}
    }

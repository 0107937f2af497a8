/*
 * Splits each grid row into a 4-span and a 3-span cell: even positions get 4 spans and odd
 * positions get 3, so each pair fills a 7-span row.
 */
package com.zenvirix.jiaotadian.fragment.DialogFragment;

import android.support.v7.widget.GridLayoutManager;

class AlternatingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final PurchaseRewardDialogFragment owner;

    AlternatingSpanSizeLookup(PurchaseRewardDialogFragment ownerIn) {
        owner = ownerIn;
    }

    @Override
    public int getSpanSize(int position) {
        // For example, positions 0 and 1 give 4 + 3 = 7 spans, and positions 2 and 3 start the
        // next row.
        if (position % 2 == 0) {
            return 4;
        } else {
            return 3;
        }
    }
}

/*
 * A click listener whose onClick does nothing; the stored SKU dialog reference is never read.
 */
package com.zenvirix.jiaotadian.fragment.goods;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final SkuSelectDialog fragment;
    EmptyClickListener(SkuSelectDialog fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        // 空的onClickListener
    }
}

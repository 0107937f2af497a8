/*
 * Callback through which CategoryGoodsFragment reports a tapped goods id.
 */
package com.zenvirix.jiaotadian.fragment.warehouse;

public interface GoodsSelectListener {
    void onGoodsSelected(String id);
}

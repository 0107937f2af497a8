/*
 * Runnable that dismisses a SkuSelectDialog's dialog when run. If getDialog() returns null, it
 * does nothing.
 */
package com.zenvirix.jiaotadian.fragment.goods;

class DismissDialogTask implements Runnable {
    final SkuSelectDialog fragment;

    DismissDialogTask(SkuSelectDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getDialog() != null) {
            fragment.getDialog().dismiss();
        }
    }
}

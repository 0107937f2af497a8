/*
 * A callback carrying one boolean answer from the tips dialog.
 */
package com.zenvirix.jiaotadian.ui.user;

/**
 * Answer of the tips dialog: true for its action button, false when it is closed.
 */
interface TipsDialogClick {
    void onClick(boolean ok);
}

/*
 * Deferred task that holds a RichTextWebViewClient and, when run, has that client's page resize
 * its web view to the loaded content height.
 */
package com.zenvirix.jiaotadian.base;

class AdjustWebHeightRunnable implements Runnable {
    final RichTextWebViewClient owner;

    AdjustWebHeightRunnable(RichTextWebViewClient richTextWebViewClient) {
        owner = richTextWebViewClient;
    }

    @Override
    public void run() {
        owner.activity.adjustWebContainerHeight();
    }
}

package com.zenvirix.jiaotadian.base;

class OwnerRunnable implements Runnable {
    final RichTextWebViewClient owner;

    OwnerRunnable(RichTextWebViewClient richTextWebViewClient) {
        owner = richTextWebViewClient;
    }

    @Override
    public void run() {
        owner.activity.adjustWebContainerHeight();
    }
}

/*
 * Posted by CountdownHandler after a countdown ends; sets addSecond and reports the fragment's
 * position to its listener.
 */
package com.zenvirix.jiaotadian.fragment.goods;

class ResetCountdownTask implements Runnable {
    final CountdownHandler owner;

    ResetCountdownTask(CountdownHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.addSecond = true;
        owner.owner.listener.onResult(owner.owner.position);
    }
}

/*
 * Lifecycle callbacks a sound playback reports: start, then completion or error.
 */
package com.zenvirix.modules.smack.callback;

public interface SoundCallback {
    void onComplete(Object result);
    void onError();
    void onStart();
}

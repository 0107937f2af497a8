/*
 * Watches system volume-change broadcasts and reports the music stream's volume to a listener.
 * After register(), each VOLUME_CHANGED_ACTION broadcast for STREAM_MUSIC reads the current volume
 * and passes it to the listener set with setListener. unregister() detaches the receiver and
 * clears the listener. The receiver holds the monitor weakly, so it does not keep the monitor
 * reachable.
 */
package com.zenvirix.jiaotadian.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.lang.ref.WeakReference;

public class ConnectionService {

    private static class VolumeReceiver extends BroadcastReceiver {

        /**
         * Weak so that the registered receiver alone does not keep the monitor alive; once the
         * monitor is collected, callbacks do nothing.
         */
        private WeakReference<ConnectionService> monitorRef;

        public VolumeReceiver(ConnectionService monitor) {
            monitorRef = new WeakReference<ConnectionService>(monitor);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action string and extra key are matched as literals; all other broadcasts are
            // ignored.
            if (!"android.media.VOLUME_CHANGED_ACTION".equals(action)) return;
            // -1 is returned when the extra is absent, and it never equals STREAM_MUSIC.
            int type = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            if (type == AudioManager.STREAM_MUSIC) {
                ConnectionService monitor = monitorRef.get();
                if (monitor != null) {
                    ConnectionListener listener = monitor.getListener();
                    if (listener != null) {
                        int vol = monitor.getVolume();
                        // getVolume returns a negative value only when no AudioManager was
                        // obtained, and no callback is made then.
                        if (vol >= 0) {
                            listener.onVolumeChanged(vol);
                        }
                    }
                }
            }
        }
    }

    private Context context;
    private AudioManager audioManager;
    private VolumeReceiver receiver;
    private ConnectionListener listener;
    private boolean registered = false;

    public ConnectionService(Context context) {
        this.context = context;
        // The AudioManager comes from the application context; the given context is kept for
        // registering and unregistering the receiver.
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(context.AUDIO_SERVICE);
    }

    /**
     * 获取当前音量
     */
    public int getVolume() {
        int streamType = AudioManager.STREAM_MUSIC;
        // Returns -1 when no AudioManager was obtained; the receiver skips negative values.
        return audioManager != null ? audioManager.getStreamVolume(streamType) : -1;
    }

    /**
     * 获取监听器
     */
    public ConnectionListener getListener() {
        return listener;
    }

    /**
     * 注册广播接收器
     */
    public void register() {
        // Each call creates a new receiver; the registered flag tells unregister() that one is
        // attached.
        receiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    /**
     * 注销广播接收器
     */
    public void unregister() {
        if (registered) {
            // If unregisterReceiver throws, the exception is printed and the listener and flag
            // stay unchanged, so a later call tries again.
            try {
                context.unregisterReceiver(receiver);
                listener = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置音量变化监听器
     */
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    public interface ConnectionListener {
        // 音量变化回调函数
        void onVolumeChanged(int value);
    }
}

/*
 * Everything is wired in the constructor: the listener is registered on the proximity sensor, if
 * the device has one, and the binder observes the activity's lifecycle so that ON_DESTROY
 * unregisters it. Each sensor reading then switches audio between earpiece and speaker.
 */
package com.zenvirix.modules.smack.new_view;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

import com.zenvirix.jiaotadian.ui.ChatActivity;

/**
 * Plays voice messages through the earpiece while the phone is held to the ear: the proximity
 * sensor turns the speaker off when near and on again when far, as long as the chat screen lives.
 */
public class AudioSensorBinder implements SensorEventListener, LifecycleObserver {
    private final SensorManager sensorManager;
    private final AudioManager audioManager;
    private final Sensor sensor;

    public AudioSensorBinder(ChatActivity activity) {
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        // On a device without a proximity sensor no readings arrive, so the audio routing is never
        // changed here.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        activity.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void unbind() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Many proximity sensors report only 0 or their maximum range. For example, with a maximum
        // of 5, a reading of 0 counts as near and a reading of 5 as far.
        boolean near = event.values[0] < sensor.getMaximumRange();
        // When near, communication mode with the speaker off sends sound to the earpiece; when
        // far, normal mode with the speaker on.
        audioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(!near);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

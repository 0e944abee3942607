/*
 * Watches the proximity sensor for the call screen: the listener hears true when nothing is near
 * the screen (it may stay on) and false when something is (the ear: the screen may go off).
 * Without a proximity sensor nothing is reported.
 */
package com.yuntongxun.plugin.voip;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorController implements SensorEventListener {

    public interface OnSensorCallbackListener {
        void onSensorEvent(boolean isOn);
    }

    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    private OnSensorCallbackListener mListener;

    public SensorController(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public void registerSensorCallback(OnSensorCallbackListener listener) {
        mListener = listener;
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void removeSensorCallback() {
        mSensorManager.unregisterListener(this);
        mListener = null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (mListener != null) {
            mListener.onSensorEvent(event.values[0] >= mSensor.getMaximumRange());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Turns each accelerometer reading into whole hundredths of the x and y values and passes them to
 * the TiltCallback given at construction. The z value and accuracy changes are ignored.
 */
package com.ss.galaxystock.component.listener;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class AccelerometerListener implements SensorEventListener {

    private TiltCallback tiltListener;

    public AccelerometerListener(TiltCallback tiltListener) {
        super();
        this.tiltListener = tiltListener;
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // The cast truncates toward zero, so -0.057 becomes -5.
        int acc_x = (int)(event.values[0]*100);
        int acc_y = (int)(event.values[1]*100);

        if (tiltListener != null) {
            tiltListener.onTiltChanged(acc_x, acc_y);

        }
    }
}

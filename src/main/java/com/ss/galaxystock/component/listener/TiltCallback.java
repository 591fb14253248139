/*
 * Receives integer x and y tilt values, in hundredths from AccelerometerListener.
 */
package com.ss.galaxystock.component.listener;

public interface TiltCallback {
        void onTiltChanged(int x, int y);
}

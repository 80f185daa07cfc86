/*
 * Receives a context value passed on by EarbudsContextDetector.contextDetect.
 */
package com.samsung.sensor.hptlib;

public interface EarbudsContextListener {
    public void onContextReceived(short context);
}

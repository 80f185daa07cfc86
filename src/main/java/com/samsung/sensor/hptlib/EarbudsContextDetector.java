/*
 * Relays earbud context values to a single registered listener.
 */
package com.samsung.sensor.hptlib;

import com.samsung.sensor.hptlib.log.HptLog;

public class EarbudsContextDetector {
    public EarbudsContextListener listener;

    public void setContextListener(EarbudsContextListener listener){
        this.listener = listener;
    }
    /**
     * Values arriving before a listener is set are discarded, not queued.
     */
    public void contextDetect(short contextInfo){
        if(listener != null) {
            HptLog.i("EarbudsContextDetector", "Send context to hearable app");
            listener.onContextReceived(contextInfo);
        }
    }
}

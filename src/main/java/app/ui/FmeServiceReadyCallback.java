/*
 * Receives the service-ready answer and sets c_2.y to true only when no error came back and the
 * result reads "true" in any letter case; every other outcome sets it to false.
 */
package app.ui;

import app.consent.ResultCallback;

import logging.AppLog;

import com.bumptech.glide.c_2;

public final class FmeServiceReadyCallback extends ResultCallback {
    @Override
    public final void onResult(String error) {
        if (error == null) {
            // The inherited result is cast to String; a null value compares unequal to "true" and
            // yields false.
            String value = (String) this.result;
            AppLog.info("Pearl_SmartThingsUtil", "getFmeServiceReady().onResponse() : result=" + value);
            c_2.y = "true".equalsIgnoreCase(value);
            return;
        }
        AppLog.info("Pearl_SmartThingsUtil", "getFmeServiceReady().onResponse() : ".concat(error));
        c_2.y = false;
    }
}

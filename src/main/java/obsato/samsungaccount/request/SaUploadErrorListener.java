package obsato.samsungaccount.request;

import app.util2.SaLog;

import net.FailureListener;
import net.RequestError;

import owners.ListenerOwner;

/**
 * Failures of the device upload are only logged; nothing is retried or recorded.
 */
public final class SaUploadErrorListener implements FailureListener {
    public SaUploadErrorListener(ListenerOwner owner) {}

    public SaUploadErrorListener() {}

    @Override
    public void onFailure(RequestError error) {
        SaLog.logDebug("SaUploadDeviceInformation", "Error Response found: " + error.getMessage());
    }
}

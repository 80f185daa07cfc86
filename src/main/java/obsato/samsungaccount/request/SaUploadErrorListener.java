/*
 * Failure listener for the device upload that only logs the error message. The constructor taking
 * a ListenerOwner ignores it.
 */
package obsato.samsungaccount.request;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

import net.FailureListener;
import net.RequestError;

import owners.ListenerOwner;

public final class SaUploadErrorListener implements FailureListener {
    public SaUploadErrorListener(ListenerOwner owner) {}

    public SaUploadErrorListener() {}

    @Override
    public void onFailure(RequestError error) {
        SALog.d("SaUploadDeviceInformation", "Error Response found: " + error.getMessage());
    }
}

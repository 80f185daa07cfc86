package app.fota;

import android.content.Intent;

import com.samsung.accessory.fotaprovider.controller.ConsumerInfo;
import com.samsung.accessory.fotaprovider.controller.RequestController$RequestCallback$Result;
import com.samsung.accessory.fotaprovider.controller.RequestError;
import com.samsung.accessory.obsato.Application;

import logging.AppLog;

/**
 * The install request that the provider is serving now (FotaRequestController.installPackage). It
 * ends with a result code: 1 the earbuds took the firmware, 2 they are not coupled, 3 the transfer
 * failed. The code goes out as the copy result that the home and settings screens read, and the
 * request's callback is told success or failure.
 */
public final class FotaSession {
    public static final FotaSession INSTANCE = new FotaSession();
    public static final FotaSession current = INSTANCE;
    public static int lastResult;

    private RequestController$RequestCallback$Result request;

    public Object getRequest() {
        return request;
    }

    /** Opens a request; its callback hears the result. */
    public static void start(RequestController$RequestCallback$Result callback) {
        synchronized (INSTANCE) {
            INSTANCE.request = callback;
        }
    }

    /** Ends the current request with result; nothing happens when none is open. */
    public static void finish(int result) {
        RequestController$RequestCallback$Result callback;
        synchronized (INSTANCE) {
            if (INSTANCE.request == null) {
                return;
            }
            AppLog.debug("Pearl_FotaSession", "finish() : " + result);
            lastResult = result;
            callback = INSTANCE.request;
            INSTANCE.request = null;
        }
        FotaRequestController.setInProgress(false);
        Application.instance.sendBroadcast(new Intent("com.samsung.accessory.service.action.FOTA_PROGRESS_COPY_RESULT").putExtra("fota_result", result));
        if (result == 1) {
            callback.onSuccess(new ConsumerInfo());
        } else {
            callback.onFailure(RequestError.ERROR_FILE_TRANSFER);
        }
    }
}

/*
 * Routes accessory events into shared state. reportUpdateResult does nothing when
 * AccessoryUtil.isDifferentDevice is true; otherwise it advances the state handler, persists the
 * accessory info, then reports the outcome to the receiver API. The auto-update setters and getter
 * delegate to FotaProviderState, and the int overload first maps a stored value to its enum.
 */
package com.samsung.accessory.fotaprovider;

import com.welveza.XDMSecReceiverApiCall;
import com.welveza.db.file.AccessoryInfoAdapter;
import com.samsung.accessory.fotaprovider.controller.AccessoryUtil;
import com.samsung.accessory.fotaprovider.controller.ConsumerInfo;
import com.samsung.android.fotaprovider.appstate.FotaProviderState;

public final class AccessoryEventHandler {
    public static final AccessoryEventHandler instance = new AccessoryEventHandler();

    public static AccessoryEventHandler getInstance() { return instance; }

    public void reportUpdateResult(ConsumerInfo info, boolean result) {
        if (AccessoryUtil.isDifferentDevice(info)) {
            return;
        }

        AccessoryController.getInstance().getAccessoryStateHandler().setStateForReportUpdateResult(info);
        new AccessoryInfoAdapter().updateAccessoryDB(info.getAccessoryInfo());
        // A true result is reported as 200 and false as -1, with the reporting state's value as
        // the second argument.
        XDMSecReceiverApiCall.getInstance().xdmUpdateResults(result ? 200 : -1, AccessoryState.UPDATE_TO_REPORTING.getValue());
    }

    public void setAutoUpdateState(AutoUpdateState appState) {
        FotaProviderState.setAutoUpdate(appState);
    }

    /** The state by its stored value (0 never, 1 Wi-Fi only, 2 Wi-Fi and mobile). */
    public void setAutoUpdateState(int value) {
        setAutoUpdateState(AutoUpdateState.getStateByValue(value));
    }

    public AutoUpdateState getAutoUpdateState() {
        return FotaProviderState.getAutoUpdateState();
    }
}

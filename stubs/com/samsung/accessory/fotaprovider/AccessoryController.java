// Stand-in for the firmware-update provider engine's accessory controller (not in the tree): its
// state handler moves the accessory record to the state of each request the earbuds answered and
// stores it in the agent's accessory database.
package com.samsung.accessory.fotaprovider;

import com.samsung.accessory.fotaprovider.controller.ConsumerInfo;
import com.welveza.db.file.AccessoryInfoAdapter;

public class AccessoryController {
    private static final AccessoryController instance = new AccessoryController();
    private final AccessoryStateHandler stateHandler = new AccessoryStateHandler();

    public static AccessoryController getInstance() {
        return instance;
    }

    public AccessoryStateHandler getAccessoryStateHandler() {
        return stateHandler;
    }

    public static class AccessoryStateHandler {
        public void setCommonState(ConsumerInfo info) {
            new AccessoryInfoAdapter().updateAccessoryDB(info.getAccessoryInfo());
        }

        public void setDeviceInfoState(ConsumerInfo info) {
            new AccessoryInfoAdapter().updateAccessoryDB(info.getAccessoryInfo());
        }

        public void setInstallPackageState(ConsumerInfo info) {
            new AccessoryInfoAdapter().updateAccessoryDB(info.getAccessoryInfo());
        }

        public void setStateForReportUpdateResult(ConsumerInfo info) {
            info.setStatus(AccessoryState.UPDATE_TO_REPORTING.getValue());
            new AccessoryInfoAdapter().updateAccessoryDB(info.getAccessoryInfo());
        }
    }
}

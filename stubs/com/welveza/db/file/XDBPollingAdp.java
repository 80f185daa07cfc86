// Stand-in for the firmware-update agent's polling table adapter (not in the tree): the polling row
// of the agent's database (fotadb, read through FotaUtil), or an empty one when there is none.
package com.welveza.db.file;

import fota.FotaUtil;
import fotadb.FotaException;
import polling.PollingInfo;

public class XDBPollingAdp {
    public static PollingInfo xdbGetPollingInfo() {
        try {
            PollingInfo info = FotaUtil.readPollingInfo();
            return info != null ? info : new PollingInfo();
        } catch (FotaException e) {
            return new PollingInfo();
        }
    }
}

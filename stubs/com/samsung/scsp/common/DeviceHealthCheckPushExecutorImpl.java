package com.samsung.scsp.common;

import android.util.Log;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): runs a
 * device-health-check push. No cloud account is reached from here, so the push is logged;
 * called members only.
 */
public class DeviceHealthCheckPushExecutorImpl {
    public static void b(PushVo pushVo) {
        Log.i("DeviceHealthCheckPush", "push : " + (pushVo != null ? pushVo.type : null));
    }
}

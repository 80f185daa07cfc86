// Stand-in for the firmware-update agent's device registration (its engine's register step, not in the
// tree): it asks the app for the connected earbuds' identity through the provider's device-info request,
// whose callback records it in the agent's accessory database, then writes what registering with the
// update server leaves in the agent's database: the profile list marked registered, and the polling row
// with the update server's address (the fota.server system property; port 8470 of this machine by
// default) and the name of its version file.
package com.samsung.android.fotaagent;

import android.content.Context;

import app.core.AppComponents;
import app.listeners.AppHelper;

import com.samsung.accessory.fotaprovider.controller.ConsumerInfo;
import com.samsung.accessory.fotaprovider.controller.RequestController$DeviceInfoRequestCallback$Result;
import com.samsung.accessory.fotaprovider.controller.RequestError;
import com.samsung.android.fotaprovider.FotaProviderInitializer;
import com.samsung.android.fotaprovider.log.Log;
import com.samsung.android.fotaprovider.util.type.devicetype.DeviceTypeFactory;

import connection.ConnectionCallback;
import fota.FotaUtil;
import fotadb.ProfileListInfo;
import polling.PollingInfo;

public final class DeviceRegistration {
    private DeviceRegistration() {
    }

    /** The update server's address, which the polling row names. */
    public static String server() {
        return System.getProperty("fota.server", "http://localhost:8470/");
    }

    /**
     * Registers the connected earbuds anew, then runs next (an update request that waits on it; null for
     * none). Without the earbuds nothing is registered, and a waiting request shows why.
     */
    public static void register(Runnable next) {
        Context context = FotaProviderInitializer.getContext();
        if (AppHelper.isRegisteredStatus()) {
            AppHelper.fullDatabaseReset(context);
        }
        AppComponents components = AppComponents.instance;
        components.fileStore.start(new ConnectionCallback() {
            @Override
            public void onConnected() {
                components.fileMetadata.getDeviceInfo(new RequestController$DeviceInfoRequestCallback$Result() {
                    @Override
                    public void onSuccessAction(ConsumerInfo info) {
                        ProfileListInfo profileList = new ProfileListInfo();
                        profileList.deviceRegister = 1;
                        FotaUtil.insertProfileList(profileList);
                        PollingInfo polling = new PollingInfo();
                        polling.url = server();
                        polling.versionFileName = "version.xml";
                        FotaUtil.insertPolling(polling);
                        Log.I("registered " + info.getModelNumber() + " " + info.getFirmwareVersion() + " at " + polling.url);
                        if (next != null) {
                            next.run();
                        }
                    }

                    @Override
                    public void onFailure(RequestError error) {
                        Log.W("not registered : " + error);
                    }
                });
            }

            @Override
            public void onError() {
                Log.W("earbuds not connected, so not registered");
                if (next != null) {
                    FotaUtil.showMessage(context, DeviceTypeFactory.get().getText().getAccessoryConnectionFailedMessageId());
                }
            }
        });
    }
}

/*
 * Service connection whose type selects the client it serves: 0 feeds the plugin info messenger in
 * UhmInformation, and any other value serves the account token service in SaTokenHelper.
 * Connecting stores the service handle in that client's static fields and starts its work.
 * Disconnecting clears those fields.
 */
package app.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;

import app.sa.aidl.SaService;
import app.sa.aidl.SaServiceBase;
import app.sa.aidl.SaServiceProxy;

import app.token.SaTokenCallback;
import app.token.SaTokenHelper;

import com.samsung.accessory.hearablemgr.module.samsungaccount.util.SALog;

import logging.AppLog;

public final class PluginServiceConnection implements ServiceConnection {
    public final int type;

    public PluginServiceConnection(int type) {
        this.type = type;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        int type = this.type;
        switch (type) {
            case 0:
                AppLog.info("Pearl_UhmInformation", "onServiceConnected");
                // Setting serviceBound here is what later lets unbindPluginService unbind;
                // requestPluginInfo then finds a non-null messenger and sends at once.
                UhmInformation.serviceMessenger = new Messenger(iBinder);
                UhmInformation.serviceBound = true;
                UhmInformation.requestPluginInfo();
                return;
            default:
                SALog.d("SaSamsungTokenHelper", "serviceConnection onServiceConnected()");
                int flagNone = SaServiceBase.FLAG_NONE;
                SaService service;
                if (iBinder == null) {
                    service = null;
                } else {
                    // A binder living in this process can return its local interface, which is
                    // then used directly; otherwise calls go through a proxy. A null binder leaves
                    // the service null.
                    IInterface localInterface = iBinder.queryLocalInterface("com.msc.sa.aidl.ISAService");
                    service = localInterface != null && localInterface instanceof SaService ? (SaService) localInterface : new SaServiceProxy(iBinder);
                }
                SaTokenHelper.service = service;
                // The service and a fresh callback are both stored before handleServiceConnected
                // is called.
                SaTokenHelper.callback = new SaTokenCallback();
                SaTokenHelper.handleServiceConnected();
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        int type = this.type;
        switch (type) {
            case 0:
                AppLog.info("Pearl_UhmInformation", "onServiceDisconnected");
                // serviceBound stays true, so unbindPluginService still releases the binding after
                // a disconnect.
                UhmInformation.serviceMessenger = null;
                return;
            default:
                SALog.d("SaSamsungTokenHelper", "serviceConnection onServiceDisconnected()");
                SaTokenHelper.service = null;
                SaTokenHelper.callback = null;
                return;
        }
    }
}

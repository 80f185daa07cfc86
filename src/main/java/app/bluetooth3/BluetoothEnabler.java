/*
 * Turns Bluetooth on and reports the outcome once through a ResultCallback: null when the
 * Bluetooth manager is ready, "error" when enabling fails, and "cancelled" when the cancel
 * broadcast arrives. execute2 starts an attempt and registers two EnablerReceivers whose onReceive
 * ends it, while cancel stops waiting without reporting anything. The enabling and
 * receiversRegistered flags are shared with EnablerReceiver, which changes them directly.
 */
package app.bluetooth3;

import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;

import app.consent.ResultCallback;
import com.samsung.accessory.obsato.Application;
import compat.NotificationDefaults;
import logging.AppLog;

public final class BluetoothEnabler {
    public final ResultCallback callback;
    public final EnablerReceiver cancelReceiver;
    public boolean enabling;
    public final EnablerReceiver readyReceiver;
    /**
     * Guards unregistering so each receiver is unregistered at most once per registration, because
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    public boolean receiversRegistered;

    public BluetoothEnabler(ResultCallback responseCallback) {
        this.callback = responseCallback;
        this.cancelReceiver = new EnablerReceiver(this, 0);
        this.readyReceiver = new EnablerReceiver(this, 1);
    }

    /** Stops waiting: no result is reported any more. */
    public final void cancel() {
        AppLog.i("Pearl_BluetoothManagerEnabler", "cancel()");
        // Does nothing unless an attempt is in progress, so a call after a result was already
        // reported is a no-op.
        if (this.enabling) {
            this.enabling = false;
            if (this.receiversRegistered) {
                Application.instance.unregisterReceiver(this.cancelReceiver);
                Application.instance.unregisterReceiver(this.readyReceiver);
                this.receiversRegistered = false;
            }
        }
    }

    public final void execute2() {
        AppLog.debug("Pearl_BluetoothManagerEnabler", "execute()");
        this.enabling = true;
        boolean zN = Application.bluetoothManager.isReady();
        ResultCallback resultCallback = this.callback;
        EnablerReceiver enablerReceiver = this.cancelReceiver;
        EnablerReceiver enablerReceiver2 = this.readyReceiver;
        // Already ready: success is reported at once, without registering receivers or calling
        // enable().
        if (zN) {
            this.enabling = false;
            if (this.receiversRegistered) {
                Application.instance.unregisterReceiver(enablerReceiver);
                Application.instance.unregisterReceiver(enablerReceiver2);
                this.receiversRegistered = false;
            }
            resultCallback.onResult(null);
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY");
        // The receivers are registered before enable() so that a ready or cancel broadcast sent
        // right after enabling still reaches them.
        NotificationDefaults.registerReceiver(Application.instance, enablerReceiver2, intentFilter, null, 4);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("com.samsung.settings.CHINA_NAL_SECURITY_SCAN_CANCEL");
        NotificationDefaults.registerReceiver(Application.instance, enablerReceiver, intentFilter2, null, 2);
        this.receiversRegistered = true;
        boolean z = false;
        try {
            z = BluetoothAdapter.getDefaultAdapter().enable();
        } catch (Throwable th) {
            AppLog.error(th);
        }
        // enable() returned true, so any later result comes from readyReceiver or cancelReceiver.
        if (z) {
            return;
        }
        // enable() returned false or threw, so no broadcast is awaited: the registration is undone
        // and "error" is reported.
        this.enabling = false;
        if (this.receiversRegistered) {
            Application.instance.unregisterReceiver(enablerReceiver);
            Application.instance.unregisterReceiver(enablerReceiver2);
            this.receiversRegistered = false;
        }
        resultCallback.onResult("error");
    }
}

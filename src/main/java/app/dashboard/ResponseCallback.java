/*
 * Receives a result in which a null errorCode means success, and continues the flow that made this
 * callback, chosen by mode. Mode 0 connects the dashboard device, and mode 1 connects through the
 * core service from the home screen. Mode 2 only logs. Any other mode moves a terms screen past
 * its agree step, but only on error.
 */
package app.dashboard;

import android.util.Log;

import app.consent.AddressUtils;
import app.consent.ResultCallback;
import app.home.HomeDialogClickListener;
import app.logging.ErrorLog;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.module.setupwizard.TermsAndConditionsActivity;

import dashboard.DashboardHelper;

public final class ResponseCallback extends ResultCallback {

    public final int mode;
    /**
     * A DialogClickListener in mode 0, a HomeDialogClickListener in mode 1 and a
     * TermsAndConditionsActivity for modes above 2; unused in mode 2.
     */
    public final Object target;

    public ResponseCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResult(String errorCode) {
        switch (mode) {
            case 0:
                DialogClickListener dialogClickListener = (DialogClickListener) target;
                ((DeviceItemClickListener) dialogClickListener.target).holder.bluetoothEnabler = null;

                if (errorCode != null) {
                    Log.i("Pearl_DashBoardViewAdapter", "Error: ".concat(errorCode));
                    return;
                }

                try {
                    // The device id travels in the dialog listener's data.
                    String deviceId = (String) ((DialogClickListener) target).data;
                    DashboardHelper.requestConnect(deviceId);
                    return;
                } catch (Exception e) {
                    DialogClickListener dialogClickListener2 = (DialogClickListener) target;
                    StringBuilder sb = new StringBuilder("Connect device: ");
                    sb.append(AddressUtils.hideAddress((String) dialogClickListener2.data));
                    sb.append(" ");
                    sb.append(e);
                    Log.i("Pearl_DashBoardViewAdapter", sb.toString());
                    return;
                }

            case 1:
                ErrorLog.logMessage("requestConnectToDevice() : onResponse ", errorCode, "Pearl_HomeActivity");
                HomeDialogClickListener homeDialogClickListener = (HomeDialogClickListener) target;
                // Cleared before branching, as in mode 0.
                homeDialogClickListener.activity.bluetoothEnabler = null;
                if (errorCode == null) {
                    // Success connects through the core service, without a device id from this
                    // callback.
                    Application.coreService.connectToDevice();
                    return;
                } else {
                    Log.e("Pearl_HomeActivity", "Error: ".concat(errorCode));
                    AddressUtils.handleConnectFailure(homeDialogClickListener.activity);
                    return;
                }

            case 2:
                if (errorCode != null) {
                    Log.e("Pearl_HomeActivity", "showAssociateAlert() : Error : ".concat(errorCode));
                    return;
                }
                return;

            default:
                if (errorCode != null) {
                    Log.e("Pearl_TermsAndConditionsActivity", "showAssociateAlert() : Error : ".concat(errorCode));
                    ((TermsAndConditionsActivity) target).nextToOnClickButtonAgree();
                    return;
                }
                return;
        }
    }
}

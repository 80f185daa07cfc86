package com.samsung.accessory.hearablemgr.common.util;

import android.app.Activity;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;

import com.samsung.accessory.obsato.Application;

import braladex.android.util.Log;

/**
 * The earbuds as a companion device of the phone (the system's CompanionDeviceManager), which
 * lets the app keep working with them in the background.
 */
public class CompanionDeviceUtil {
    /** The association prompt's request code, within the 16 bits request codes must fit in. */
    public static final int REQUEST_CODE = CompanionDeviceUtil.class.hashCode() & 0xFFFF;

    /** True when the earbuds at this address are not yet associated with the app. */
    public static boolean needToAssociateAlert(String address) {
        if (address == null) {
            return false;
        }
        CompanionDeviceManager manager = (CompanionDeviceManager) Application.getContext().getSystemService(Context.COMPANION_DEVICE_SERVICE);
        if (manager == null) {
            return false;
        }
        for (String associated : manager.getAssociations()) {
            if (address.equalsIgnoreCase(associated)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system to associate the earbuds; the system shows its own prompt. The callback gets
     * null when the prompt was shown, else the error.
     */
    public static void showAssociateAlert(Activity activity, String address, ResponseCallback callback) {
        CompanionDeviceManager manager = (CompanionDeviceManager) activity.getSystemService(Context.COMPANION_DEVICE_SERVICE);
        AssociationRequest request = new AssociationRequest.Builder()
                .addDeviceFilter(new BluetoothDeviceFilter.Builder().setAddress(address).build())
                .setSingleDevice(true)
                .build();
        manager.associate(request, new CompanionDeviceManager.Callback() {
            @Override
            public void onDeviceFound(IntentSender chooserLauncher) {
                try {
                    activity.startIntentSenderForResult(chooserLauncher, REQUEST_CODE, null, 0, 0, 0);
                    callback.onResponse(null);
                } catch (IntentSender.SendIntentException e) {
                    Log.e("Pearl_CompanionDeviceUtil", "showAssociateAlert() : " + e);
                    callback.onResponse(e.toString());
                }
            }

            @Override
            public void onFailure(CharSequence error) {
                callback.onResponse(String.valueOf(error));
            }
        }, null);
    }

    /** True when the phone offers companion devices at all. */
    public static boolean isSupported() {
        return Application.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_COMPANION_DEVICE_SETUP);
    }

    /** True when the earbuds at this address are associated with the app. */
    public static boolean isCompanionDevice(String address) {
        return address != null && isSupported() && !needToAssociateAlert(address);
    }

    /**
     * Asks the system to give the notification listener access for the associated earbuds; the
     * answer is seen on the next resume. A failure is thrown as a plain Exception with its message,
     * so the caller falls back to the settings dialog.
     */
    public static void requestNotificationAccess(ComponentName componentName) throws Exception {
        Log.i("Pearl_CompanionDeviceUtil", "requestNotificationAccess()");
        if (!isSupported()) {
            Log.w("Pearl_CompanionDeviceUtil", "requestNotificationAccess() : Not supported");
            return;
        }
        try {
            CompanionDeviceManager manager = (CompanionDeviceManager) Application.getContext().getSystemService(Context.COMPANION_DEVICE_SERVICE);
            manager.requestNotificationAccess(componentName);
        } catch (Exception e) {
            throw new Exception("requestNotificationAccess " + e.getMessage());
        }
    }
}

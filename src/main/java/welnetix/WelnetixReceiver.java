/*
 * Handles broadcasts for the Welnetix feature on behalf of an AomManager, with one receiver class
 * serving three roles picked by kind at construction: device connection events, package events,
 * and Bluetooth bond changes. Each role filters the intent down to the paired device or the
 * relevant package, then drives the manager by toggling the Welnetix state, calling
 * handleWelnetixRemoved when the agent is reported missing, applying the locale and wakeup
 * settings, or dropping and re-adding the manager's two content observers. Wherever observers are
 * registered here, they are unregistered first, so repeated connect or package events leave a
 * single registration of each.
 */
package welnetix;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import app.core.CommonHelpers;
import app.fmm3.FmmHelper;
import app.listeners.AppHelper;
import util.AppUtils;
import logging.AppLog;

public final class WelnetixReceiver extends BroadcastReceiver {
    // 0: device connection events, 1: package events, anything else: bond state changes
    public final int kind;

    /**
     * Owner of the context, the two settings observers and the registered flag that this receiver
     * reads and changes; the receiver keeps no other state.
     */
    public final AomManager manager;

    /**
     * Kind is stored as given; any value other than 0 or 1 selects bond handling, so no value is
     * rejected.
     */
    public WelnetixReceiver(final AomManager manager, final int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        switch (this.kind) {
            default:
                AppLog.info("Pearl_AomManager", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                // Only BOND_STATE_CHANGED is acted on; a null action or any other action falls
                // through to the break.
                if (intent.getAction() != null && AppHelper.equalsNullSafe(intent.getAction(), "android.bluetooth.device.action.BOND_STATE_CHANGED")) {
                    // Integer.MIN_VALUE is the fallback when an extra is missing: it matches
                    // neither 10 nor 12, so a missing new state does nothing, while a missing
                    // previous state never equals the new one and so lets a transition through.
                    final int intExtra = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Integer.MIN_VALUE);
                    final int intExtra2 = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", Integer.MIN_VALUE);
                    final BluetoothDevice bluetoothDevice = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // Bond changes for any other device are ignored, and so is an intent with no
                    // device extra.
                    if (bluetoothDevice != null && AppHelper.equalsNullSafe(bluetoothDevice.getAddress(), AppUtils.getDeviceAddress())) {
                        // Losing the bond turns Welnetix off. A repeated state equal to the previous
                        // one is ignored.
                        if (intExtra == 10 && intExtra != intExtra2) {
                            this.manager.setWelnetixState(false);
                            return;
                        }
                        // A new bond turns Welnetix on, but only once the setup wizard is done.
                        if (intExtra == 12 && intExtra != intExtra2 && FmmHelper.isSetupWizardDone()) {
                            this.manager.setWelnetixState(true);
                        }
                    }
                    break;
                }
                break;
            case 1:
                AppLog.info("Pearl_AomManager", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                // A null action ends handling before any package name is read.
                if (intent.getAction() != null) {
                    String schemeSpecificPart;
                    // With no data URI the package name is left empty, so the name checks below
                    // compare against an empty string.
                    if (intent.getData() != null) {
                        final Uri data = intent.getData();
                        AppHelper.checkNotNullNpe(data);
                        // For a package broadcast the scheme-specific part of the URI is the bare
                        // package name.
                        schemeSpecificPart = data.getSchemeSpecificPart();
                        AppHelper.checkNotNullParam(schemeSpecificPart, "getSchemeSpecificPart(...)");
                    }
                    else {
                        schemeSpecificPart = "";
                    }
                    Log.w("Pearl_AomManager", "onReceive() packageName : " + schemeSpecificPart);
                    final String action = intent.getAction();
                    if (action == null) {
                        return;
                    }
                    // The switch selects on the action's hash and each case then checks the full
                    // string, so a different action sharing a hash returns instead of being
                    // handled; unlisted actions return at once.
                    switch (action.hashCode()) {
                        case 525384130:
                            if (!action.equals("android.intent.action.PACKAGE_REMOVED")) {
                                return;
                            }
                            // Removing the companion package turns Welnetix off. Handling then
                            // continues with the Welnetix agent check below.
                            if (AppHelper.equalsNullSafe(schemeSpecificPart, AppUtils.getCompanionPackage())) {
                                this.manager.setWelnetixState(false);
                            }
                            // The agent check for a removal runs only while the core service is
                            // connected and the removed package is the Welnetix agent.
                            if (!Application.coreService.isConnected() || !AppHelper.equalsNullSafe(schemeSpecificPart, "com.samsung.android.welnetix.agent")) {
                                return;
                            }
                            this.manager.getClass();
                            // handleWelnetixRemoved runs only when AomManager reports the agent as
                            // not installed; if it is still reported installed, the broadcast ends
                            // with no change.
                            if (!AomManager.isWelnetixInstalled()) {
                                AppLog.info("Pearl_AomManager", "uninstall welnetix");
                                AomManager.handleWelnetixRemoved(this.manager);
                                return;
                            }
                            return;
                        case 267468725:
                            // Clearing the agent's data goes through the same installed check as a
                            // removal, but never touches the companion-package state.
                            if (!action.equals("android.intent.action.PACKAGE_DATA_CLEARED")) {
                                return;
                            }
                            if (!Application.coreService.isConnected() || !AppHelper.equalsNullSafe(schemeSpecificPart, "com.samsung.android.welnetix.agent")) {
                                return;
                            }
                            this.manager.getClass();
                            if (!AomManager.isWelnetixInstalled()) {
                                AppLog.info("Pearl_AomManager", "uninstall welnetix");
                                AomManager.handleWelnetixRemoved(this.manager);
                                return;
                            }
                            return;
                        case 1544582882:
                            if (!action.equals("android.intent.action.PACKAGE_ADDED")) {
                                return;
                            }
                            // Added and replaced both leave the switch and share the handling
                            // after it.
                            break;
                        case -810471698:
                            if (!action.equals("android.intent.action.PACKAGE_REPLACED")) {
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                    // A package was added or replaced
                    if (AppHelper.equalsNullSafe(schemeSpecificPart, "com.samsung.android.welnetix.agent")) {
                        // Observers are rebuilt only while connected; when disconnected, an agent
                        // install or update does nothing here, and the connect handler registers
                        // them later.
                        if (Application.coreService.isConnected()) {
                            try {
                                // Both observers are unregistered before registering so the same
                                // observer is not added twice; a failure here is caught and
                                // printed so registration still runs.
                                this.manager.context.getContentResolver().unregisterContentObserver(this.manager.localeObserver);
                                this.manager.context.getContentResolver().unregisterContentObserver(this.manager.wakeupObserver);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            try {
                                // notifyForDescendants is false, so each observer fires only for
                                // changes reported on exactly its URI, not on paths beneath it.
                                this.manager.context.getContentResolver().registerContentObserver(Uri.parse("content://com.samsung.android.welnetix.agent.common.settings/welnetix_locale"), false, this.manager.localeObserver);
                                this.manager.context.getContentResolver().registerContentObserver(Uri.parse("content://com.samsung.android.welnetix.agent.common.settings/wakeup_phrase"), false, this.manager.wakeupObserver);
                            }
                            catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        }
                        return;
                    }
                    // Installing the companion package turns Welnetix on, but only after the setup
                    // wizard.
                    if (AppHelper.equalsNullSafe(schemeSpecificPart, AppUtils.getCompanionPackage()) && FmmHelper.isSetupWizardDone()) {
                        this.manager.setWelnetixState(true);
                    }
                    return;
                }
                return;
            case 0:
                AppLog.info("Pearl_AomManager", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                if (intent.getAction() != null) {
                    final String action2 = intent.getAction();
                    if (action2 != null) {
                        switch (action2) {
                            // When extended status is ready, the locale and then the wakeup
                            // setting are pushed, without touching observer registration.
                            case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY":
                                AomManager.applyLocaleSetting(this.manager);
                                AomManager.applyWakeupSetting(this.manager);
                                return;
                            // Both disconnect actions share the cleanup after this switch.
                            case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED_BACKGROUND_FOTA":
                                break;
                            case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                                break;
                            case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                                // On connect the steps run in order: rebuild the observers, run
                                // removal handling if the agent is reported missing, then apply
                                // locale and wakeup settings, so the settings are pushed even
                                // after removal handling.
                                try {
                                    this.manager.context.getContentResolver().unregisterContentObserver(this.manager.localeObserver);
                                    this.manager.context.getContentResolver().unregisterContentObserver(this.manager.wakeupObserver);
                                }
                                catch (Exception ex3) {
                                    ex3.printStackTrace();
                                }
                                try {
                                    this.manager.context.getContentResolver().registerContentObserver(Uri.parse("content://com.samsung.android.welnetix.agent.common.settings/welnetix_locale"), false, this.manager.localeObserver);
                                    this.manager.context.getContentResolver().registerContentObserver(Uri.parse("content://com.samsung.android.welnetix.agent.common.settings/wakeup_phrase"), false, this.manager.wakeupObserver);
                                }
                                catch (Exception ex4) {
                                    ex4.printStackTrace();
                                }
                                this.manager.getClass();
                                if (!AomManager.isWelnetixInstalled()) {
                                    AomManager.handleWelnetixRemoved(this.manager);
                                }
                                AomManager.applyLocaleSetting(this.manager);
                                AomManager.applyWakeupSetting(this.manager);
                                return;
                            // Any other action reaching this role is ignored.
                            default:
                                return;
                        }
                        // Device disconnected: stop watching the Welnetix settings
                        try {
                            this.manager.context.getContentResolver().unregisterContentObserver(this.manager.localeObserver);
                            this.manager.context.getContentResolver().unregisterContentObserver(this.manager.wakeupObserver);
                        }
                        catch (Exception ex5) {
                            ex5.printStackTrace();
                        }
                        // setRegistered(false) is called only when the flag is set, so a second
                        // disconnect in a row does not call it again.
                        if (this.manager.registered) {
                            this.manager.setRegistered(false);
                            return;
                        }
                        break;
                    }
                }
                break;
        }
    }
}

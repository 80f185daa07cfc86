/*
 * Defines one broadcast receiver type whose kind, fixed at construction, selects both the actions
 * that register adds to the filter and how onReceive handles them, so the two switches must stay
 * in step. Bluetooth profile, manager lifecycle and headset audio events are not handled inline.
 * They are wrapped in a BluetoothEventTask with the matching task kind and posted to the service
 * worker. Configuration, theme and phone state events are handled directly when they arrive.
 */
package pearl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.samsung.accessory.obsato.Application;

import util.AppUtils;
import app.consent.RegisteredReceiver;
import app.core.CommonHelpers;
import app.listeners.AppHelper;
import app.notification.NotificationCache;
import text.StringUtils;

public final class CoreReceiver extends RegisteredReceiver {
    public final int kind;
    public final CoreService service;
    public static final int DEFAULT_KIND = 0;

    public CoreReceiver(CoreService coreService, int i) {
        this.kind = i;
        this.service = coreService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Receiver kind maps to task kind as follows: 1 posts task kind 0, 3 posts task kind 1,
        // and any kind other than 0 to 3 posts task kind 2.
        switch (this.kind) {
            case 0:
                AppHelper.checkArgNotNull(context, "context");
                AppHelper.checkArgNotNull(intent, "intent");
                this.service.messageHandler.getClass();
                return;
            case 1:
                Log.i("Pearl_CoreService", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                // The intent is passed on unchanged, and the task checks the action and manager
                // readiness when it runs. An event logged here can still be dropped there.
                this.service.getWorker().post(new BluetoothEventTask(intent, this.service));
                return;
            case 2:
                Log.i("Pearl_CoreService", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                String action = intent.getAction();
                if (action != null) {
                    int hashCode = action.hashCode();
                    CoreService coreService = this.service;
                    if (hashCode != -1326089125) {
                        if (hashCode == 158859398) {
                            // Configuration changes are ignored when the setting check reports
                            // disabled, while theme changes below are handled without that check.
                            if (action.equals("android.intent.action.CONFIGURATION_CHANGED") && !AppUtils.isSettingDisabled()) {
                                // The flag is set before the cache is touched and is cleared only
                                // after an existing cache is refreshed. When the cache is created
                                // here instead, the flag is left set.
                                AppHelper.putBooleanForCurrentDevice("preference_configuration_change", Boolean.TRUE);
                                if (NotificationCache.isInitialized()) {
                                    NotificationCache.getInstance(coreService.context).refresh(coreService.context);
                                    AppHelper.putBooleanForCurrentDevice("preference_configuration_change", Boolean.FALSE);
                                    return;
                                } else {
                                    NotificationCache.getInstance(coreService.context);
                                    return;
                                }
                            }
                            return;
                        } else if (hashCode == 1294398883) {
                            if (action.equals("com.samsung.android.theme.themecenter.THEME_APPLY")) {
                                AppHelper.putBooleanForCurrentDevice("preference_configuration_change", Boolean.TRUE);
                                if (NotificationCache.isInitialized()) {
                                    NotificationCache.getInstance(coreService.context).refresh(coreService.context);
                                    AppHelper.putBooleanForCurrentDevice("preference_configuration_change", Boolean.FALSE);
                                    return;
                                } else {
                                    NotificationCache.getInstance(coreService.context);
                                    return;
                                }
                            }
                            return;
                        } else {
                            return;
                        }
                    } else if (action.equals("android.intent.action.PHONE_STATE")) {
                        // Phone state is re-sent under another action using the application
                        // instance, not the context given to this receiver.
                        StringUtils.sendBroadcastWithContext("android.intent.action.RECIVE_PHONE_STATE", Application.instance);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                Log.i("Pearl_CoreService", "onReceive() : " + CommonHelpers.getActionChecked(context, "context", intent, "intent"));
                this.service.getWorker().post(new BluetoothEventTask(intent, this.service, 1));
                return;
            default:
                AppHelper.checkArgNotNull(context, "context");
                AppHelper.checkArgNotNull(intent, "intent");
                this.service.getWorker().post(new BluetoothEventTask(intent, this.service, 2));
                return;
        }
    }

    @Override
    public final void register(IntentFilter intentFilter) {
        // Kinds match onReceive. 0 is the UHQ enabled action, 1 the three profile connection
        // actions, and 2 configuration, theme and phone state. 3 is manager ready, stopped and LE
        // audio static ready, and any other kind is the headset audio state.
        switch (this.kind) {
            case 0:
                intentFilter.addAction("com.samsung.bluetooth.a2dp.intent.action.SSC_UHQ_ENABLED_STATE_CHANGED");
                return;
            case 1:
                intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
                intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
                intentFilter.addAction("com.samsung.accessory.pearlmgr.BluetoothLeAudioDevice.ACTION_CONNECTION_STATE_CHANGED");
                return;
            case 2:
                intentFilter.addAction("android.intent.action.CONFIGURATION_CHANGED");
                intentFilter.addAction("com.samsung.android.theme.themecenter.THEME_APPLY");
                intentFilter.addAction("android.intent.action.PHONE_STATE");
                return;
            case 3:
                intentFilter.addAction("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_READY");
                intentFilter.addAction("com.samsung.accessory.obsato.core.bluetooth.BluetoothManager.ACTION_STOPPED");
                intentFilter.addAction("com.samsung.accessory.pearlmgr.ACTION_BLUETOOTH_LE_AUDIO_STATIC_READY");
                return;
            default:
                intentFilter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
                return;
        }
    }
}

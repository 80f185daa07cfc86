/*
 * Handles broadcasts that carry plugin requests, plugin responses and cradle battery updates for a
 * Bluetooth device. A request for battery level or disconnect is served through the two static
 * helpers and answered with a success or failure response. A response or cradle update with a
 * battery level and a success result is passed to BatteryLevelManager. Both helpers report
 * failures by throwing, so onReceive wraps each call and turns any throw into a failure response.
 * Cradle updates also rebroadcast the device address to a dashboard action.
 */
package com.samsung.accessory.obsato.core.plugininterface;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.core.CommonHelpers;

import app.battery.BatteryLevelManager;

import app.battery.SendResponseRunnable;

import app.consent.AddressUtils;

import com.samsung.accessory.obsato.Application;

import org.json.JSONException;
import org.json.JSONObject;

import util.ArrayFactory;

import pearl.CoreService;

import logging.AppLog;

import app.bluetooth3.BluetoothManager;

import app.logging.ErrorLog;

import app.device.DeviceSettings;

public class PluginInterfaceReceiver extends BroadcastReceiver {

    // Always call this method within the try-catch statement
    public static void disconnectDevice2(String address) throws Exception {
        CommonHelpers.logWithTag("disconnectDevice() : ", address, "Pearl_PluginInterfaceReceiver");

        BluetoothManager manager = Application.bluetoothManager;
        if (manager == null || !manager.isReady()) {
            throw new Exception("manager.isReady() == false");
        }

        BluetoothDevice device = AddressUtils.getBluetoothDevice(address);
        if (device == null) {
            throw new Exception("device == null");
        }

        if (!manager.disconnectHeadset(device)) {
            throw new Exception("disconnectHeadset(device) == false");
        }
        if (!manager.disconnectA2dp(device)) {
            throw new Exception("disconnectA2dp(device) == false");
        }
    }

    // Always call this method within the try-catch statement
    public static String getBatteryData2(String address) throws Exception {
        CommonHelpers.logWithTag("getBatteryData() : ", address, "Pearl_PluginInterfaceReceiver");

        CoreService service = Application.coreService;
        BluetoothDevice device = service.getConnectedDevice();

        if (device == null || !device.getAddress().equals(address)) {
            throw new Exception(ArrayFactory.concat("not connected device : ", address));
        }

        JSONObject json = new JSONObject();
        DeviceSettings settings = service.deviceStatus;

        // Each put has its own catch, so a JSONException drops only that key and the other levels
        // are still added.
        if (settings.totalBattery > 0) {
            try {
                json.put("totalBatteryLevel", settings.totalBattery);
            } catch (JSONException e) {
                Log.w("Pearl_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
            }
        }

        if (settings.leftBattery > 0) {
            try {
                json.put("leftBatteryLevel", settings.leftBattery);
            } catch (JSONException e) {
                Log.w("Pearl_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
            }
        }

        if (settings.rightBattery > 0) {
            try {
                json.put("rightBatteryLevel", settings.rightBattery);
            } catch (JSONException e) {
                Log.w("Pearl_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
            }
        }

        // The cradle level is added only when at least one side's status is 3 or more, and a
        // cradle level of exactly zero is kept here, unlike the other levels.
        if (settings.leftStatus >= 3 || settings.rightStatus >= 3) {
            if (settings.cradleBattery >= 0) {
                try {
                    json.put("cradleBatteryLevel", settings.cradleBattery);
                } catch (JSONException e) {
                    Log.w("Pearl_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
                }
            }
        }

        // An empty object, such as all levels zero and no cradle reading, is treated as a failure,
        // so the caller sends a failure response instead of an empty result.
        if (json.length() == 0) {
            throw new Exception("json.length() == 0");
        }

        return json.toString();
    }

    /**
     * All work sits inside the outer try, so a null action or missing extras only logs an error
     * and no exception escapes the receiver.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Do not add a code that throws an exception before the try-catch statement
        String deviceAddress = null;
        String action = null;
        String packageName = null;
        String deviceType = null;
        String data = null;
        String result = null;
        String extraData = null;

        try {
            AppLog.debug("Pearl_PluginInterfaceReceiver", "onReceive()");

            deviceAddress = intent.getStringExtra("device_address");
            action = intent.getStringExtra("request_action");
            packageName = intent.getStringExtra("request_package_name");
            deviceType = intent.getStringExtra("device_type");
            data = intent.getStringExtra("data");
            result = intent.getStringExtra("result");
            extraData = intent.getStringExtra("extended_data");
            String intentAction = intent.getAction();
            // The hash comparison only narrows the candidate, and equals confirms the exact action
            // string. An action that matches none of them leaves the flag at -1, and the final
            // else returns without doing anything.
            int hashCode = intentAction.hashCode();
            int responseActionFlag = -1;
            if (hashCode != -1561883692) {
                if (hashCode != -1024793116) {
                    if (hashCode == 86456444 && intentAction.equals("com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST")) {
                        responseActionFlag = 0;
                    }
                } else if (intentAction.equals("com.samsung.android.ringplugin.CRADLE_BATTERY_UPDATE")) {
                    responseActionFlag = 2;
                }
            } else if (intentAction.equals("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE")) {
                responseActionFlag = 1;
            }

            // A null request_action throws on hashCode inside this inner try, so the caller still
            // receives a failure response.
            if (responseActionFlag == 0) {
                try {
                    int actionFlag = -1;
                    hashCode = action.hashCode();
                    if (hashCode != 1087001157) {
                        if (hashCode == 2089248905 && action.equals("action_battery_level")) {
                            actionFlag = 0;
                        }
                    } else if (action.equals("action_disconnect")) {
                        actionFlag = 1;
                    }

                    // An unknown request_action returns without sending any response, unlike a
                    // thrown failure, which sends one.
                    if (actionFlag != 0) {
                        if (actionFlag != 1) {
                            return;
                        }
                        disconnectDevice2(deviceAddress);
                        // run() is called directly instead of on another thread, so the response
                        // is sent before onReceive returns.
                        new SendResponseRunnable("success", null, packageName, deviceAddress, action, context).run();
                    } else {
                        String data2 = getBatteryData2(deviceAddress);
                        new SendResponseRunnable("success", data2, packageName, deviceAddress, action, context).run();
                    }
                } catch (Throwable th2) {
                    Log.e("Pearl_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_REQUEST : Exception : " + th2);
                    new SendResponseRunnable("failure", null, packageName, deviceAddress, action, context).run();
                }
            } else if (responseActionFlag == 1 || responseActionFlag == 2) {
                try {
                    int actionFlag2 = -1;
                    hashCode = action.hashCode();
                    if (hashCode != 1087001157) {
                        if (hashCode == 2089248905 && action.equals("action_battery_level")) {
                            actionFlag2 = 0;
                        }
                    } else if (action.equals("action_disconnect")) {
                        actionFlag2 = 1;
                    }

                    if (actionFlag2 != 0) {
                        if (actionFlag2 == 1) {
                            AppLog.debug("Pearl_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : ACTION_DISCONNECT : result=" + result);
                        }
                    } else {
                        AppLog.debug("Pearl_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : ACTION_BATTERY_LEVEL : " + AddressUtils.formatAddress(deviceAddress) + " result=" + result + " type=" + deviceType + " data : " + data + " extraData: " + extraData);
                        if ("success".equals(result) && deviceAddress != null) {
                            // A missing device type is passed on as an empty string rather than
                            // null.
                            if (deviceType == null) {
                                deviceType = "";
                            }
                            // Only one of data and extraData keeps its received value. When data
                            // is present, extraData is replaced by -1; when data is missing, data
                            // becomes -1 and extraData is kept. For example, data 60 and extraData
                            // 40 are passed on as 60 and -1.
                            if (data == null) {
                                data = "-1";
                            } else {
                                extraData = "-1";
                            }
                            BatteryLevelManager.updateBatteryStatus(deviceAddress, deviceType, data, extraData);
                        }
                    }


                    // For cradle updates this rebroadcast runs after battery handling, whatever
                    // the request_action value, as long as the steps above did not throw.
                    if ("com.samsung.android.ringplugin.CRADLE_BATTERY_UPDATE".equals(intent.getAction())) {
                        Intent intent2 = new Intent("com.samsung.accessory.obsato.dashboard.action.ACTION_PLUGIN_CRADLE_BATTERY_UPDATE");
                        intent2.putExtra("deviceAddress", deviceAddress);
                        Application.instance.sendBroadcast(intent2);
                        return;
                    }
                    return;
                } catch (Throwable th3) {
                    // Failures here are only logged, and no response is sent back for response or
                    // cradle update intents.
                    Log.e("Pearl_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : Exception : " + th3);
                }
            } else {
                return;
            }
        } catch (Throwable th4) {
            // Catches anything thrown while reading extras or choosing the branch, for example a
            // null intent action, and logs it through ErrorLog.
            ErrorLog.error("onReceive() : Exception : ", th4, "Pearl_PluginInterfaceReceiver");
        }
    }
}

/*
 * Answers battery-level and disconnect requests that arrive as broadcasts from another package,
 * and handles the replies that come back for the same two actions. For a request, onReceive calls
 * getBatteryData or disconnectDevice and sends the outcome through a local response class, whose
 * run() builds a broadcast aimed at the requesting package. Both helpers report any unmet
 * condition by throwing, and onReceive turns that into a "failure" reply. For a response, a
 * successful battery reply is passed to PluginInterface.updateBatteryLevel. Every stage catches
 * Throwable, so nothing escapes the receiver.
 */
package com.samsung.accessory.hearablemgr.core.plugininterface;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.common.util.BluetoothUtil;
import com.samsung.accessory.obsato.core.EarBudsInfoMain;
import com.samsung.accessory.hearablemgr.core.bluetooth.BluetoothManager;
import pearl.CoreService;

import org.json.JSONException;
import org.json.JSONObject;

import braladex.android.util.Log;
import com.samsung.accessory.obsato.core.plugininterface.PluginInterface;

public class PluginInterfaceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            Log.d("Pearl_PluginInterfaceReceiver", "onReceive()");

            final String deviceAddress = intent.getStringExtra("device_address");
            final String requestAction = intent.getStringExtra("request_action");
            final String requestPkgName = intent.getStringExtra("request_package_name");
            final String deviceType = intent.getStringExtra("device_type");
            final String data = intent.getStringExtra("data");
            final String result = intent.getStringExtra("result");

            // All six extras are read before this point, so any of them may be null. A null action
            // throws here and is only logged by the outermost catch, and unknown actions do
            // nothing.
            switch (intent.getAction()) {
                case "com.samsung.android.watchmanager.ACTION_PLUGIN_REQUEST":
                    // Holds the result and data for one reply and captures the request extras as
                    // effectively final locals. run() is called directly rather than posted, so
                    // the reply is sent before onReceive returns.
                    class SendResponseRunnable implements Runnable {
                        public String mResult;
                        public String mData;

                        public SendResponseRunnable(String result, String data) {
                            this.mResult = result;
                            this.mData = data;
                        }
                        @Override
                        public void run() {
                            try {
                                Log.d("Pearl_PluginInterfaceReceiver", "SendResponseRunnable : run() : " + requestPkgName);
                                Intent intent = new Intent("com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE");

                                // If any of these three values is null or empty, the exception is
                                // logged below and no broadcast is sent, so the requester gets no
                                // reply at all.
                                if (TextUtils.isEmpty(requestPkgName) ||
                                        TextUtils.isEmpty(deviceAddress) || TextUtils.isEmpty(requestAction)) {
                                    throw new Exception("requestPkgName=" + requestPkgName +
                                            ", deviceAddress=" + deviceAddress +
                                            ", requestAction=" + requestAction);
                                }

                                // setPackage limits delivery to the requesting package.
                                // device_type is always "earbud", whatever the incoming
                                // device_type extra held.
                                intent.setPackage(requestPkgName);
                                intent.putExtra("device_address", deviceAddress); // mandatory
                                intent.putExtra("request_action", requestAction); // mandatory
                                intent.putExtra("device_type", "earbud");
                                intent.putExtra("data", mData);
                                intent.putExtra("result", mResult);

                                // Only receivers holding the named permission get this broadcast.
                                context.sendBroadcast(intent, "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
                            }
                            catch (Throwable e) {
                                Log.e("Pearl_PluginInterfaceReceiver", "SendResponseRunnable : run() : Exception : " + e);
                            }
                        }
                    }

                    try {
                        // If requestAction is null, this switch throws and the catch below tries a
                        // "failure" reply. That reply then fails its own required-field check and
                        // is only logged. Unknown actions reach default and get no reply.
                        switch (requestAction) {
                            case "action_battery_level":
                                // The helper throws on any unmet condition, so reaching the reply
                                // means success, and the JSON string becomes the data extra.
                                String batteryData = getBatteryData(deviceAddress);
                                (new SendResponseRunnable("success", batteryData)).run();
                                break;
                            case "action_disconnect":
                                // Reaching the reply means both disconnect calls returned true;
                                // this reply carries no data.
                                disconnectDevice(deviceAddress);
                                (new SendResponseRunnable("success", null)).run();
                                break;
                            default:
                                break;
                        }
                    }
                    catch (Throwable e) {
                        // Any throwable from either helper, such as a device mismatch or empty
                        // battery data, is answered with a "failure" reply that has no data.
                        Log.e("Pearl_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_REQUEST : Exception : " + e);
                        (new SendResponseRunnable("failure", null)).run();
                    }
                    break;

                case "com.samsung.android.watchmanager.ACTION_PLUGIN_RESPONSE":
                    try {
                        switch (requestAction) {
                            case "action_battery_level":
                                Log.d("Pearl_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : ACTION_BATTERY_LEVEL : " + BluetoothUtil.privateAddress(deviceAddress) + " result=" + result
                                        + " type=" + deviceType + " data : " + data);

                                // Only successful replies that carry an address are forwarded. A
                                // missing device type becomes "" and missing data becomes "-1", so
                                // updateBatteryLevel gets neither as null.
                                if ("success".equals(result) && null != deviceAddress) {
                                    PluginInterface.updateBatteryLevel(deviceAddress, deviceType == null ? "" : deviceType,
                                            data == null ? "-1" : data);
                                }
                                break;
                            case "action_disconnect":
                                Log.d("Pearl_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : ACTION_DISCONNECT : result=" + result);
                                break;
                            default:
                                break;
                        }
                    }
                    catch (Throwable e) {
                        Log.e("Pearl_PluginInterfaceReceiver", "onReceive() : ACTION_PLUGIN_RESPONSE : Exception : " + e);
                    }
                    break;

                default:
                    break;
            }
        }
        catch (Throwable e) {
            Log.e("Pearl_PluginInterfaceReceiver", "onReceive() : Exception : " + e);
        }
    }

    /**
     * Builds a JSON string of battery levels, but only for the device CoreService reports as
     * connected. Each level is added only if it passes its own check, and a result with no fields
     * throws.
     */
    public static String getBatteryData(String deviceAddress) throws Exception {
        String result;

        Log.d("Pearl_PluginInterfaceReceiver", "getBatteryData() : " + deviceAddress);

        CoreService coreService = Application.getCoreService();
        BluetoothDevice connectedDevice = coreService.getConnectedDevice();

        // The address must match the connected device's address exactly, since String.equals is
        // case-sensitive. If no device is connected, or a different one is, this throws.
        if (null == connectedDevice || !connectedDevice.getAddress().equals(deviceAddress)) {
            throw new Exception("not connected device : " + deviceAddress);
        }

        EarBudsInfoMain earBudsInfo = coreService.getEarBudsInfo();
        JSONObject json = new JSONObject();

        // Levels of zero or below are left out. Example: batteryI 0, batteryL 80 and batteryR 75,
        // with both placements below 3, give {"leftBatteryLevel":80,"rightBatteryLevel":75}.
        if (earBudsInfo.batteryI > 0) {
            try {
                json.put("totalBatteryLevel", earBudsInfo.batteryI);
            }
            catch (JSONException e) {
                Log.w("Pearl_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
            }
        }
        if (earBudsInfo.batteryL > 0) {
            try {
                json.put("leftBatteryLevel", earBudsInfo.batteryL);
            }
            catch (JSONException e) {
                Log.w("Pearl_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
            }
        }
        if (earBudsInfo.batteryR > 0) {
            try {
                json.put("rightBatteryLevel", earBudsInfo.batteryR);
            }
            catch (JSONException e) {
                Log.w("Pearl_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
            }
        }
        // The case level is added only when at least one placement value is 3 or more. Unlike the
        // bud levels, a case level of 0 is included.
        if ((earBudsInfo.placementL >= 3 || earBudsInfo.placementR >= 3) && earBudsInfo.batteryCase >= 0) {
            try {
                json.put("cradleBatteryLevel", earBudsInfo.batteryCase);
            }
            catch (JSONException e) {
                Log.w("Pearl_PluginInterfaceReceiver", "getBatteryData() : Exception : " + e);
            }
        }

        // With no fields added, this exception makes the caller send a "failure" reply instead of
        // "{}".
        if (json.length() == 0) {
            throw new Exception("json.length() == 0");
        }

        result = json.toString();

        return result;
    }

    /**
     * Disconnects a bonded device by address in a fixed order, throwing at the first step that
     * fails so the caller can report failure.
     */
    public static void disconnectDevice(String deviceAddress) throws Exception {
        Log.d("Pearl_PluginInterfaceReceiver", "disconnectDevice() : " + deviceAddress);

        BluetoothManager manager = Application.bluetoothManager;
        if (null == manager || !manager.isReady()) {
            throw new Exception("manager.isReady() == false");
        }

        BluetoothDevice device = BluetoothUtil.getBondedDevice(deviceAddress);
        if (null == device) {
            throw new Exception("device == null");
        }
        // The headset is disconnected first. If that returns false, disconnectA2dp is never tried.
        // If the A2DP call then fails, the headset stays disconnected.
        if (false == manager.disconnectHeadset(device)) {
            throw new Exception("disconnectHeadset(device) == false");
        }
        if (!manager.disconnectA2dp(device)) {
            throw new Exception("disconnectA2dp(device) == false");
        }
    }

}

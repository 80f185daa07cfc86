/*
 * Keeps a single instance that relays earbud state to client Messengers held in watchList, as JSON
 * text inside a Bundle under the key "string". Clients send get_device or set_device requests to
 * processMessage, which applies any settings and answers on the caller's evtMsgId with a matching
 * _rsp object built by getResponseJOSNObject. Status broadcasts caught by mUpdateReceiver push
 * changed_device or changed_connection_state messages, with what 2000, to every watcher.
 * mLatestDevice holds the last device object sent, so an unchanged snapshot is not pushed again.
 * with must be called before registerReceiver, since it sets the shared mContext.
 */
package com.samsung.accessory.hearablemgr.core.budscontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.hearablemgr.Feature;
import com.samsung.accessory.hearablemgr.FeatureManager;
import com.samsung.accessory.hearablemgr.common.uhm.UhmFwUtil;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import com.samsung.accessory.obsato.core.service.message.MsgLockTouchpad;
import com.samsung.accessory.hearablemgr.module.home.HomeActivityModel;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import braladex.android.util.Log;

public class BudsControllerMessengerManager {
    /**
     * Static and replaced on every with() call, so registerReceiver and unregisterReceiver use
     * whichever context was passed last; both need the same one.
     */
    public static Context mContext;
    public static BudsControllerMessengerManager instance;
    /**
     * A watcher is pruned when a send to it throws RemoteException, so a dead client leaves the
     * list on the first message it fails to take.
     */
    public ArrayList<Messenger> watchList = new ArrayList<>();
    public JSONObject mLatestDevice;
    public static String TAG = "Pearl_BudsControllerMessengerManager";

    /**
     * Returns the same instance on every call after the first, but still overwrites mContext with
     * the given context each time.
     */
    public static BudsControllerMessengerManager with(Context context) {
        mContext = context;
        if (instance == null) instance = new BudsControllerMessengerManager();
        return instance;
    }

    /**
     * Duplicates are found through Messenger equality, so adding again does nothing and sends
     * nothing; a new watcher gets the connected state at once if the service is connected.
     */
    public void addWatch(Messenger replyTo) {
        if (watchList.contains(replyTo)) return;
        watchList.add(replyTo);
        sendConnectionStateMessage(replyTo);
    }

    public void removeWatch(Messenger replyTo) {
        watchList.remove(replyTo);
    }

    /**
     * Removes m from watchList on failure, which does nothing when m was never added, as for a
     * replyTo from a one-off request.
     */
    public void send(Messenger m, Message msg) {
        try {
            Log.d(TAG, "Send msg :" + msg.what);
            m.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
            watchList.remove(m);
        }
    }

    public void send(Message msg) {
        // The iterator's own remove lets a failing watcher be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<Messenger> iter = watchList.iterator();
        while (iter.hasNext()) {
            Messenger m = iter.next();
            try {
                m.send(msg);
                Log.d(TAG, "Send msg :" + msg.what);
            } catch (RemoteException e) {
                e.printStackTrace();
                iter.remove();
            }
        }
    }

    /**
     * msg.obj must be a Bundle with JSON under "string". A missing msg_id or req_id, or a
     * set_device without an "extra" object, throws JSONException, which is caught, so the client
     * gets no reply.
     */
    public void processMessage(Messenger replyTo, Message msg, int evtMsgId) {
        Bundle b = (Bundle) msg.obj;
        String data = b.getString("string");
        JSONObject json = null;
        try {
            json = new JSONObject(data);
            String msg_id = json.getString("msg_id");
            int req_id = json.getInt("req_id");
            // req_node is optional; when it stays null it is left out of the reply, because put
            // with a null value removes the key.
            String req_id_string = null;

            if (json.has("req_node")) {
                req_id_string = json.getString("req_node");
            }

            // get_device needs no work here because the snapshot is built while composing the
            // reply; any other msg_id returns without a reply.
            switch (msg_id) {
                case "get_device":
                    break;
                case "set_device":
                    JSONObject obj = json.getJSONObject("extra");
                    if (obj.has("noise_controls")) {
                        String state = obj.getString("noise_controls");
                        // Text other than "off", "anc" or "ambient" maps to -1, which is passed to
                        // setNoiseControl as is.
                        int index = stateToIndex(state);
                        NoiseControlUtil.setNoiseControl(index);
                    }
                    {
                        EarBudsInfo info = Application.getCoreService().getEarBudsInfo();
                        if (obj.has("touch_controls")) {
                            // The new lock state is stored in EarBudsInfo and also sent to the
                            // earbuds over SPP through MsgLockTouchpad.
                            info.touchControls = obj.getBoolean("touch_controls");
                            Application.getCoreService().sendSppMessage(new MsgLockTouchpad(info.touchControls));

                        }
                        if (obj.has("360_audio")) {
                            info.spatialAudio = obj.getBoolean("360_audio");
                        }
                        if (obj.has("head_tracking")) {
                            info.spatialAudioHeadTracking = obj.getBoolean("head_tracking");
                        }
                        // Both spatial flags are written first, so a request carrying both keys
                        // triggers one widget update and one sensor notification with the final
                        // spatialAudio value.
                        if (obj.has("360_audio") || obj.has("head_tracking")) {
                            WidgetUtilMain.sendSpatialAudio(info);
                            SpatialSensorManager.notifySpatialAudioSettingUpdated(info.spatialAudio);
                        }
                    }
                    break;
                default:
                    return;
            }
            // The reply goes only to the requester, not to the other watchers.
            sendMessage(replyTo, msg_id, evtMsgId, req_id, req_id_string);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void sendMessage(Messenger replyTo, String msg_id, int evtMsgId, int req_id, String req_id_string) {

        JSONObject response = getResponseJOSNObject(msg_id, req_id, req_id_string);
        // The reply's what is the caller-supplied evtMsgId, unlike pushed events, which use 2000.
        Message msg = Message.obtain(null, evtMsgId);
        Bundle b = new Bundle();
        b.putString("string", response.toString());

        msg.obj = b;
        Log.d(TAG, b.toString());
        send(replyTo, msg);
    }

    public void sendConnectionStateMessage(Messenger replyTo) {

        // While disconnected nothing is sent, not even a disconnected state.
        if (!Application.getCoreService().isConnected()) {
            return;
        }

        JSONObject response = new JSONObject();
        JSONObject extra = new JSONObject();
        try {
            extra.put("connection_state", "connected");

            response.put("msg_id", "changed_connection_state");
            response.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message msg = Message.obtain(null, 2000);
        Bundle b = new Bundle();
        b.putString("string", response.toString());

        msg.obj = b;
        Log.d(TAG, b.toString());
        // A null replyTo, as from the device-connected broadcast, sends to every watcher;
        // otherwise only the new watcher from addWatch gets it.
        if (replyTo == null) {
            send(msg);
        } else {
            send(replyTo, msg);
        }
    }

    public void sendChangeMessage() {
        if (!Application.getCoreService().isConnected()) {
            return;
        }

        JSONObject response = new JSONObject();
        JSONObject extra = getDeviceJSONObject();
        // The check compares string forms, so a snapshot equal to the last one sent, whether by
        // push or by a get_device reply, is skipped.
        if (mLatestDevice != null) {
            if (extra.toString().equals(mLatestDevice.toString())) {
                Log.d(TAG, "Alreay send same value");
                return;
            }
        }

        try {
            response.put("msg_id", "changed_device");
            response.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Message msg = Message.obtain(null, 2000);

        Bundle b = new Bundle();
        b.putString("string", response.toString());

        msg.obj = b;
        Log.d(TAG, b.toString());
        send(msg);
        // mLatestDevice changes only after the send, so the next snapshot is compared with what
        // watchers last received.
        mLatestDevice = extra;
    }

    public JSONObject getResponseJOSNObject(String msg_id, int req_id, String req_id_string) {
        JSONObject response = new JSONObject();
        try {
            switch (msg_id) {
                case "get_device":
                    response.put("msg_id", "get_device_rsp");
                    response.put("req_id", req_id);
                    response.put("req_node", req_id_string);
                    // Recording the snapshot here means a later changed_device with the same
                    // content is not pushed, even to watchers that never asked.
                    JSONObject extra = getDeviceJSONObject();

                    response.put("extra", extra);
                    mLatestDevice = extra;
                    break;
                case "set_device":
                    response.put("msg_id", "set_device_rsp");
                    response.put("req_id", req_id);
                    response.put("req_node", req_id_string);
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    public JSONObject getDeviceJSONObject() {
        EarBudsInfo info = Application.getCoreService().getEarBudsInfo();
        JSONObject extra = new JSONObject();
        try {
            // address is always present; every other key appears only once extended status is
            // ready, so an early snapshot carries the address alone.
            extra.put("address", UhmFwUtil.getLastLaunchDeviceId());
            if (Application.getCoreService().isExtendedStatusReady()) {
                // processBatteryValue gives null for negative levels, and put with null drops the
                // key: batteryLeft -1 leaves out battery_l, while 85 gives "battery_l":85.
                extra.put("battery_l", processBatteryValue(info.batteryLeft));
                extra.put("battery_r", processBatteryValue(info.batteryRight));
                extra.put("battery_c", processBatteryValue(info.batteryCase));
                extra.put("battery_i", processBatteryValue(info.batteryCombined));
                extra.put("color", HomeActivityModel.toStringDeviceColor(info.deviceColor));
                extra.put("coupled", info.coupled);
                extra.put("placement_l", stateToTextForPlacement(info.placementLeft));
                extra.put("placement_r", stateToTextForPlacement(info.placementRight));
                extra.put("noise_controls", stateToText(info.noiseControls));
                extra.put("touch_controls", info.touchControls);
                extra.put("one_earbud_noise_controls", info.singleBudMode);
                // The charging keys and the spatial keys depend on feature flags, and
                // head_tracking is only added inside the 360 audio branch.
                if (FeatureManager.has(Feature.CHARGING_STATUS)) {
                    extra.put("charging_l", info.chargingL);
                    extra.put("charging_r", info.chargingR);
                    extra.put("charging_c", info.chargingCase);
                }

                if (SpatialSensorManager.isSupported(Application.getContext()) && FeatureManager.has(Feature._360_AUDIO)) {
                    extra.put("360_audio", info.spatialAudio);
                    if (FeatureManager.has(Feature.HEAD_TRACKING_ON_OFF)) {
                        extra.put("head_tracking", info.spatialAudioHeadTracking);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return extra;
    }

    public Object processBatteryValue(int value) {
        return value >= 0 ? value : null;
    }

    /**
     * Inverse of stateToText for the three known modes: "anc" gives 1, and stateToText(1) gives
     * "anc".
     */
    public int stateToIndex(String state) {
        switch (state) {
            case "off":
                return 0;
            case "anc":
                return 1;
            case "ambient":
                return 2;
            default:
                return -1;
        }
    }

    public void registerReceiver() {
        // Relies on the static mContext, so with must have been called first.
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        intent.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        intent.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
        intent.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        intent.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED");
        intent.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        intent.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED");

        mContext.registerReceiver(mUpdateReceiver, intent);
    }

    public void unregisterReceiver() {
        // Calling this without a matching registerReceiver on the same context makes Android throw
        // IllegalArgumentException.
        mContext.unregisterReceiver(mUpdateReceiver);
    }

    public static void sendBroadcastReady() {
        Log.d(TAG, "sendBroadcastReady()");
        // The permission is a receiver permission, so only apps holding it get the ready
        // broadcast.
        Intent intent = new Intent("com.samsung.accessory.hearablemgr.ACTION_MESSENGER_READY");
        Application.getContext()
                .sendBroadcast(intent,
                        "com.samsung.android.hostmanager.permission.ACCESS_UNIFIED_HOST_MANAGER");
    }

    /**
     * Unknown values map to an empty string, so noise_controls is still present in the snapshot.
     */
    public String stateToText(int state) {
        switch (state) {
            case 0:
                return "off";
            case 1:
                return "anc";
            case 2:
                return "ambient";
            default:
                return "";
        }
    }

    /**
     * Values 1 to 4 name a placement; 0, negatives and anything above 4 read as "unknown".
     */
    public String stateToTextForPlacement(int state) {
        switch (state) {
            case 1:
                return "in_ear";
            case 2:
                return "outside";
            case 3:
                return "in_open_case";
            case 4:
                return "in_close_case";
            default:
                return "unknown";
        }
    }

    // Forwards CoreService status broadcasts to the watching messengers
    public final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive : " + intent.getAction());
            // The six update actions all lead to sendChangeMessage, which pushes only when the
            // snapshot changed; a device connection instead sends the connection state to every
            // watcher.
            switch (intent.getAction()) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                    sendChangeMessage();
                    break;
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_CONNECTED":
                    sendConnectionStateMessage(null);
                    break;
            }
        }
    };
}

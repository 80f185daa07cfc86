/*
 * Keeps a single shared manager that mirrors earbud settings to quick-panel clients and applies
 * the changes they send back. getDeviceJSONObject builds a JSON snapshot from the core service's
 * EarBudsInfo, and the snapshot goes out as a "result" string in a what 1002 Message, either to
 * one requester or to every registered Messenger. mLatestDevice holds the last snapshot sent or
 * applied, and sendChangeMessage compares against it so that it skips sends when nothing changed.
 * processBudsInforUpdated parses client updates and writes the selected equalizer, noise control
 * and spatial flags back, refreshing mLatestDevice each time. Status broadcasts caught by
 * mUpdateReceiver lead to sendChangeMessage.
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
import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.core.EarBudsInfo;
import com.samsung.accessory.obsato.core.service.SpatialSensorManager;
import app.message.EqualizerType;
import com.samsung.accessory.hearablemgr.module.mainmenu.EqualizerActivity;
import com.samsung.accessory.obsato.core.appwidget.util.WidgetUtilMain;
import com.samsung.accessory.hearablemgr.module.noisecontrols.NoiseControlUtil;
import com.samsung.accessory.pearlmgr.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import braladex.android.util.Log;

public class BudsControllerQuickPanelManager {
    public static String TAG = "Pearl_BudsControllerQuickPanelManager";

    /**
     * Every with() call overwrites this context, and it is used only by registerReceiver and
     * unregisterReceiver.
     */
    public static Context mContext;
    /**
     * Created on the first with() call and reused afterwards.
     */
    public static BudsControllerQuickPanelManager instance = null;

    /**
     * Registered client messengers; addMessage keeps out duplicates, and both send methods drop
     * any messenger whose send throws RemoteException.
     */
    public ArrayList<Messenger> mesageList = new ArrayList<>();
    /**
     * Last snapshot sent to clients or rebuilt after applying a client update; null until the
     * first one.
     */
    public JSONObject mLatestDevice;

    /**
     * The static context is replaced even when the instance already exists, so receiver
     * registration uses the context of the most recent caller.
     */
    public static BudsControllerQuickPanelManager with(Context context) {
        mContext = context;
        if (instance == null) {
            instance = new BudsControllerQuickPanelManager();
        }
        return instance;
    }

    public void addMessage(Messenger message) {
        // contains relies on Messenger.equals, so a client that asks again is not listed twice.
        if (!mesageList.contains(message)) {
            mesageList.add(message);
        }
    }

    public void removeMessage(Messenger message) {
        mesageList.remove(message);
    }

    public void send(Messenger messenger, Message message) {
        try {
            Log.d(TAG, "Send msg :" + message.what);
            messenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Dropping the failed messenger means later broadcasts skip it.
            mesageList.remove(messenger);
        }
    }

    public void send(Message message) {
        // An explicit iterator lets a failing messenger be removed mid-loop through
        // iterator.remove without a ConcurrentModificationException.
        Iterator<Messenger> iterator = mesageList.iterator();
        while (iterator.hasNext()) {
            Messenger messageItem = iterator.next();
            try {
                messageItem.send(message);
                Log.d(TAG, "Send msg :" + message.what);
            } catch (RemoteException e) {
                e.printStackTrace();
                iterator.remove();
            }
        }
    }

    /**
     * Always sends a fresh snapshot, even if it is unchanged, to the given messenger, or to all
     * registered ones when messenger is null. It then records the snapshot so the next
     * sendChangeMessage compares against it.
     */
    public void sendReponseToQuickPanelRequest(Messenger messenger) {
        Log.d(TAG, "sendReponseToQuickPanelRequest");

        Bundle bundle = new Bundle();
        JSONObject msg = getDeviceJSONObject();
        bundle.putString("result", msg.toString());
        Message message = Message.obtain(null, 1002);
        message.setData(bundle);
        Log.d(TAG, bundle.toString());
        if (messenger == null) {
            send(message);
        } else {
            send(messenger, message);
        }
        mLatestDevice = msg;
    }

    public void sendChangeMessage() {
        JSONObject msg = getDeviceJSONObject();
        // Snapshots are compared as JSON strings; for example, if only wearingL flips from true to
        // false the strings differ and the message is broadcast, while a rebuild with identical
        // values returns early.
        if (mLatestDevice != null && msg.toString().equals(mLatestDevice.toString())) {
            Log.d(TAG, "No any changed to send");
            return;
        }
        Log.d(TAG, "sendChangeMessage");

        Bundle bundle = new Bundle();
        bundle.putString("result", msg.toString());
        Message message = Message.obtain(null, 1002);
        message.setData(bundle);
        Log.d(TAG, bundle.toString());
        // Unlike a requested response, a change is always broadcast to every registered client.
        send(message);
        mLatestDevice = msg;
    }

    /**
     * Expects the update as a JSON string under "result" in the message's Bundle; keys absent from
     * it leave the matching settings unchanged, and malformed JSON is caught and logged.
     */
    public void processBudsInforUpdated(Message msg) {
        Bundle data = msg.getData();
        try {
            String resultStr = data.getString("result");
            Log.d(TAG, "result : " + resultStr);
            JSONObject jsonObject = new JSONObject(resultStr);
            // The equalizer and noise-control handlers each refresh mLatestDevice themselves after
            // applying a selection.
            if (jsonObject.has("equalizerList")) {
                processEqualizerUpdated(jsonObject);
            }
            if (jsonObject.has("noiseControlsList")) {
                processNoiseControlsUpdated(jsonObject);
            }
            EarBudsInfo earBudsInfo = Application.getCoreService().getEarBudsInfo();
            if (jsonObject.has("spatialAudio")) {
                earBudsInfo.spatialAudio = jsonObject.getBoolean("spatialAudio");
            }
            if (jsonObject.has("headTracking")) {
                earBudsInfo.spatialAudioHeadTracking = jsonObject.getBoolean("headTracking");
            }
            // After either spatial flag is written, mLatestDevice is rebuilt, so a following
            // sendChangeMessage finds no difference for this change. The widget and the spatial
            // sensor manager are then told of the new values.
            if (jsonObject.has("spatialAudio") || jsonObject.has("headTracking")) {
                mLatestDevice = getDeviceJSONObject();
                WidgetUtilMain.sendSpatialAudio(earBudsInfo);
                SpatialSensorManager.notifySpatialAudioSettingUpdated(earBudsInfo.spatialAudio);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * connectionState is always present; the other keys appear only when extended status is ready.
     * spatialAudio also needs sensor support and the 360 audio feature, and headTracking
     * additionally needs its own feature flag. Before extended status is ready, the result holds
     * connectionState alone.
     */
    public JSONObject getDeviceJSONObject() {
        EarBudsInfo budsInfo = Application.getCoreService().getEarBudsInfo();

        JSONObject device = new JSONObject();
        try {
            device.put("connectionState", Application.getCoreService().isConnected());

            if (Application.getCoreService().isExtendedStatusReady()) {
                device.put("noiseControlsList", getNoiseControlsJSONList());
                device.put("equalizerList", getEqualizerJSONList());
                device.put("touchControls", budsInfo.touchControls);
                device.put("wearingL", budsInfo.wearingL);
                device.put("wearingR", budsInfo.wearingR);
                device.put("oneEarbudNoiseControls", budsInfo.singleBudMode);

                if (SpatialSensorManager.isSupported(Application.getContext())
                        && FeatureManager.has(Feature._360_AUDIO)) {
                    device.put("spatialAudio", budsInfo.spatialAudio);
                    if (FeatureManager.has(Feature.HEAD_TRACKING_ON_OFF)) {
                        device.put("headTracking", budsInfo.spatialAudioHeadTracking);
                    }
                }
            }
            Log.d(TAG, "getDeviceJSONObject: " + device.toString());
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still returned.
            e.printStackTrace();
        }
        return device;
    }

    /**
     * Each entry pairs a localized name with a state that is true only for the entry matching
     * noiseControls (0 off, 1 noise reduction, 2 ambient). For example, noiseControls 2 marks only
     * ambient, and a value outside 0 to 2 leaves all three false.
     */
    public final JSONArray getNoiseControlsJSONList() {
        int noiseControlState = Application.getCoreService().getEarBudsInfo().noiseControls;

        JSONObject off = new JSONObject();
        JSONObject anoiseCancelling = new JSONObject();
        JSONObject ambient = new JSONObject();

        List<JSONObject> list = new ArrayList<>();
        try {
            off.put("name", Application.getContext().getString(R.string.va_off));
            off.put("state", Boolean.valueOf(noiseControlState == 0));
            anoiseCancelling.put("name", Application.getContext().getString(R.string.settings_noise_reduction_title));
            anoiseCancelling.put("state",  Boolean.valueOf(noiseControlState == 1));
            ambient.put("name", Application.getContext().getString(R.string.settings_ambient_sound));
            ambient.put("state", Boolean.valueOf(noiseControlState == 2));
            // List order is noise reduction, off, ambient, which differs from index order; clients
            // are matched by name, not position.
            list.add(anoiseCancelling);
            list.add(off);
            list.add(ambient);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSONException this returns null instead of a partial array.
            return null;
        }
        return new JSONArray(list);
    }

    /**
     * Builds one entry per EQUALIZERS resource, in array order, with state true only at the index
     * equal to equalizerType; for example, equalizerType 1 marks the second entry. On a
     * JSONException, the entries built so far are returned.
     */
    public final JSONArray getEqualizerJSONList() {
        List<JSONObject> list = new ArrayList<>();
        int equalizerType = Application.getCoreService().getEarBudsInfo().equalizerType;
        try {
            for (int i = 0; i < EqualizerActivity.EQUALIZERS.length; i++) {
                JSONObject equalizer = new JSONObject();
                equalizer.put("name", Application.getContext().getString(EqualizerActivity.EQUALIZERS[i]));
                equalizer.put("state", Boolean.valueOf(equalizerType == i));
                list.add(equalizer);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray(list);
    }

    /**
     * The first entry with state true whose name equals a localized EQUALIZERS string picks index
     * j. That index becomes the stored type, is sent to the earbuds as an EqualizerType byte, and
     * is announced by broadcast. A true entry whose name matches nothing is passed over, and the
     * loop goes on to the next entry.
     */
    public final void processEqualizerUpdated(JSONObject msg) {
        try {
            JSONArray jSONArray = msg.getJSONArray("equalizerList");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jsonObject = jSONArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                if (!jsonObject.getBoolean("state")) {
                    continue;
                }
                for (int j = 0; j < EqualizerActivity.EQUALIZERS.length; j++) {
                    if (Application.getContext().getString(EqualizerActivity.EQUALIZERS[j]).equals(name)) {
                        Application.getCoreService().getEarBudsInfo().equalizerType = j;
                        Application.getCoreService().sendSppMessage(new EqualizerType((byte) j));
                        mLatestDevice = getDeviceJSONObject();
                        // If this broadcast reaches mUpdateReceiver, the just-refreshed
                        // mLatestDevice makes sendChangeMessage skip it.
                        Util.sendPermissionBroadcast(Application.getContext(), new Intent("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED"));
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Names are turned into indices by stateToIndex, so entry order does not matter. The first
     * entry with state true is handed to NoiseControlUtil and ends the loop, whatever its name.
     */
    public final void processNoiseControlsUpdated(JSONObject msg) {
        try {
            JSONArray jSONArray = msg.getJSONArray("noiseControlsList");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jsonObject = jSONArray.getJSONObject(i);
                String name = jsonObject.getString("name");
                if (!jsonObject.getBoolean("state")) {
                    continue;
                }
                int noiseControls = stateToIndex(name);

                Log.d(TAG, "noiseControls: " + noiseControls);
                NoiseControlUtil.setNoiseControl(noiseControls);
                mLatestDevice = getDeviceJSONObject();
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverses the names used in getNoiseControlsJSONList: off gives 0, noise reduction gives 1,
     * ambient gives 2, and any other text gives -1. Matching uses current localized strings;
     * ACTION_LOCALE_CHANGED is among the receiver's actions, so clients get the new names after a
     * locale change.
     */
    public int stateToIndex(String name) {
        if (name.equals(Application.getContext().getString(R.string.va_off))) {
            return 0;
        }

        if (name.equals(Application.getContext().getString(R.string.settings_noise_reduction_title))) {
            return 1;
        }

        if (name.equals(Application.getContext().getString(R.string.settings_ambient_sound))) {
            return 2;
        }
        return -1;
    }

    /**
     * Registers on the static mContext, that is, the context passed to the latest with() call.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED");
        filter.addAction("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED");
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        mContext.registerReceiver(mUpdateReceiver, filter);
    }

    /**
     * The receiver must have been registered through this same context, or unregisterReceiver
     * throws IllegalArgumentException.
     */
    public void unregisterReceiver() {
        mContext.unregisterReceiver(mUpdateReceiver);
    }

    /**
     * The filter and the switch list the same nine actions, and each leads to sendChangeMessage,
     * which sends only when the snapshot differs from mLatestDevice.
     */
    public final BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive : " + intent.getAction());
            String action = intent.getAction();
            switch (action) {
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_STATUS_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_LOCK_TOUCHPAD_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_NOISE_CONTROLS_UPDATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EXTENDED_STATUS_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_EQUALIZER_TYPE_UPDATED":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_ONE_EARBUD_NOISE_CONTROL_UPDATED":
                case Intent.ACTION_LOCALE_CHANGED:
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_SPATIAL_AUDIO_UPDATE":
                case "com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED":
                    sendChangeMessage();
                    break;
                default:
                    break;
            }
        }
    };
}

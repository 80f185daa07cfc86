package app.fmm2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.bluetooth.ProfileStateReceiver;
import app.device.DeviceSettings;
import app.message.BaseMessage;
import app.message.ToggleMessage;
import com.samsung.accessory.obsato.Application;
import pearl.CoreService;
import util.AppUtils;

/**
 * Ring manager: rings the earbuds so that they can be found, and mutes either side while they
 * ring. caller names who asked (the find app's receiver, or null for the app's own screen); the
 * status broadcasts carry it as senderId, so that the find app is not told of its own requests.
 * receiver stops the ringing on a call, on the earbuds' own stop and on a disconnect.
 */
public final class RingManager {
    private static final String TAG = "Pearl_RingManager";
    public static final byte MSG_ID_FIND_MY_EARBUDS_START = (byte) -96;
    public static final byte MSG_ID_FIND_MY_EARBUDS_STOP = (byte) -95;
    public static final String ACTION_STATUS_UPDATED = "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_FIND_MY_EARBUDS_STATUS_UPDATED";
    public static final String ACTION_MUTE_UPDATED = "com.samsung.accessory.obsato.core.service.CoreService.ACTION_MUTE_EARBUD_STATUS_UPDATED";

    /** checkRingState()/getRingStatus() results. */
    public static final int SUCCESS = 0;
    public static final int DEVICE_DISCONNECTED = 1;
    public static final int DEVICE_BOTH_WEARING = 2;
    public static final int DEVICE_CALLING = 3;
    public static final int ALREADY_RINGING = 4;

    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final ProfileStateReceiver receiver = new ProfileStateReceiver(4);
    /** True from a start until a stop: the earbuds ring. */
    public static boolean enabled;
    public static boolean ringing;
    /** The find app started the ringing, so a disconnect is told by a toast (no screen is open). */
    public static boolean toastEnabled;

    public static int checkRingState() {
        CoreService coreService = Application.coreService;
        if (coreService == null || !coreService.isDeviceConnected()) {
            return DEVICE_DISCONNECTED;
        }
        if (AppUtils.isCallActive()) {
            return DEVICE_CALLING;
        }
        if (coreService.earbudsState.isWearLeftDevice && coreService.earbudsState.isWearRightDevice) {
            return DEVICE_BOTH_WEARING;
        }
        return SUCCESS;
    }

    /** Starts ringing when the earbuds can ring; returns why not otherwise. */
    public static int getRingStatus(String caller) {
        if (enabled) {
            return ALREADY_RINGING;
        }
        int state = checkRingState();
        if (state == SUCCESS) {
            startRinging(caller);
        }
        return state;
    }

    public static void startRinging(String caller) {
        Log.i(TAG, "startRinging() : " + caller);
        enabled = true;
        ringing = true;
        toastEnabled = caller != null;
        Application.coreService.deviceStatus.leftMuted = false;
        Application.coreService.deviceStatus.rightMuted = false;
        Application.coreService.sendSppMessage(new BaseMessage(MSG_ID_FIND_MY_EARBUDS_START));
        sendStatus(ACTION_STATUS_UPDATED, caller);
    }

    public static void stopRinging(String caller) {
        Log.i(TAG, "stopRinging() : " + caller);
        boolean wasRinging = enabled;
        enabled = false;
        ringing = false;
        toastEnabled = false;
        CoreService coreService = Application.coreService;
        // "fromDevice": the earbuds stopped by themselves and need no stop frame.
        if (wasRinging && !"fromDevice".equals(caller) && coreService != null && coreService.isDeviceConnected()) {
            coreService.sendSppMessage(new BaseMessage(MSG_ID_FIND_MY_EARBUDS_STOP));
        }
        sendStatus(ACTION_STATUS_UPDATED, caller);
    }

    public static void stopFinding(String reason) {
        stopRinging(reason);
    }

    public static void stopRingReceiver(String caller) {
        stopRinging(caller);
    }

    public static void dispatch(String caller) {
        stopRinging(caller);
    }

    public static void setLeftMute(String caller, boolean mute) {
        Application.coreService.deviceStatus.leftMuted = mute;
        sendMute(caller);
    }

    public static void setRightMute(String caller, boolean mute) {
        Application.coreService.deviceStatus.rightMuted = mute;
        sendMute(caller);
    }

    /** A side in find mode rings; out of it, it is muted. */
    public static void setLeftFindMode(String caller, boolean enable) {
        setLeftMute(caller, !enable);
    }

    public static void setRightFindMode(String caller, boolean enable) {
        setRightMute(caller, !enable);
    }

    private static void sendMute(String caller) {
        DeviceSettings status = Application.coreService.deviceStatus;
        Log.i(TAG, "mute() : " + caller + " left=" + status.leftMuted + " right=" + status.rightMuted);
        Application.coreService.sendSppMessage(new ToggleMessage(status.leftMuted, status.rightMuted));
        sendStatus(ACTION_MUTE_UPDATED, caller);
    }

    private static void sendStatus(String action, String caller) {
        Application.instance.sendBroadcast(new Intent(action).putExtra("senderId", caller));
    }
}

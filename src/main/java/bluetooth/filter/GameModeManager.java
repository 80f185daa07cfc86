package bluetooth.filter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.samsung.accessory.hearablemgr.common.util.Util;
import com.samsung.accessory.obsato.Application;

import java.util.Set;

import app.message.SingleOptionMessage;
import holder.TripleHolder;
import logging.AppLog;

/**
 * The gaming mode manager (Pearl_GameModeManager) that CoreService holds as gameModeManager.
 * Gaming mode is offered on Samsung phones. While the screen is off the earbuds leave gaming mode
 * (it only serves the game on screen) and get it back when the screen comes on. settingReceiver
 * follows the setting when it changes, disconnectReceiver drops the paused state when the earbuds
 * disconnect.
 * Application.onTerminate releases it in the order featureState, registry, releaseResources,
 * settingReceiver and disconnectReceiver.
 */
public final class GameModeManager {
    private static final String TAG = "Pearl_GameModeManager";

    /** Whether gaming mode was turned off on the earbuds because the screen went off. */
    public static final class State {
        public boolean pausedByScreenOff;

        public void release() {
            pausedByScreenOff = false;
        }
    }

    public final State featureState = new State();
    public final TripleHolder registry;
    public final BroadcastReceiver screenReceiver;
    public final BroadcastReceiver settingReceiver;
    public final BroadcastReceiver disconnectReceiver;

    public GameModeManager(Context context) {
        AppLog.logDebug(TAG, "init()");
        registry = new TripleHolder(context);
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                onScreen(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
            }
        };
        ((Set<BroadcastReceiver>) registry.receivers).add(screenReceiver);
        settingReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The user changed the setting: nothing is left to restore.
                featureState.release();
            }
        };
        disconnectReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                featureState.release();
            }
        };
        context.registerReceiver(settingReceiver, new IntentFilter("com.samsung.accessory.obsato.core.service.CoreService.ACTION_MSG_ID_GAMING_MODE_UPDATED"), Context.RECEIVER_NOT_EXPORTED);
        context.registerReceiver(disconnectReceiver, new IntentFilter("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_DISCONNECTED"), Context.RECEIVER_NOT_EXPORTED);
    }

    /** Gaming mode is offered on Samsung phones only. */
    public static boolean isSupported() {
        return Util.isSamsungDevice();
    }

    void onScreen(boolean on) {
        AppLog.logDebug(TAG, "onScreen() : " + on + ", paused=" + featureState.pausedByScreenOff);
        if (!isSupported() || !Application.coreService.isConnected()) {
            return;
        }
        if (!on && Application.coreService.settings.gamingMode) {
            featureState.pausedByScreenOff = true;
            Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -123, (byte) 0));
        } else if (on && featureState.pausedByScreenOff) {
            featureState.pausedByScreenOff = false;
            Application.coreService.sendSppMessage(new SingleOptionMessage((byte) -123, (byte) 1));
        }
    }

    public void releaseResources() {
        ((Set<BroadcastReceiver>) registry.receivers).remove(screenReceiver);
    }
}

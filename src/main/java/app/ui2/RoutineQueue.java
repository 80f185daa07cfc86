package app.ui2;

import android.content.IntentFilter;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bixbyroutine.RoutineActionProvider;

import java.util.LinkedList;
import java.util.Queue;

import app.listeners.AppHelper;
import app.receiver.ReceiverDispatcher;
import compat.NotificationDefaults;
import logging.AppLog;

/**
 * Routine actions asked for while the earbuds were not connected. RoutineActionProvider offers them
 * here; once the earbuds' extended status is ready (ReceiverDispatcher kind 7) each is performed in
 * order, its result stored as the routine's unknown-result value, and the queue goes away.
 */
public final class RoutineQueue {
    public static final Object LOCK = new Object();
    public static RoutineQueue instance;

    public final Queue<RoutineItem> items = new LinkedList<>();
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(7, this);
    public boolean started;

    public RoutineQueue() {
        NotificationDefaults.registerReceiver(Application.instance, this.receiver, new IntentFilter("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY"), null, 2);
    }

    public final synchronized void startQueueAction() {
        RoutineItem item;
        while ((item = this.items.poll()) != null) {
            int result = RoutineActionProvider.performRoutineAction(item.tag, item.label);
            AppLog.log("Pearl_RoutineQueue", "poll() tag : " + item.tag + ", result : " + result);
            AppHelper.putIntForCurrentDevice("preference_routine.routine_unknown_result_value".concat(item.tag), result);
        }
        Application.instance.unregisterReceiver(this.receiver);
        synchronized (LOCK) {
            instance = null;
        }
    }
}

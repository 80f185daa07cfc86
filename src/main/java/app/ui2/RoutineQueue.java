package app.ui2;

import android.content.IntentFilter;

import androidx.activity.b_2;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.core.bixbyroutine.RoutineActionProvider;

import java.util.LinkedList;
import java.util.Queue;

import app.listeners.AppHelper;
import app.receiver.ReceiverDispatcher;
import compat.NotificationDefaults;
import logging.AppLog;

/**
 * Routine actions asked for while the earbuds were not connected (RoutineActionProvider onAct).
 * They are carried out once the earbuds report ready (ReceiverDispatcher kind 7), after the
 * 3-second pause of b_2 kind 27; each result is kept for the isValid call, then the queue goes.
 */
public final class RoutineQueue {
    public static final Object LOCK = new Object();
    public static RoutineQueue instance;
    public final Queue<RoutineItem> items = new LinkedList<>();
    public boolean started;
    public final ReceiverDispatcher receiver = new ReceiverDispatcher(7, this);

    public RoutineQueue() {
        IntentFilter filter = new IntentFilter("com.samsung.accessory.obsato.core.service.CoreService.ACTION_DEVICE_EXTENDED_STATUS_READY");
        NotificationDefaults.register(Application.instance, receiver, filter, null, 4);
    }

    public final void runQueue() {
        new Thread(new b_2(27, this)).start();
    }

    public final void startQueueAction() {
        while (true) {
            RoutineItem item;
            synchronized (this) {
                item = items.poll();
            }
            if (item == null) {
                break;
            }
            int result = RoutineActionProvider.performRoutineAction(item.tag, item.param);
            AppLog.log("Pearl_RoutineQueue", "poll() tag : " + item.tag + ", result : " + result);
            AppHelper.putIntForCurrentDevice("preference_routine.routine_unknown_result_value".concat(item.tag), result);
        }
        synchronized (LOCK) {
            instance = null;
        }
        Application.instance.unregisterReceiver(receiver);
    }
}

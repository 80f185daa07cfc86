package holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;

import app.receiver.ReceiverDispatcher;

import compat.NotificationDefaults;

/**
 * The screen on/off receiver of the gaming mode manager: its one registered receiver
 * (ReceiverDispatcher kind 12) hands each screen broadcast to every receiver in receivers.
 * Application unregisters it, clears the set and drops the context when the service ends.
 */
public final class TripleHolder {
    public Object context;
    public final Object receiver = new ReceiverDispatcher(12, this);
    public final Object receivers = new HashSet<BroadcastReceiver>();

    public TripleHolder(Context context) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        NotificationDefaults.registerReceiver(context, (BroadcastReceiver) this.receiver, intentFilter, null, 2);
    }
}

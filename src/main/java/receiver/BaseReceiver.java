package receiver;

import com.samsung.android.fotaagent.SafeBroadcastReceiver;

/** The update agent's alarm receivers: they handle the received action in onReceiveAction. */
public abstract class BaseReceiver extends SafeBroadcastReceiver {
    public abstract void onReceiveAction();

    @Override
    public void handle() {
        onReceiveAction();
    }
}

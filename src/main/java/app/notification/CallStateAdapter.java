/*
 * Adapts TelephonyCallback call state changes by passing each new state to the MessageBase
 * handler's handleCallStateChanged.
 */
package app.notification;

import android.telephony.TelephonyCallback;

public final class CallStateAdapter extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    public final MessageBase handler;

    public CallStateAdapter(MessageBase handler) {
        this.handler = handler;
    }

    @Override
    public final void onCallStateChanged(int state) {
        handler.handleCallStateChanged(state);
    }
}

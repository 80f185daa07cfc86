package sender;

import android.content.Context;

import listener.SenderListener;

/** Sends the messages of a session; the listener hears the results. */
public abstract class Sender {
    public final Context context;
    public final SenderListener listener;

    public Sender(Context context, SenderListener listener) {
        this.context = context;
        this.listener = listener;
    }
}

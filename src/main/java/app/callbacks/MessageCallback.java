package app.callbacks;

import android.os.Handler;
import android.os.Message;

/**
 * Message callback of a worker queue, chosen by kind. Kind 5 serves BudsLogManager's log queue,
 * whose work arrives as posted writes only: it handles no message, so each goes on to the queue's
 * own handling.
 */
public final class MessageCallback implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}

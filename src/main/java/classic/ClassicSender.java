/*
 * Adds nothing to Sender and only passes the context and listener on.
 */
package classic;

import android.content.Context;

import listener.SenderListener;
import sender.Sender;

/** Sender type 0. */
public class ClassicSender extends Sender {
    public ClassicSender(Context context, SenderListener listener) {
        super(context, listener);
    }
}

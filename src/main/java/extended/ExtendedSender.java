/*
 * Subclasses Sender without adding any state or behavior, so all sending comes from Sender itself.
 */
package extended;

import android.content.Context;

import listener.SenderListener;
import sender.Sender;

/** Sender types 2 and 3. */
public class ExtendedSender extends Sender {
    public ExtendedSender(Context context, SenderListener listener) {
        super(context, listener);
    }
}

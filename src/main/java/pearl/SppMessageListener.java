/*
 * Forwards each SPP message, with its opcode and payload and tagged with the fixed address, to the
 * neck posture tracker of NeckManagerImpl.
 */
package pearl;

import android.util.Log;

import app.message.BaseMessage;

public final class SppMessageListener implements PostponeInfo {
    public final NeckManagerImpl neckManager;
    public final String address;

    public SppMessageListener(NeckManagerImpl neckManager, String address) {
        super();
        this.neckManager = neckManager;
        this.address = address;
    }

    @Override
    public final void onSppMessage4(BaseMessage message) {
        // Any throwable from the tracker is caught and logged here, so it does not reach the code
        // delivering the message.
        try {
            this.neckManager.neckPosture.onSppMessageReceived(this.address, message.opcode, message.getPayload());
        }
        catch (Throwable thr) {
            thr.printStackTrace();
            Log.e("Pearl_NeckManagerImpl", "onSppMessage() : Exception : " + thr);
        }
    }
}

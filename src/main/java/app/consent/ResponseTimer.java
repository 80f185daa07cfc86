package app.consent;

import android.os.Handler;

/**
 * Waits for the earbuds' answers: a timer keyed by the request's opcode delivers that opcode as
 * Message.what to the handler unless it is stopped first.
 */
public final class ResponseTimer {
    public final Handler handler;

    public ResponseTimer(Handler handler) {
        this.handler = handler;
    }

    public final void startTimer(int what, long delayMillis) {
        handler.removeMessages(what);
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final void stopTimer(int what) {
        handler.removeMessages(what);
    }

    public final void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Stops every timer: no answer is awaited any more.
     */
    public final void stop() {
        cancel();
    }

    public final void reset() {
        cancel();
    }
}

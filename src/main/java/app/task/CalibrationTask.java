package app.task;

import android.app.Activity;
import android.os.Message;

/**
 * One state of a calibration screen; kind 9: gyro calibration, 10: neck calibration, owner: the
 * screen. The screen keeps its current state, stops it before the next one starts, and passes the
 * messages of its handler to it.
 */
public abstract class CalibrationTask {
    public final int kind;
    public final Object owner;

    public CalibrationTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Shows this state on the screen. */
    public abstract void updateView();

    /** Hides the dialogs this state may have open. */
    public void hideDialogs() {
    }

    /**
     * True when the state handled the message; a state leaves the ones it does not know to this
     * one, where back (what 1 on both screens) closes the screen.
     */
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            ((Activity) owner).finish();
            return true;
        }
        return false;
    }

    public void start() {
        updateView();
    }

    public void stop() {
        hideDialogs();
    }

    public void release() {
        stop();
    }
}

package app.receiver;

import com.samsung.sensor.hptlib.EarbudsContextListener;

import logging.AppLog;

/**
 * One class for several small callback roles; kind selects the role and payload is its owner.
 * Kind 25: the neck manager's posture listener (payload: its pearl.NeckManagerImpl), set on the
 * library's context detector when the neck context listener is asked for.
 */
public final class NeckManager implements EarbudsContextListener {
    public final int kind;
    public final Object payload;

    public NeckManager(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onContextReceived(short context) {
        AppLog.log("Pearl_NeckManagerImpl", "onContextReceived : " + ((int) context));
    }
}

package app.receiver;

import app.calibration.NeckEventHandler;

import com.samsung.sensor.hptlib.EarbudsContextListener;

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

    /**
     * A posture warning (1) posts the stretch notification while both earbuds are worn; its
     * release (2) removes it. NeckEventHandler holds that handling, with this listener as payload.
     */
    @Override
    public void onContextReceived(short context) {
        new NeckEventHandler(2, this).handleContext(context);
    }
}

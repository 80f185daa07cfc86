package constraints;

/**
 * A battery or storage constraint state fed by ReceiverDispatcher kind 1: mode 0 follows power and
 * charging, 1 battery low and okay, any other value device storage. notifyState keeps the last
 * state the broadcasts gave.
 */
public final class BatteryStateTracker {
    public final int mode;
    public Boolean state;

    public BatteryStateTracker(int mode) {
        this.mode = mode;
    }

    public final void notifyState(boolean state) {
        this.state = state;
    }
}

package events;

/** Told when its source is reset. */
public interface ResetListener {
    void onReset();
}

package fotaevent;

/** How a firmware update session is started; a pull is the user's or the scheduler's own check. */
public enum InitType {
    INIT_TYPE_PULL
}

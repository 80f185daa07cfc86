package app.xevents;

/** Events of the firmware download engine. */
public enum XEventType {
    XEVENT_DL_CONNECT
}

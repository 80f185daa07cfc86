package fotaevent;

/** Events of the firmware update engine: device-management connect/abort and download connect. */
public enum EngineEvent {
    XEVENT_DM_CONNECT,
    XEVENT_DM_ABORT,
    XEVENT_DL_CONNECT
}

package fotarequest;

/** What the firmware update service is asked to do. */
public enum FotaRequestType {
    INITIALIZE_POLLING,
    INITIALIZE_PULL,
    STOP_WAITING_ON_UPDATE_RESULT
}

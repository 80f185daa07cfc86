package fotadb;

/** Whether the next session resynchronises the nonces: the resyncmode table's row. */
public final class ResyncModeInfo {
    public boolean nonceResyncMode;
}

package app.errors;

/** Why the update provider's request of the earbuds' firmware failed. */
public enum FotaErrorCode {
    /** The firmware file could not be transferred to the earbuds (they went back to the case). */
    ERROR_FILE_TRANSFER
}

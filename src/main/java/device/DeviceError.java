package device;

/** Why a firmware update failed on the device side. */
public enum DeviceError {
    ERROR_CONSUMER_MODIFIED,
    ERROR_FILE_TRANSFER,
    ERROR_FILE_TRANSFER_ACCESSORY_UNCOUPLED
}

/*
 * Models the device-info message, one that is either parsed from received bytes or built on this
 * side from the phone's state. In both cases getExtraPayload serializes it as three bytes.
 */
package app.message;

import android.os.Build;

import device.PhoneFeatures;

public final class DeviceInfoMessage extends BaseMessage {
    public final byte deviceType;
    public byte state;
    public int sdkVersion;

    /**
     * Parsing path: only the state byte at offset 4 is read, so sdkVersion stays 0 for received
     * messages.
     */
    public DeviceInfoMessage(byte[] bytes) {
        super(bytes);
        this.deviceType = (byte) 1;
        this.state = bytes[4];
    }

    public DeviceInfoMessage() {
        super((byte) -120);
        this.deviceType = (byte) 1;
        // State is 2 when PhoneFeatures reports the feature unsupported, otherwise 1.
        this.state = !PhoneFeatures.isFeatureSupported() ? (byte) 2 : (byte) 1;
        this.sdkVersion = Build.VERSION.SDK_INT;
    }

    @Override
    public final byte[] getExtraPayload() {
        // The SDK level is cut to its low byte; 33 fits unchanged, but 300 would be sent as 44.
        return new byte[]{this.deviceType, this.state, (byte) this.sdkVersion};
    }
}

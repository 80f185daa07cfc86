/*
 * Holds the Hands-Free service UUID as a ParcelUuid, parsed once when the class loads.
 */
package app.bluetooth;

import android.os.ParcelUuid;

public abstract class ServiceUuids {
    public static final ParcelUuid HANDSFREE_UUID;

    static {
        ParcelUuid fromString = ParcelUuid.fromString("0000111E-0000-1000-8000-00805F9B34FB");
        HANDSFREE_UUID = fromString;
    }
}

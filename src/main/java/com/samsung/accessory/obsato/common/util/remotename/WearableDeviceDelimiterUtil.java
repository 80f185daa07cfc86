/*
 * Builds the two-byte keys and the payloads for the buds metadata calls, and reads their replies.
 * Reads take the answer from byte index 3 of the returned array. The rename write sends the key,
 * then a length byte, then the name bytes.
 */
package com.samsung.accessory.obsato.common.util.remotename;

import android.bluetooth.BluetoothDevice;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class WearableDeviceDelimiterUtil {

    /**
     * Writes the low 16 bits little-endian, so 0x0308 becomes {0x08, 0x03}; higher bits are
     * dropped.
     */
    public static byte[] intToBytes(int i) {
        byte b[] = new byte[2];
        for (int j = 0; j < 2; j++) {
            b[j] = (byte) (i & 0xff);
            i = i >> 8;
        }
        return b;
    }

    public static int getNameLengthLimit(BluetoothDevice device) {
        MetadataBluetoothDevice metaDev = new MetadataBluetoothDevice(device);
        byte value[] = metaDev.semGetMetadata(intToBytes(METADATA_BUDS_NAME_CHANGE_MAX_LENGTH));
        // value[3] is a signed byte, so only limits from 1 to 127 are returned. A zero or negative
        // byte, or a reply shorter than 4 bytes, gives -1.
        return (value != null && value.length > 3 && value[3] > 0) ? value[3] : -1;
    }

    public static boolean isBudsConnectedWithProfile(BluetoothDevice device) {
        MetadataBluetoothDevice metaDev = new MetadataBluetoothDevice(device);
        byte value[] = metaDev.semGetMetadata(intToBytes(METADATA_BUDS_IS_CONNECTED_WITH_PROFILE));
        // True only when byte 3 equals 0x01; a null or short reply gives false.
        return (value != null && value.length > 3) ? value[3] == DELIMITER_BUDS_IS_CONNECTED_WITH_PROFILE_YES : false;
    }

    public static boolean changeBudsName(BluetoothDevice device, byte[] utf8Bytes) {
        MetadataBluetoothDevice metaDev = new MetadataBluetoothDevice(device);
        ByteArrayOutputStream outStrem = new ByteArrayOutputStream();
        try {
            byte b[] = intToBytes(METADATA_BUDS_SET_CHANGE_NAME);
            outStrem.write(b);
            // The length goes out as one byte. Names from toNameBytes are at most the 127-byte
            // limit, so the length fits. For example, "Buds" is sent as {0x08, 0x03, 0x04, 'B',
            // 'u', 'd', 's'}.
            outStrem.write((byte) utf8Bytes.length);
            outStrem.write(utf8Bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return metaDev.semSetMetadata(outStrem.toByteArray());
    }

    /**
     * Buds metadata keys
     */
    private static final int ID_BUDS_METADATA = 0xC100;

    /**
     * These keys are 0xC105 and 0xC106, sent as {0x05, 0xC1} and {0x06, 0xC1}.
     */
    private static final int METADATA_BUDS_NAME_CHANGE_MAX_LENGTH = ID_BUDS_METADATA + 0x5;
    private static final int METADATA_BUDS_IS_CONNECTED_WITH_PROFILE = ID_BUDS_METADATA + 0x6;
    private static final int METADATA_BUDS_SET_CHANGE_NAME = 0x0308;

    private static final byte DELIMITER_BUDS_IS_CONNECTED_WITH_PROFILE_YES = 0x01;

}

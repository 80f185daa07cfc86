package com.samsung.accessory.obsato.core.service.message;

import java.nio.ByteBuffer;

import braladex.android.util.Log;
import app.message.BaseMessage;

public class MsgCradleSerialNumber extends BaseMessage
{
    public String cradleSerialNumber;
    public String cradleSwVersion;

    /**
     * Builds the message from the byte code alone, with both fields set to "None".
     */
    public MsgCradleSerialNumber() {
        super((byte) -51);
        this.cradleSerialNumber = "None";
        this.cradleSwVersion = "None";
    }

    public MsgCradleSerialNumber(byte[] data) {
        super(data);
        this.cradleSerialNumber = "None";
        this.cradleSwVersion = "None";
        ByteBuffer recvDataByteBuffer = getBuffer();
        byte[] swVersionBytes = new byte[9];
        int index = 0;
        boolean hasSwVersion = false;
        // Reads all 9 bytes even after a non-zero one, so the buffer is left at the start of the
        // serial number.
        for (int i = 0; i < 9; i++) {
            swVersionBytes[i] = recvDataByteBuffer.get();
            if (swVersionBytes[i] != 0) {
                hasSwVersion = true;
            }
        }
        // Builds the String from the whole array with the platform default charset, so zero
        // padding stays inside it.
        String swVersion = hasSwVersion ? new String(swVersionBytes) : null;
        byte[] serialNumberBytes = new byte[11];
        boolean hasSerialNumber = false;
        // Does the same scan as the version loop, over 11 bytes.
        while (index < 11) {
            serialNumberBytes[index] = recvDataByteBuffer.get();
            if (serialNumberBytes[index] != 0) {
                hasSerialNumber = true;
            }
            index++;
        }
        String serialNumber = hasSerialNumber ? new String(serialNumberBytes) : null;
        String tag = "Pearl_MsgCradleSerialNumber";
        Log.d(tag, "spp_cradle_serial_res - serialNumber : " + serialNumber + ", swVersion : " + swVersion);
        // An all-zero field stores null here, replacing the "None" set above.
        this.cradleSwVersion = swVersion;
        this.cradleSerialNumber = serialNumber;
    }
}

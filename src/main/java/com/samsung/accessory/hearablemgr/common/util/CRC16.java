package com.samsung.accessory.hearablemgr.common.util;

/**
 * The 16-bit checksum of the serial frames: CRC-16/CCITT (polynomial 0x1021, initial value 0),
 * over the first length bytes.
 */
public final class CRC16 {
    private CRC16() {
    }

    public static int crc16_ccitt(byte[] bytes, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (bytes[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? ((crc << 1) ^ 0x1021) & 0xFFFF : (crc << 1) & 0xFFFF;
            }
        }
        return crc;
    }
}

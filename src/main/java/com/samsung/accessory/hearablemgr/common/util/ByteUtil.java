package com.samsung.accessory.hearablemgr.common.util;

/** Byte helpers for the earbud frames: unsigned reads, nibbles of a left/right byte, hex logs. */
public class ByteUtil {

    /** The left earbud's value: the high nibble. */
    public static byte valueOfLeft(byte value) {
        return (byte) ((value >> 4) & 0x0F);
    }

    /** The right earbud's value: the low nibble. */
    public static byte valueOfRight(byte value) {
        return (byte) (value & 0x0F);
    }

    public static int toU8(byte value) {
        return value & 0xFF;
    }

    public static long toU32(byte value) {
        return value & 0xFFL;
    }

    public static long toU32(short value) {
        return value & 0xFFFFL;
    }

    public static long toU32(int value) {
        return value & 0xFFFFFFFFL;
    }

    /** Two bytes, little endian like the frames. */
    public static byte[] fromShort(int value) {
        return new byte[]{(byte) (value & 0xFF), (byte) ((value >> 8) & 0xFF)};
    }

    public static String toHexString(byte value) {
        return String.format("0x%02X", value & 0xFF);
    }

    public static String toString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }

    public static String toLogString(byte[] data) {
        return "[" + toString(data) + "]";
    }
}

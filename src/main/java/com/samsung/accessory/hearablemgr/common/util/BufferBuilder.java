/*
 * Appends bytes to an in-memory stream through chained puts, each returning the builder, and hands
 * back everything collected with array().
 */
package com.samsung.accessory.hearablemgr.common.util;

import java.io.ByteArrayOutputStream;

/** Collects a frame's payload, little endian like the frames. */
public class BufferBuilder {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();

    public BufferBuilder put(byte value) {
        out.write(value);
        return this;
    }

    public BufferBuilder put(byte[] values) {
        out.write(values, 0, values.length);
        return this;
    }

    public BufferBuilder putShort(short value) {
        // The low byte goes first, so 0x1234 is written as 0x34 then 0x12.
        put((byte) value);
        return put((byte) (value >> 8));
    }

    public BufferBuilder putInt(int value) {
        // The shift grows by 8 per step, so the lowest byte comes first; 0x01020304 is written as
        // 04 03 02 01.
        for (int i = 0; i < 4; i++) {
            put((byte) (value >> (8 * i)));
        }
        return this;
    }

    public BufferBuilder putLong(long value) {
        for (int i = 0; i < 8; i++) {
            put((byte) (value >> (8 * i)));
        }
        return this;
    }

    /**
     * Returns a copy, so the builder keeps its bytes and can go on appending.
     */
    public byte[] array() {
        return out.toByteArray();
    }
}

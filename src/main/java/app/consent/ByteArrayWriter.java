/*
 * Collects bytes in a list and flattens them into one array, writing ints and shorts in
 * little-endian order.
 */
package app.consent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.LinkedList;

public final class ByteArrayWriter {
    public final ByteOrder byteOrder;
    public final LinkedList buffer;

    public ByteArrayWriter(int initialCapacity) {
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        this.byteOrder = byteOrder;
        this.buffer = new LinkedList();
    }

    public final byte[] toByteArray() {
        LinkedList bytes = this.buffer;
        byte[] result = new byte[bytes.size()];
        Iterator iterator = bytes.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            result[index++] = ((Number) iterator.next()).byteValue();
        }
        return result;
    }

    public final void putByte(byte value) {
        this.buffer.add(value);
    }

    public final void putBuffer(ByteBuffer buffer) {
        // Copies the whole backing array and ignores the buffer's position; putInt and putShort
        // allocate exactly the written size, so no extra bytes are added.
        byte[] array = buffer.array();
        for (byte element : array) {
            this.buffer.add(element);
        }
    }

    public final void putInt(int value) {
        ByteBuffer bb = ByteBuffer.allocate(4);
        bb.order(this.byteOrder);
        // In little-endian order, putInt(1) appends 01 00 00 00 and putShort(0x0102) appends 02
        // 01.
        bb.putInt(value);
        putBuffer(bb);
    }

    public final void putShort(short value) {
        ByteBuffer bb = ByteBuffer.allocate(2);
        bb.order(this.byteOrder);
        bb.putShort(value);
        putBuffer(bb);
    }
}

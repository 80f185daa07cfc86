package androidx.glance.appwidget.protobuf;

/**
 * Stand-in for glance's shaded protobuf ByteString (size, a gives a byte), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class i_2 {
    public final byte[] bytes;

    public i_2(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    public byte a(int index) {
        return bytes[index];
    }
}

package q0;

/**
 * Stand-in for compose-ui-geometry's androidx.compose.ui.geometry.Offset (a packed pair of floats), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class c_2 {
    public static final long b = 0x7fc000007fc00000L;
    public final long a;

    public c_2(long packed) {
        this.a = packed;
    }

    public static long d(long first, long second) {
        float x = Float.intBitsToFloat((int) (first >> 32)) - Float.intBitsToFloat((int) (second >> 32));
        float y = Float.intBitsToFloat((int) first) - Float.intBitsToFloat((int) second);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}

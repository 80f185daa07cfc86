package q0;

/**
 * Stand-in for compose-ui-geometry's Offset (a packed pair of floats). Kept: Offset is a Kotlin value class,
 * and the members the app's lines use have names Java code can't write (box-impl, minus-MK-Hz9U, the
 * Unspecified getter getUnspecified-F1C5BW0). Called members only.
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

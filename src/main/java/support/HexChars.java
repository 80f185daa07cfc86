package support;

/** Hex digits, and the shared buffer that a 32-byte hash is written into as 64 of them. */
public final class HexChars {
    public static final char[] DIGITS = "0123456789abcdef".toCharArray();
    public static final char[] BUFFER = new char[64];
}

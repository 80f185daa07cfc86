package util;

/**
 * Helpers for the int-coded enums of the app: a constant is coded as its ordinal plus one,
 * so 0 stands for null.
 */
public final class ArrayFactory {

    private ArrayFactory() {
    }

    /** The codes of an enum with the given number of constants: 1 to count. */
    public static int[] ordinals(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int[] createIntArray(int count) {
        return ordinals(count);
    }

    /** The ordinal of a coded constant; the code 0 (null) throws. */
    public static int ordinal(int code) {
        if (code == 0) {
            throw null;
        }
        return code - 1;
    }

    public static int ordinalOf(int code) {
        return ordinal(code);
    }

    public static int indexOf(int code) {
        return ordinal(code);
    }

    public static int stepIndex(int code) {
        return ordinal(code);
    }

    public static int rankOf(int code) {
        return ordinal(code);
    }

    public static int categoryOf(int code) {
        return ordinal(code);
    }

    public static int mapType(int code) {
        return ordinal(code);
    }

    /** compareTo of two coded constants. */
    public static int compare(int code, int other) {
        return ordinal(code) - ordinal(other);
    }

    public static int countOf(int code, int other) {
        return compare(code, other);
    }

    public static String describe(int code) {
        return code == 0 ? "null" : String.valueOf(code);
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}

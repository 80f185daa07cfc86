package app.math;

public final class MathUtil {
    private MathUtil() {
    }

    /** Adds four ints with wrap-around, as one SHA-1 round adds its terms. */
    public static int sum(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }
}

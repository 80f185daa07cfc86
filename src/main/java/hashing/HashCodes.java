package hashing;

public final class HashCodes {
    private HashCodes() {
    }

    /** One step of a field-by-field hash: adds the float's hash to the hash so far, then multiplies. */
    public static int combineFloat(float value, int hashSoFar, int multiplier) {
        return (hashSoFar + Float.hashCode(value)) * multiplier;
    }

    /** The same step for an int field. */
    public static int hashStep(int value, int hashSoFar, int multiplier) {
        return (hashSoFar + Integer.hashCode(value)) * multiplier;
    }
}

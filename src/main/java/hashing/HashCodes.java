package hashing;

public final class HashCodes {
    private HashCodes() {
    }

    /** One step of a field-by-field hash: adds the float's hash to the hash so far, then multiplies. */
    public static int combineFloat(float value, int hashSoFar, int multiplier) {
        return (hashSoFar + Float.hashCode(value)) * multiplier;
    }
}

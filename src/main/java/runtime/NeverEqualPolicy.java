package runtime;

/** The policy by which no two values of a state are equal. */
public final class NeverEqualPolicy {
    public static final NeverEqualPolicy INSTANCE = new NeverEqualPolicy();
}

package runtime;

/** The referential equality policy of a state value. */
public final class ReferentialEqualityPolicy {
    public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();
}

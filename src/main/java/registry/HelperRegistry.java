package registry;

/** The shared helper entry; reading it loads the registry. */
public final class HelperRegistry {
    public static final Object helper = new Object();
}

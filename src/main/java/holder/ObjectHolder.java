package holder;

/** The firmware update agent's shared state object. */
public final class ObjectHolder {
    public static final ObjectHolder instance = new ObjectHolder();
}

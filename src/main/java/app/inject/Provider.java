package app.inject;

/** Supplies one value when asked. */
public interface Provider {
    Object get();
}

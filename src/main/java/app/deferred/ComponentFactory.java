package app.deferred;

/** Builds a component once its provider is known. */
public interface ComponentFactory {
    Object create(Object provider);
}

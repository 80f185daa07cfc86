package registry;

/** A registered decoder's data class and the resource class it decodes to. */
public final class TypeEntry {
    public final Class dataClass;
    public final Class resourceClass;

    public TypeEntry(Class dataClass, Class resourceClass) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
    }
}

package pointer;

/** The id of one pointer (finger) taking part in a touch; equal ids are the same pointer. */
public final class PointerKey {
    public final long id;

    public PointerKey(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PointerKey && ((PointerKey) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}

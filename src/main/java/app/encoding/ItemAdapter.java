package app.encoding;

/** Encodes ItemModel and ItemType. */
public final class ItemAdapter {
    public static final ItemAdapter INSTANCE = new ItemAdapter();
}

package app.encoding;

/** The item model the ItemAdapter encodes. */
public class ItemModel {
}

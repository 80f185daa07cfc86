package app.encoding;

/** The item type the ItemAdapter encodes. */
public class ItemType {
}

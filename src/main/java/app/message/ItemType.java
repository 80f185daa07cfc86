package app.message;

/**
 * Kind of an entry in the earbuds' usage report: a counted event or a status value.
 */
public enum ItemType {
    EVENT,
    STATUS
}

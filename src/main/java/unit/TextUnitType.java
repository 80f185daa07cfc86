package unit;

/** The unit of a text size. */
public enum TextUnitType {
    Unspecified,
    Sp,
    Em
}

package unit;

/** A text size packed in a long: the type in the high bits, the float value in the low 32. */
public final class TextUnit {
    public static final TextUnitType[] types = TextUnitType.values();
}

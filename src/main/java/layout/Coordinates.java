package layout;

/** The layout coordinates that pointer positions are relative to. */
public interface Coordinates {
}

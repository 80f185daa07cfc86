package dimension;

/** A width and height in dp; -1 means unset. */
public class SizeValue {
    public final float width;
    public final float height;

    public SizeValue(float width, float height) {
        this.width = width;
        this.height = height;
    }
}

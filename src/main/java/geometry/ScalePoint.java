package geometry;

/** A point in scaled units. */
public final class ScalePoint {
    public final float x;
    public final float y;

    public ScalePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}

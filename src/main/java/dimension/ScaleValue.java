package dimension;

/** A scale in dp; -1 means unset. */
public class ScaleValue {
    public final float value;

    public ScaleValue(float value) {
        this.value = value;
    }
}

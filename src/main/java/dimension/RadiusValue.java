package dimension;

/** A radius in dp; -1 means unset. */
public class RadiusValue {
    public final float value;

    public RadiusValue(float value) {
        this.value = value;
    }
}

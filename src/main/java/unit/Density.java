package unit;

/** Pixels per dp, and per sp for fonts. */
public interface Density {
    float getDensity();
}

package app.features;

/** Told about features; the implementer lists the ones it supports. */
public interface FeatureListener {
}

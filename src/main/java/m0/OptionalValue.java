package m0;

/** A value that may be absent; CommonHelpers.throwClassCast is reached only with a wrong type. */
public final class OptionalValue {
}

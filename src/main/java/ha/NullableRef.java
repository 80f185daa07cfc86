package ha;

/** A reference that callers hand over only as null (CommonHelpers.requireNullRef checks it). */
public final class NullableRef {
}

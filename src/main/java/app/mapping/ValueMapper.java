package app.mapping;

/** Maps one value to another. */
public interface ValueMapper {
    Object castToPayload(Object value);
}

package mapping;

/** Maps one value to another; each implementer gives the mapping it stands for. */
public interface ValueMapper {
    default Object castToResponse(Object value) {
        return value;
    }

    default Object toSerializable(Object value) {
        return value;
    }
}

package results;

/** Holds one result value. */
public class ResultHolder<T> {
    public T value;
}

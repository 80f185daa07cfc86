package json;

/**
 * Reads a JSON document token by token. peek() gives the kind of the next token: 1 is the start
 * of an array.
 */
public abstract class JsonReader {
    public abstract int peek();

    public int peekToken() {
        return peek();
    }

    public abstract void beginArray();

    public abstract void endArray();

    public abstract boolean hasNext();

    public abstract double nextDouble();

    public abstract void skipValue();
}

package fj;

/**
 * Stand-in for kotlin-stdlib's empty list object, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class r_2 extends java.util.AbstractList implements java.util.RandomAccess, java.io.Serializable {
    public static final r_2 v = new r_2();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }

    @Override
    public String toString() {
        return "[]";
    }
}

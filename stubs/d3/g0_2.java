package d3;

/**
 * Stand-in for datastore-core's SingleProcessDataStore (the set of open file paths, its lock, its state flow and file), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class g0_2 {
    public static final java.util.Set j = new java.util.LinkedHashSet();
    public static final Object k = new Object();
    public final State g = new State();
    public java.io.File file;

    public java.io.File b() {
        return file;
    }

    public static final class State {
        public Object value;

        public void j(Object value) {
            this.value = value;
        }
    }
}

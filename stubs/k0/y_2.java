package k0;

/**
 * Stand-in for compose-runtime's recompose scope read tracker (scope, token, state set, scope map), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class y_2 {
    public Object b;
    public d0.a_2 c;
    public int d;
    public final ScopeMap f = new ScopeMap();

    public void c(Object state, int token, Object scope, d0.a_2 states) {
        states.add(state);
    }

    public static final class ScopeMap extends java.util.HashMap {
        public void g(Object scope, Object states) {
            put(scope, states);
        }
    }
}

package d3;

/**
 * Stand-in for datastore-core's final state carrying a failure, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class i_2 {
    public final Throwable a;

    public i_2(Throwable failure) {
        this.a = failure;
    }
}

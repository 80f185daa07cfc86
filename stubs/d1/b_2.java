package d1;

/**
 * Stand-in for compose-ui's AlignmentLinesOwner, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface b_2 {
    boolean x();

    a_2 E();

    void w();

    s0_2 p();
}

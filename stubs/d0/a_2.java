package d0;

/**
 * Stand-in for compose-runtime's IdentityArraySet, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class a_2 extends java.util.HashSet {
}

package h1;

/**
 * Stand-in for compose-ui's SemanticsPropertyReceiver, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface q_2 {
}

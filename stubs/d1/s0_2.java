package d1;

/**
 * Stand-in for compose-ui's NodeCoordinator (E is the wrapping coordinator), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class s0_2 {
    public s0_2 E;
}

package z0;

/**
 * Stand-in for compose-ui's pointer icon service, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface m_2 {
}

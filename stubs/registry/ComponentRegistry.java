package registry;

/**
 * Stand-in for a library's component registry, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class ComponentRegistry {
}

package fj;

/**
 * Stand-in for kotlin-stdlib's kotlin.collections.AbstractMap (its entry toString is DispatchLambda kind 28), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public abstract class e_2 extends java.util.AbstractMap {
}

package fj;

/**
 * Stand-in for kotlin-stdlib's kotlin.collections.AbstractCollection (its toString passes itself to DispatchLambda kind 27), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public abstract class a_2 extends java.util.AbstractCollection {
}

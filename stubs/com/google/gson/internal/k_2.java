package com.google.gson.internal;

/**
 * Stand-in for gson's ObjectConstructor, whose construct the app calls x, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface k_2 {
    Object x();
}

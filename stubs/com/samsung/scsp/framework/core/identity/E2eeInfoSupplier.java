package com.samsung.scsp.framework.core.identity;

/**
 * Stand-in for the vendor cloud SDK's supplier of end-to-end encryption info, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface E2eeInfoSupplier {
    Object get();
}

package com.samsung.scsp.framework.core.identity;

/**
 * Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): its supplier of end-to-end encryption info;
 * called members only.
 */
public interface E2eeInfoSupplier {
    Object get();
}

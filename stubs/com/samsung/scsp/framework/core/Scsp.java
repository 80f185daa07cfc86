// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the SDK entry point that
// keeps the app's suppliers (account, network) for its services.
package com.samsung.scsp.framework.core;

public final class Scsp {
    public static ScspSuppliers suppliers;

    public static void initialize(ScspSuppliers scspSuppliers) throws ScspException {
        if (scspSuppliers == null) {
            throw new ScspException(40000000, "suppliers are null");
        }
        suppliers = scspSuppliers;
    }
}

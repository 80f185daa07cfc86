// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): SDK failure with its result code.
package com.samsung.scsp.framework.core;

public class ScspException extends Exception {
    public final int rcode;

    public ScspException(int rcode, String message) {
        super(message);
        this.rcode = rcode;
    }

    public ScspException(int rcode, String message, Throwable cause) {
        super(message, cause);
        this.rcode = rcode;
    }
}

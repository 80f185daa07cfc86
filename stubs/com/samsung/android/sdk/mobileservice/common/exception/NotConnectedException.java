// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): session failure.
package com.samsung.android.sdk.mobileservice.common.exception;

public class NotConnectedException extends Exception {
    public NotConnectedException(String message) {
        super(message);
    }
}

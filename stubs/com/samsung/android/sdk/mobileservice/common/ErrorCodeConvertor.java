// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): maps a service error code to the SDK's result code.
package com.samsung.android.sdk.mobileservice.common;

public class ErrorCodeConvertor {
    public static int convertErrorcode(long errorCode) {
        return errorCode > Integer.MAX_VALUE || errorCode < Integer.MIN_VALUE ? -1 : (int) errorCode;
    }
}

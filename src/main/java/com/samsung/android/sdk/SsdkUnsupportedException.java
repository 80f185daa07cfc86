/*
 * Checked exception that carries a message and a public int error type.
 */
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public int mErrorType;

    public SsdkUnsupportedException(String s, int type) {
        super(s);
        this.mErrorType = type;
    }
}

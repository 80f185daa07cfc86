/*
 * Checked exception that carries a message together with its underlying cause.
 */
package com.samsung.android.fotaagent.push;

public class PushIdNotRegisteredException extends Exception {

    public PushIdNotRegisteredException(String message, Throwable cause) {
        super(message, cause);
    }
}

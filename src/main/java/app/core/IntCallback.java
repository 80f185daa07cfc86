package app.core;

import java.io.Serializable;

/**
 * A serializable callback that accepts a single {@code int} value.
 */
public interface IntCallback extends Serializable {

    /**
     * Consumes the provided integer value.
     *
     * @param result an integer input to be processed
     */
    void accept(int result);
}

/*
 * Three outcome values: success, bad configuration, or authentication error.
 */
package backoff;

public enum ResultStatus {
    OK,
    BAD_CONFIG,
    AUTH_ERROR;
}

/*
 * Empty interface that declares no methods, so implementing it only tags a type.
 */
package app.setupwizard.callbacks;

public interface SetupCallback {
}

/*
 * Declares no methods, so implementing it adds no behavior.
 */
package app.notification;

public interface NotificationSink {
}

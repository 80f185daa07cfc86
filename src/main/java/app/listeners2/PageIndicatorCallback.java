/*
 * Empty type; navigation clicks cast instances to TipsPageCallback to reach an activity.
 */
package app.listeners2;

public interface PageIndicatorCallback {
}

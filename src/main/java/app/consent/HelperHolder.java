/*
 * Holds the single shared ConsentMessenger instance, created when the class loads.
 */
package app.consent;

public abstract class HelperHolder {
    public static final ConsentMessenger helper = new ConsentMessenger();
}

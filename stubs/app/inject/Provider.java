// Stand-in for the Firebase components Provider interface, as TaskRunner names it.
package app.inject;

/** Supplies one value when asked. */
public interface Provider {
    Object get();
}

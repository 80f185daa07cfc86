package handlers;

/** Marks FotaUtil's merged helpers as an event handler type; it declares nothing. */
public interface EventHandler {
}

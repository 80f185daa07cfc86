package x9;

/**
 * Stand-in for transport-runtime's Uploader (its event store and work scheduler), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class EventUploader {
    public Object store;
    public Object scheduler;
}

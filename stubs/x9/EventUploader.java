package x9;

/**
 * Stand-in for transport-runtime's Uploader (its private eventStore and workScheduler fields, which the
 * library's public class keeps private); called members only.
 */
public class EventUploader {
    public Object store;
    public Object scheduler;
}

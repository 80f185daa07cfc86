package core;

/**
 * Stand-in for play-services-tasks' queue of completion listeners, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class ListenerQueue {
    public final java.util.List listeners = new java.util.ArrayList();
}

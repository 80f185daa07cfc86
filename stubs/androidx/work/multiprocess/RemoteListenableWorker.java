package androidx.work.multiprocess;

/**
 * Stand-in for work-multiprocess' RemoteListenableWorker (C its log tag, A its client), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public abstract class RemoteListenableWorker {
    public static final String C = "RemoteListenableWorker";
    public m6.i_2 A;
}

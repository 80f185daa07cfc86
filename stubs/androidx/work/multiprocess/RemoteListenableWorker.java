package androidx.work.multiprocess;

/**
 * Stand-in for work-multiprocess' RemoteListenableWorker (C its log tag, A its client, under their
 * minified names); the build does not take work-multiprocess, which no registry serves. Called members
 * only.
 */
public abstract class RemoteListenableWorker {
    public static final String C = "RemoteListenableWorker";
    public m6.i_2 A;
}

package z9;

/**
 * Stand-in for transport-runtime's SynchronizationGuard.CriticalSection (code run under the store's guard), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface GuardedSection extends com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection {
}

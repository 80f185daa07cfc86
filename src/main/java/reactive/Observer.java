package reactive;

/** Receives what an observable emits. */
public interface Observer {
}

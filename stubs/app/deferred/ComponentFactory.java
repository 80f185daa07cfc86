// Stand-in for the Firebase components deferred factory, as TaskRunner case 15 names it.
package app.deferred;

/** Builds a component once its provider is known. */
public interface ComponentFactory {
    Object create(Object provider);
}

// Stand-in for a library-internal optional lookup (a lookup that may find nothing), as
// ServiceHolder names it.
package async;

public interface BitmapPool {
    Object queryOptional(Object input);
}

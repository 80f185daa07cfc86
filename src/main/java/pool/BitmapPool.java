package pool;

/** Marks a holder of reusable bitmaps. */
public interface BitmapPool {
}

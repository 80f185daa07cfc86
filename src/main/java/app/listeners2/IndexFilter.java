package app.listeners2;

/**
 * Single-method test on an int position; returning true accepts that position.
 */
public interface IndexFilter {
    boolean accept2(int position);
}

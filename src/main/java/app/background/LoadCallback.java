/*
 * Receives the compressed-asset fallback signal and code-tagged results from loads.
 */
package app.background;

public interface LoadCallback {
    void onFallback();

    void onResult(int i, Object obj);
}

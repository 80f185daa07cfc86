// Stand-in for a fragment-library internal (not public API), under the minified name
// ServiceHolder.dismissFragment uses: a() closes what it shows.
package androidx.fragment.app;

public interface f1_2 {
    void a();
}

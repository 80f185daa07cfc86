// Stand-in for the private inset state of the material library's BottomSheetBehavior that
// TaggedHolder's insets listener (a copy of the behavior's own) reads and writes; the served class
// keeps it private. v: top inset; n/o/p: pad bottom/left/right by the system insets; u: bottom
// inset; r/s/t: margin left/right/top by them; l: bottom gesture inset; I(): recompute the peek
// height from them.
package app.bottomsheet;

public class BottomSheetBehavior {
    public int v;
    public boolean n;
    public int u;
    public boolean o;
    public boolean p;
    public boolean r;
    public boolean s;
    public boolean t;
    public int l;
    public int updates;

    /** Recomputes the peek height; the stand-in has no sheet view to lay out, so it only counts. */
    public void I() {
        updates++;
    }
}

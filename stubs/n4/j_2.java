package n4;

/**
 * Stand-in for glance-appwidget's interactive frame clock (w baseline rate, B lock, C current rate, E pending), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class j_2 {
    public int w = 5;
    public final Object B = new Object();
    public int C = 5;
    public Object E;
}

package androidx.glance.appwidget.protobuf;

/**
 * One of the app's merged helpers (not part of the glance library, despite the package): an
 * object whose kind v picks its role.
 */
public class g_2 {
    public final int v;

    public g_2(int v) {
        this.v = v;
    }
}

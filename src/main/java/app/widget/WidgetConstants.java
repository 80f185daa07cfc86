/*
 * Holds the shared key under which the random test value is stored.
 */
package app.widget;

public abstract class WidgetConstants {
    public static final g3.d_2 randomTestKey = com.bumptech.glide.c_2.U0("random_test");
}

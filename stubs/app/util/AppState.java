package app.util;

/**
 * Stand-in for a library's mode switch (getMode gives the current mode), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class AppState {
    public static int mode;

    public static int getMode() {
        return mode;
    }
}

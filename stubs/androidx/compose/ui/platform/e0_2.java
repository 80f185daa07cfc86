package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's AndroidComposeViewAccessibilityDelegateCompat, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class e0_2 {
    public static final int[] K = new int[0];
    public q_2 d;
    public Object J;
}

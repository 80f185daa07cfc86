package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's DisposableEffectResult that unregisters e1_2, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class i0_2 {
    public final e1_2 callbacks;

    public i0_2(e1_2 callbacks) {
        this.callbacks = callbacks;
    }
}

package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's CompositionLocals (e is the served LocalDensity), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class c1_2 {
    public static final androidx.compose.runtime.ProvidableCompositionLocal e = CompositionLocalsKt.getLocalDensity();
}

package androidx.compose.ui.platform;

/**
 * Stand-in for compose-ui's AndroidCompositionLocals (a the served LocalConfiguration, b the served LocalContext), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public final class l0_2 {
    public static final androidx.compose.runtime.ProvidableCompositionLocal a = AndroidCompositionLocals_androidKt.getLocalConfiguration();
    public static final androidx.compose.runtime.ProvidableCompositionLocal b = AndroidCompositionLocals_androidKt.getLocalContext();
}

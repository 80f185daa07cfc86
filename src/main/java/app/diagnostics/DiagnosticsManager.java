package app.diagnostics;

import android.content.Context;

/** The diagnostics (error log) side of the app; MultiTypeHolder reads the error-log consent through its context. */
public final class DiagnosticsManager {
    public final Context context;

    public DiagnosticsManager(Context context) {
        this.context = context;
    }
}

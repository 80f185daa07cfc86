package settings;

import android.content.Context;

/** Records which settings the app reports to analytics; ready once analytics is set up. */
public final class SettingsRegistrar {
    public Context context;
    public Object status;
    public boolean ready;

    public static boolean isReady(SettingsRegistrar registrar) {
        return registrar.ready;
    }
}

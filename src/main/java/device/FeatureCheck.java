package device;

import android.content.Context;

import sep.SepVersion;

/** Whether the phone's platform offers a feature that came with the given SEP version. */
public final class FeatureCheck {
    public static boolean isSupported(Context context, int sepVersion) {
        return SepVersion.getVersion() >= sepVersion;
    }
}

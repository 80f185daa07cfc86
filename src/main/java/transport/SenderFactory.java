package transport;

import android.util.Log;

import java.util.Map;

import shared.AnalyticsConfig;

/** Makes the sender for analytics logs. Nothing leaves the phone here: the sender logs what it would send. */
public final class SenderFactory {
    public interface Sender {
        void send(Map log);
    }

    public static Sender create(Object owner, int mode, AnalyticsConfig config) {
        return log -> Log.i("SenderFactory", "send (mode " + mode + "): " + log);
    }
}

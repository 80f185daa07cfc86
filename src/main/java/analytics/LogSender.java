package analytics;

import android.content.Context;

import shared.AnalyticsConfig;

/** Sends analytics logs for one owner with one configuration; ready once it is set up. */
public final class LogSender {
    public Object owner;
    public Context context;
    public AnalyticsConfig config;
    public boolean ready;

    public static boolean isReady(LogSender sender) {
        return sender.ready;
    }
}

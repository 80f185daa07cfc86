package settings;

import shared.AnalyticsConfig;

/** Analytics settings waiting to be written, with the configuration they belong to. */
public final class PendingSettings {
    public AnalyticsConfig config;
}

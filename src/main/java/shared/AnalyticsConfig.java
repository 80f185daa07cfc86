package shared;

/** How the analytics logs are set up; agreement says whether the user agreed to send them. */
public final class AnalyticsConfig {
    public Agreement agreement;
    /** The device id the logs are sent under; below log mode 2 nothing is sent without it. */
    public String deviceId;

    /** The user's answer to sending usage logs. */
    public interface Agreement {
        boolean isAgreed();
    }
}

package shared;

/** How the analytics logs are set up; agreement says whether the user agreed to send them. */
public final class AnalyticsConfig {
    public Agreement agreement;

    /** The user's answer to sending usage logs. */
    public interface Agreement {
        boolean isAgreed();
    }
}

package installations;

/**
 * Stand-in for firebase-installations' PersistedInstallationEntry as its package-private AutoValue
 * class holds it: the app reads its private fields (the public class has getters only); called members only.
 */
public class PersistedEntry {
    public static final int DEFAULT_EXPIRATION_INTERVAL_MILLIS = 0;
    public String fid;
    public com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;
}

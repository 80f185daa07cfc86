package installations;

/**
 * Stand-in for firebase-installations' PersistedInstallationEntry, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class PersistedEntry {
    public static final int DEFAULT_EXPIRATION_INTERVAL_MILLIS = 0;
    public String fid;
    public InstallStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;
}

package core;

/**
 * Stand-in for firebase-installations' PersistedInstallationEntry.Builder, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public class EntryBuilder {
    public String fid;
    public installations.InstallStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    public void setRegistrationStatus(installations.InstallStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = status;
    }

    public installations.PersistedEntry build() {
        installations.PersistedEntry entry = new installations.PersistedEntry();
        entry.fid = fid;
        entry.registrationStatus = registrationStatus;
        entry.authToken = authToken;
        entry.refreshToken = refreshToken;
        entry.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        entry.expiresInSecs = expiresInSecs;
        entry.fisError = fisError;
        return entry;
    }
}

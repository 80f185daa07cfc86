package core;

/**
 * Stand-in for firebase-installations' PersistedInstallationEntry.Builder as its package-private
 * AutoValue class holds it: the app calls its package-private constructor and sets its private fields
 * (the public Builder is abstract); called members only.
 */
public class EntryBuilder {
    public String fid;
    public com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    public void setRegistrationStatus(com.google.firebase.installations.local.PersistedInstallation.RegistrationStatus status) {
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

package installations;

/**
 * Stand-in for firebase-installations' PersistedInstallation.RegistrationStatus (stored by ordinal), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public enum InstallStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}

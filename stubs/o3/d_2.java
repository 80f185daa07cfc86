package o3;

/**
 * Stand-in for datastore-preferences-core's androidx.datastore.preferences.core.Preferences, an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public abstract class d_2 {
}

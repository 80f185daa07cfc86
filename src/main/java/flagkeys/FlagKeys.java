/*
 * Holds a single string constant used as a flag key.
 */
package flagkeys;

/** Flag keys. */
public final class FlagKeys {
    public static final String REQUIRED = "required";
}

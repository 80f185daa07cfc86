package app.worklog;

/** The log tag of the constraint-tracking worker. */
public final class ConstraintLogger {
    public static final String tag = "WM-ConstraintTrkngWrkr";
}

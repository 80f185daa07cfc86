// Stand-in for WorkManager's internal log tag holder of the constraint-tracking worker (TaskRunner case 13).
package app.worklog;

/** The log tag of the constraint-tracking worker. */
public final class ConstraintLogger {
    public static final String tag = "WM-ConstraintTrkngWrkr";
}

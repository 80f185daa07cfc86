// Stand-in for WorkManager's internal stop result of the constraint-tracking worker (TaskRunner case 13).
package app.workresult;

/** Fails a constraint-tracked worker's future when its constraints stopped being met. */
public class ConstraintStopException extends RuntimeException {
}

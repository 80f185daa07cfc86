package app.workresult;

/** Fails a constraint-tracked worker's future when its constraints stopped being met. */
public class ConstraintStopException extends RuntimeException {
}

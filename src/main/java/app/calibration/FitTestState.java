package app.calibration;

/**
 * The fit test screen's pages, in the order FitTestClickListener switches on (by position).
 */
public enum FitTestState {
    TUTORIAL,
    READY,
    CHECKING,
    RESULT
}

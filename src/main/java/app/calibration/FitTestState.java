package app.calibration;

/** The steps of the fit test screen: the tutorial, ready to start, checking the seal, the result. */
public enum FitTestState {
    TUTORIAL,
    READY,
    CHECKING,
    RESULT
}

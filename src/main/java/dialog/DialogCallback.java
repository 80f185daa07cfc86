package dialog;

/** A firmware update screen's host: its lifecycle, the saved-session check and failure logging. */
public interface DialogCallback {
    void logFailure();

    void checkFumoStatusAndStart();

    void onCancel();

    void onDestroy();

    void onPause();

    void onResume();

    void onStop();
}

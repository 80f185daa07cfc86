package app.notification;

/** Reads the phone's own number when the call state changes, for the read-aloud core. */
public interface PhoneStateCallback {
    void readPhoneNumber(int state);
}

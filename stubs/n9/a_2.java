package n9;

/**
 * Stand-in for the firmware-update connection's registration callback (told the device is not registered or not ready), an internal class of a library that the served library keeps internal
 * (this minified name exists only inside the app); called members only.
 */
public interface a_2 {
    void onNotRegistered();

    void onDeviceNotReady();
}

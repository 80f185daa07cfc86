package connection;

/**
 * Result of a firmware-update connection request (FotaConnectionController.W1): the earbuds
 * answered, or they could not be reached.
 */
public interface ConnectionCallback {
    void onConnected();

    void onError();
}

/*
 * Callback contract a remote service calls into; every method receives a Bundle, and event
 * delivery also gets a request id and success flag.
 */
package app.sa.aidl;

import android.os.Bundle;
import android.os.IInterface;

public interface SaCallback extends IInterface {
    void onSessionStarted(Bundle bundle);

    void onSessionEnded(Bundle bundle);

    void onStatusChanged(Bundle bundle);

    void onResultReceived(Bundle bundle);

    void onEventReceived(int requestId, boolean success, Bundle bundle);

    void onErrorReceived(Bundle bundle);
}

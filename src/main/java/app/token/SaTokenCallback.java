/*
 * Receives the account service's replies through the binder stub. Only the event reply passes data
 * on; the session, status, result and error replies do nothing.
 */
package app.token;

import android.os.Bundle;

import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaSamsungTokenHelper;
import com.samsung.accessory.hearablemgr.module.samsungaccount.publicinterface.SaTokenHelper;

import app.sa.aidl.SaCallbackStub;

/** Where the account service answers the token request: the token goes to the waiting consumers. */
public final class SaTokenCallback extends SaCallbackStub {
    @Override
    public void onSessionStarted(Bundle bundle) {
    }

    @Override
    public void onSessionEnded(Bundle bundle) {
    }

    @Override
    public void onStatusChanged(Bundle bundle) {
    }

    @Override
    public void onResultReceived(Bundle bundle) {
    }

    @Override
    public void onEventReceived(int requestId, boolean success, Bundle bundle) {
        // The success flag travels inside the transformed client data instead of being checked
        // here, so a failed request reaches the waiting consumers as well.
        SaTokenHelper.notifyConsumers(SaSamsungTokenHelper.transformSaClientData(success, bundle));
    }

    @Override
    public void onErrorReceived(Bundle bundle) {
    }
}

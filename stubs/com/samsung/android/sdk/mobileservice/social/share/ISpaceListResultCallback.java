// Stand-in for the mobile-service SDK (com.samsung.android.sdk.mobileservice, not served): share-space service callback, local binder only.
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ISpaceListResultCallback extends IInterface {
    void onSuccess(List<Bundle> param) throws RemoteException;

    void onFailure(long errorCode, String errorMessage) throws RemoteException;

    abstract class Stub extends Binder implements ISpaceListResultCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the account service's AIDL callback interface com.msc.sa.aidl.ISACallback; only the
// methods the app implements, and the proxy the service answers a binder client through.
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISACallback extends IInterface {
    void onReceiveAccessToken(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveChecklistValidation(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveDisclaimerAgreement(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveAuthCode(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceiveSCloudAccessToken(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    void onReceivePasswordConfirmation(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException;

    abstract class Stub extends Binder implements ISACallback {
        public Stub() {
            attachInterface(this, "com.msc.sa.aidl.ISACallback");
        }

        /** The callback itself when it is one; else a proxy that sends each result as transaction 1 to 6. */
        public static ISACallback asInterface(IBinder binder) {
            // A null binder throws here, while an AIDL-generated asInterface returns null for it.
            IInterface local = binder.queryLocalInterface("com.msc.sa.aidl.ISACallback");
            return local instanceof ISACallback ? (ISACallback) local : new Proxy(binder);
        }

        /**
         * This Stub overrides no onTransact, so incoming transactions 1 to 6 fall to Binder's
         * default and reach no callback method, unlike an AIDL-generated stub.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }
    }

    final class Proxy implements ISACallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        private void send(int code, int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.msc.sa.aidl.ISACallback");
                data.writeInt(requestId);
                data.writeInt(isSuccess ? 1 : 0);
                // Always marks the Bundle present, so a null resultData throws; AIDL-generated
                // proxies write 0 for null instead.
                data.writeInt(1);
                resultData.writeToParcel(data, 0);
                remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        @Override
        public void onReceiveAccessToken(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
            send(1, requestId, isSuccess, resultData);
        }

        @Override
        public void onReceiveChecklistValidation(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
            send(2, requestId, isSuccess, resultData);
        }

        @Override
        public void onReceiveDisclaimerAgreement(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
            send(3, requestId, isSuccess, resultData);
        }

        @Override
        public void onReceiveAuthCode(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
            send(4, requestId, isSuccess, resultData);
        }

        @Override
        public void onReceiveSCloudAccessToken(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
            send(5, requestId, isSuccess, resultData);
        }

        @Override
        public void onReceivePasswordConfirmation(int requestId, boolean isSuccess, Bundle resultData) throws RemoteException {
            send(6, requestId, isSuccess, resultData);
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}

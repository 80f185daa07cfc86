/*
 * Defines a Binder callback that reports the outcome of a place operation, either as a Bundle on
 * success or as two strings on failure. Stub receives incoming transactions, reads the arguments
 * from the Parcel and dispatches to onSuccess or onFailure, which a subclass must implement.
 * asInterface returns the local object when the binder lives in the same process and otherwise
 * wraps it in Proxy. Both sides must use the same descriptor string, because each transaction is
 * checked against it before any argument is read.
 */
package com.samsung.android.sdk.mobileservice.place;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * place result callback
 */
public interface IPlaceResultCallback extends IInterface {
    void onSuccess(Bundle result) throws RemoteException;

    void onFailure(String status, String message) throws RemoteException;

    /** stub */
    public static abstract class Stub extends Binder implements IPlaceResultCallback {
        public Stub() {
            this.attachInterface(this, "com.samsung.android.sdk.mobileservice.place.IPlaceResultCallback");
        }

        public static IPlaceResultCallback asInterface(IBinder obj) {
            if(obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.samsung.android.sdk.mobileservice.place.IPlaceResultCallback");
                // queryLocalInterface returns non-null only for a binder in this process, so a
                // binder from another process is wrapped in a Proxy instead.
                return (IPlaceResultCallback)(iin != null && iin instanceof IPlaceResultCallback?(IPlaceResultCallback)iin:new IPlaceResultCallback.Stub.Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.samsung.android.sdk.mobileservice.place.IPlaceResultCallback");
                    Bundle result;
                    // A zero marker means no Bundle follows, so onSuccess then receives null.
                    if(0 != data.readInt()) {
                        result = (Bundle)Bundle.CREATOR.createFromParcel(data);
                    } else {
                        result = null;
                    }

                    this.onSuccess(result);
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.samsung.android.sdk.mobileservice.place.IPlaceResultCallback");
                    // The two strings are read in a fixed order, status first and then message, so
                    // the sender must write them in that same order.
                    String status = data.readString();
                    String message = data.readString();
                    this.onFailure(status, message);
                    reply.writeNoException();
                    return true;
                // This case replies with the descriptor without dispatching, so a caller can ask
                // which interface this binder implements.
                case 1598968902:
                    reply.writeString("com.samsung.android.sdk.mobileservice.place.IPlaceResultCallback");
                    return true;
                default:
                    // Any other code falls through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /** proxy */
        public static class Proxy implements IPlaceResultCallback {
            public IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public void onSuccess(Bundle BUNDLE) throws RemoteException {

            }

            public void onFailure(String STATUS_MESSAGE, String MESSAGE) throws RemoteException {

            }
        }
    }
}

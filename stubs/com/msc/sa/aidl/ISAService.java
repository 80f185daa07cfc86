// Stand-in for the account service's AIDL interface com.msc.sa.aidl.ISAService (bound by action
// com.msc.action.samsungaccount.REQUEST_SERVICE); only the calls the app makes. The service runs in
// this process only: asInterface answers the binder's local interface, and onTransact serves a client that
// speaks the binder protocol.
package com.msc.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISAService extends IInterface {
    String DESCRIPTOR = "com.msc.sa.aidl.ISAService";

    String registerCallback(String clientId, String clientSecret, String packageName, ISACallback callback) throws RemoteException;

    boolean unregisterCallback(String registrationCode) throws RemoteException;

    boolean requestAccessToken(int requestId, String registrationCode, Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements ISAService {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISAService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ISAService ? (ISAService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The calls of a client that speaks the binder protocol (1 register, 2 unregister, 3 request). */
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code < 1 || code > 3) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            if (code == 1) {
                String registrationCode = registerCallback(data.readString(), data.readString(), data.readString(),
                        ISACallback.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                reply.writeString(registrationCode);
                return true;
            }
            boolean result = code == 2 ? unregisterCallback(data.readString())
                    : requestAccessToken(data.readInt(), data.readString(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            reply.writeNoException();
            reply.writeInt(result ? 1 : 0);
            return true;
        }
    }
}

/*
 * Client-side proxy that turns method calls into synchronous Binder transactions on the wrapped
 * IBinder. Each call obtains a request and a reply Parcel, writes the service's interface token
 * and then the arguments. It transacts with a numeric code: 1 for the token request, 2 for the
 * feature query and 3 for sending a request. It then rethrows any remote exception through
 * readException and reads the result. Both parcels are recycled in a finally block, so they go
 * back to the pool even when the call throws.
 */
package app.sa.aidl;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class SaServiceProxy implements SaService {
    public final IBinder binder;

    public SaServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    public final boolean isFeatureSupported(String feature) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            data.writeString(feature);
            // Flags 0 make this a blocking call that returns only after the remote side has
            // written its reply.
            this.binder.transact(2, data, reply, 0);
            reply.readException();

            boolean supported;
            if(reply.readInt() != 0) {
                supported = true;
            } else {
                supported = false;
            }

            return supported;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final String requestAuthToken(String clientId, String clientSecret, String packageName, SaCallback callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result;
        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            data.writeString(clientId);
            data.writeString(clientSecret);
            data.writeString(packageName);
            // Passes the callback's binder so the service can later call it through the callback
            // stub's transaction codes. writeStrongInterface writes a null binder if callback is
            // null.
            data.writeStrongInterface(callback);
            this.binder.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    public final boolean sendRequest(int requestId, String token, Bundle extras) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        boolean result;
        try {
            data.writeInterfaceToken("com.msc.sa.aidl.ISAService");
            data.writeInt(requestId);
            data.writeString(token);
            // The leading 1 is the non-null marker written ahead of a Parcelable's contents.
            // extras itself must not be null, because writeToParcel is called on it directly.
            data.writeInt(1);
            extras.writeToParcel(data, 0);
            this.binder.transact(3, data, reply, 0);
            reply.readException();
            int status;
            // Any non-zero reply int becomes true; for example, a reply of 5 maps to status 1 and
            // then to true, while 0 gives false.
            if(reply.readInt() != 0) {
                status = 1;
            } else {
                status = 0;
            }

            result = status != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}

/*
 * Receives incoming Binder transactions for the callback interface and sends each one to the
 * matching abstract callback method, which a subclass implements. onTransact checks the interface
 * token and reads the arguments from the Parcel in the exact order the sender wrote them. It then
 * invokes the callback and writes an empty success reply.
 */
package app.sa.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bumptech.glide.d_2;

public abstract class SaCallbackStub extends Binder implements SaCallback {
    public SaCallbackStub() {
        // Registering the descriptor lets queryLocalInterface return this object to same-process
        // callers. Incoming tokens must carry the same string, or enforceInterface rejects the
        // call.
        attachInterface(this, "com.msc.sa.aidl.ISACallback");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Only user transaction codes, up to IBinder.LAST_CALL_TRANSACTION (16777215), carry an
        // interface token. System codes such as the interface query are above this range and skip
        // the check.
        if(1 <= code && code <= 16777215) {
            data.enforceInterface("com.msc.sa.aidl.ISACallback");
        }

        // 1598968902 is IBinder.INTERFACE_TRANSACTION
        if(code != 1598968902) {
            switch(code) {
                case 1: {
                    // Code 1 reads the request id, then an int where any non-zero value means
                    // success, then the Bundle. Reordering these reads would misparse the payload.
                    this.onEventReceived(data.readInt(), data.readInt() != 0, (Bundle)d_2.a(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                // The two leading ints of the following calls are read and ignored
                case 2: {
                    data.readInt();
                    data.readInt();
                    this.onResultReceived((Bundle)d_2.a(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                case 3: {
                    data.readInt();
                    data.readInt();
                    this.onSessionStarted((Bundle)d_2.a(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                case 4: {
                    data.readInt();
                    data.readInt();
                    this.onStatusChanged((Bundle)d_2.a(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                case 5: {
                    data.readInt();
                    data.readInt();
                    this.onErrorReceived((Bundle)d_2.a(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                case 6: {
                    data.readInt();
                    data.readInt();
                    this.onSessionEnded((Bundle)d_2.a(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }

                default: {
                    // Codes other than 1 to 6 go to Binder's default handling, which returns false
                    // for codes it does not recognise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        } else {
            // Answers the interface query with the descriptor so a caller can confirm which
            // interface this binder implements. No token is read for this code.
            reply.writeString("com.msc.sa.aidl.ISACallback");
            return true;
        }
    }
}

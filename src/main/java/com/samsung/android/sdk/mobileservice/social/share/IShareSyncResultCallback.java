/*
 * Reports the end of a share sync across a Binder boundary, either as a bare success signal or as
 * an error code plus message. A Proxy writes the interface token and any arguments into a Parcel
 * and transacts it with code 1 or 2. The Stub checks the token and dispatches to its own onSuccess
 * or onFailure. asInterface decides whether a caller talks to a local Stub directly or through a
 * Proxy.
 */
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IShareSyncResultCallback extends IInterface {
  public abstract void onSuccess() throws RemoteException;

  public abstract void onFailure(long paramLong, String paramString) throws RemoteException;

  public static abstract class Stub extends Binder implements IShareSyncResultCallback {
    private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.share.IShareSyncResultCallback";
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onFailure = 2;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder yields null. A local Stub registered under this descriptor is returned itself;
     * otherwise calls are parceled through a new Proxy.
     */
    public static IShareSyncResultCallback asInterface(IBinder paramIBinder) {
      if (paramIBinder == null) {
        return null;
      } else {
        IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);

        return (localIInterface != null) && (localIInterface instanceof IShareSyncResultCallback)
            ? (IShareSyncResultCallback) localIInterface
            : new IShareSyncResultCallback.Stub.Proxy(paramIBinder);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException {
      switch (paramInt1) {
        case 1:
          // onSuccess takes no arguments, so nothing beyond the token is read for code 1.
          paramParcel1.enforceInterface(DESCRIPTOR);
          this.onSuccess();
          paramParcel2.writeNoException();
          return true;
        case 2:
          paramParcel1.enforceInterface(DESCRIPTOR);
          // Reads the long before the string, matching the Proxy's write order. Swapping them
          // would misread the error code.
          this.onFailure(paramParcel1.readLong(), paramParcel1.readString());
          paramParcel2.writeNoException();
          return true;
        // Returns only the descriptor name, with no token check and no exception header.
        case 1598968902:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
      }
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    }

    public static class Proxy implements IShareSyncResultCallback {
      public IBinder mRemote;

      public Proxy(IBinder paramIBinder) {
        this.mRemote = paramIBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onSuccess() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          // Only the token is sent, because code 1 by itself names the method.
          data.writeInterfaceToken(DESCRIPTOR);
          this.mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
          // Waits for the Stub to finish, since flags are 0, and rethrows any exception written
          // into the reply.
          reply.readException();
        } finally {
          // Releasing the Parcels in finally keeps them from leaking when transact throws.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onFailure(long paramLong, String paramString) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeLong(paramLong);
          data.writeString(paramString);
          this.mRemote.transact(TRANSACTION_onFailure, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}

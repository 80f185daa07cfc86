/*
 * Reports whether deleting a shared item succeeded, across a Binder boundary. The Proxy sends an
 * argument-free code 1 for success, or code 2 with a long code and a message for failure. The
 * Stub's onTransact verifies the interface token and calls the matching abstract method.
 * asInterface hands a caller either the local object or a Proxy wrapping a remote binder. Both
 * sides must keep the same descriptor, codes and argument order.
 */
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface ISharedItemDeletionResultCallback extends IInterface {
  public abstract void onSuccess() throws RemoteException;

  public abstract void onFailure(long paramLong, String paramString) throws RemoteException;

  public static abstract class Stub extends Binder implements ISharedItemDeletionResultCallback {
    /**
     * Checked against the token in each incoming Parcel, so a Parcel built for another interface
     * is refused.
     */
    private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.share.ISharedItemDeletionResultCallback";
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onFailure = 2;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Null in gives null out. A same-process Stub for this descriptor is returned directly; any
     * other binder gets a Proxy.
     */
    public static ISharedItemDeletionResultCallback asInterface(IBinder paramIBinder) {
      if (paramIBinder == null) {
        return null;
      } else {
        IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);

        return (localIInterface != null) && (localIInterface instanceof ISharedItemDeletionResultCallback)
            ? (ISharedItemDeletionResultCallback) localIInterface
            : new ISharedItemDeletionResultCallback.Stub.Proxy(paramIBinder);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException {
      // After the token check, each case reads exactly what the Proxy wrote for that code. Code 1
      // reads nothing further, and code 2 reads a long and then a string.
      switch (paramInt1) {
        case 1:
          paramParcel1.enforceInterface(DESCRIPTOR);
          this.onSuccess();
          paramParcel2.writeNoException();
          return true;
        case 2:
          paramParcel1.enforceInterface(DESCRIPTOR);
          this.onFailure(paramParcel1.readLong(), paramParcel1.readString());
          paramParcel2.writeNoException();
          return true;
        // Answers a descriptor query with the bare name.
        case 1598968902:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
      }
      // Any other code is left to Binder's default handling.
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    }

    public static class Proxy implements ISharedItemDeletionResultCallback {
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
          data.writeInterfaceToken(DESCRIPTOR);
          // A bare success carries only the token, so the Stub has nothing else to decode.
          this.mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
          // Rethrows any exception the Stub wrote into the reply; a reply from writeNoException
          // passes through silently.
          reply.readException();
        } finally {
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
          // For example, onFailure(7, "not found") writes 7 then the string, and case 2 reads them
          // back in that order.
          data.writeLong(paramLong);
          data.writeString(paramString);
          this.mRemote.transact(TRANSACTION_onFailure, data, reply, 0);
          reply.readException();
        } finally {
          // Recycled in finally so both Parcels return to the pool even when the call throws.
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
